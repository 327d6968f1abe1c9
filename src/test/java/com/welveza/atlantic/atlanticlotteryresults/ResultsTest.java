/*
 * Robolectric tests that open the Lotto 6/49, Lotto Max and Atlantic 49 results screens against
 * the local server fed with Screens.draws() and compare each screen's rows with rows built from
 * that same layout. Each game has two draws: the newest, dated 2026-12-16, with numbers 100 * G +
 * 1 upward, and an older one, dated 2026-12-09, 50 higher. The last test swaps the served data for
 * data missing a key, then stops the server, and checks the error dialog each time.
 */
package com.welveza.atlantic.atlanticlotteryresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.welveza.atlantic.atlanticlotteryresults.Details.Lotto649DetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Details.LottoMaxDetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Atlantic49PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Lotto649PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.LottoMaxPrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Atlantic49StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Lotto649StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.LottoMaxStatisticsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Details, Prize Payouts and Statistics screens, against the draws of Screens.draws(). */
public class ResultsTest extends ServedScreens {
    private static List<String> rows(Class<? extends Activity> screen) throws Exception {
        // Screens.open only returns once the loading dialog closes or ten seconds pass, so the
        // list is already filled here.
        Activity activity = Screens.open(screen, null);
        List<String> rows = Screens.rows((RecyclerView) activity.findViewById(R.id.rv));
        // Pressing Up must finish the screen; the assert checks that the home button is handled.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        return rows;
    }

    /** Each number of the game's two draws once, as its statistics list them. */
    private static List<String> statistics(int game, int count) {
        List<String> rows = new ArrayList<>();
        // For game 1 with count 8, this yields 101 to 108, then 151 to 158.
        for (int base : new int[]{100 * game, 100 * game + 50}) {
            for (int i = 1; i <= count; i++) {
                // Every number occurs once, so each frequency is 1, and the server breaks ties by
                // ascending number, putting the newest draw's numbers first.
                rows.add((base + i) + "  1");
            }
        }
        return rows;
    }

    @Test
    public void detailsListEveryDrawNewestFirst() throws Exception {
        // The newest draw comes first; for Lotto 6/49 its row reads "2026-12-16  1  2  3  4  5  6
        // 7".
        assertEquals(Arrays.asList(Screens.row("2026-12-16", 0, 7), Screens.row("2026-12-09", 50, 7)), rows(Lotto649DetailsActivity.class));
        assertEquals(Arrays.asList(Screens.row("2026-12-16", 100, 8), Screens.row("2026-12-09", 150, 8)), rows(LottoMaxDetailsActivity.class));
    }

    @Test
    public void prizePayoutsListTheNewestDrawsPrizes() throws Exception {
        // Only the newest draw's single prize row is shown: its date, the winners count (base 0,
        // 100 or 200) and that base as dollars.
        assertEquals(Arrays.asList("2026-12-16  0  $0"), rows(Lotto649PrizePayoutsActivity.class));
        assertEquals(Arrays.asList("2026-12-16  100  $100"), rows(LottoMaxPrizePayoutsActivity.class));
        assertEquals(Arrays.asList("2026-12-16  200  $200"), rows(Atlantic49PrizePayoutsActivity.class));
    }

    @Test
    public void statisticsListEachNumbersFrequency() throws Exception {
        assertEquals(statistics(0, 7), rows(Lotto649StatisticsActivity.class));
        assertEquals(statistics(1, 8), rows(LottoMaxStatisticsActivity.class));
        assertEquals(statistics(2, 7), rows(Atlantic49StatisticsActivity.class));
    }

    @Test
    public void showsAnErrorWhenADrawLacksAKeyOrTheServerIsUnreachable() throws Exception {
        // Index 1 of the served array is the newest draw, so n3 goes missing from the draw the
        // Details screen lists first.
        serveWithout("n3", "lotto_649");
        Screens.open(Lotto649DetailsActivity.class, null);
        assertEquals("No value for n3", Screens.error());

        // A refused connection's message is not fixed, so only the presence of error text is
        // checked.
        server.stop();
        Screens.open(LottoMaxStatisticsActivity.class, null);
        assertNotNull(Screens.error());
    }
}
