/*
 * Checks MainActivity against the served draws. Every game's newest values must land in views
 * named txt_PREFIX_n1 and so on, and both an unreachable server and a draw missing a key must show
 * the internet error. Each button must start its own screen, and the menu must open information, a
 * store page and a share chooser. View ids are looked up by name so that the game loop can build
 * them from PREFIXES.
 */
package com.welveza.atlantic.atlanticlotteryresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welveza.atlantic.atlanticlotteryresults.Details.Lotto649DetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Details.LottoMaxDetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticBuckoHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticKenoHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticSalsaHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticTagHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.Atlantic_49_GuaranteedActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Atlantic49PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Lotto649PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.LottoMaxPrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Atlantic49StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Lotto649StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.LottoMaxStatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import org.junit.Test;

/**
 * Uses the inherited server and serveWithout to switch between good data, broken data and no
 * network.
 */
public class MainActivityTest extends ServedScreens {
    /** The view id prefix of each game of Screens.GAMES. */
    private static final String[] PREFIXES = {"lotto649", "lottomax", "atlantic49", "atlantic49guaranteed", "bucko", "keno", "salsa", "tag"};

    private String text(MainActivity main, String id) {
        // Builds the id from its name, for example txt_keno_n3, so the game loop can reach every
        // game's views without listing each R.id field.
        return ((TextView) main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()))).getText().toString();
    }

    @Test
    public void showsTheNewestDrawOfEveryGame() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);

        for (int game = 0; game < PREFIXES.length; game++) {
            // Every game's tirage_du view must show the newer of the two served draws.
            assertEquals("2026-12-16", text(main, "txt_" + PREFIXES[game] + "_tirage_du"));
            for (int i = 1; i <= Integer.parseInt(Screens.GAMES[game][1]); i++) {
                // Value n_i of game g must show 100 * g + i; for example, keno (g = 5) n3 is 503.
                // The assertion message names the view that failed.
                assertEquals(PREFIXES[game] + " n" + i, String.valueOf(100 * game + i), text(main, "txt_" + PREFIXES[game] + "_n" + i));
            }
        }
        // The loading dialog must be closed once all games have been filled in.
        assertFalse(Message.sweetAlertDialog.isShowing());
    }

    private void assertInternetError(MainActivity main) {
        // Both failure kinds share this one message from R.string.internet_error.
        assertEquals(main.getString(R.string.internet_error), Screens.error());
    }

    @Test
    public void showsTheInternetErrorWhenTheServerIsUnreachable() throws Exception {
        server.stop();

        assertInternetError(Screens.open(MainActivity.class, null));
    }

    @Test
    public void showsTheInternetErrorWhenADrawLacksAKey() throws Exception {
        // Breaking the draws of one game, here atlantic_tag, is enough to make the main screen
        // show the error.
        serveWithout("n1", "atlantic_tag");

        assertInternetError(Screens.open(MainActivity.class, null));
    }

    @Test
    public void eachButtonStartsItsScreen() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        // Thirteen button-to-screen pairs. Each click's intent is taken off the queue right after
        // that click, so a button that starts nothing leaves null there and fails the test.
        Object[][] buttons = {
                {R.id.btnLotto649Details, Lotto649DetailsActivity.class},
                {R.id.btnLotto649PrizePayouts, Lotto649PrizePayoutsActivity.class},
                {R.id.btnLotto649Statistics, Lotto649StatisticsActivity.class},
                {R.id.btnLottoMaxDetails, LottoMaxDetailsActivity.class},
                {R.id.btnLottoMaxPrizePayouts, LottoMaxPrizePayoutsActivity.class},
                {R.id.btnLottoMaxStatistics, LottoMaxStatisticsActivity.class},
                {R.id.btnAtlantic49PrizePayouts, Atlantic49PrizePayoutsActivity.class},
                {R.id.btnAtlantic49Statistics, Atlantic49StatisticsActivity.class},
                {R.id.btnAtlantic49GuaranteedHistorical, Atlantic_49_GuaranteedActivity.class},
                {R.id.btnBuckoHistorical, AtlanticBuckoHistoricalActivity.class},
                {R.id.btnSalsaHistorical, AtlanticSalsaHistoricalActivity.class},
                {R.id.btnTagHistorical, AtlanticTagHistoricalActivity.class},
                {R.id.btnKenoHistorical, AtlanticKenoHistoricalActivity.class},
        };
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();

            assertEquals(((Class<?>) button[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensInformationRatesAndShares() throws Exception {
        MainActivity main = Screens.open(MainActivity.class, null);
        // The store address that the rate item opens and that the share text must contain.
        String link = "https://play.google.com/store/apps/details?id=com.welveza.atlantic.atlanticlotteryresults";

        shadowOf(main).clickMenuItem(R.id.information);
        Intent information = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), information.getComponent().getClassName());
        // The intent from the information item is replayed to open that screen and check its text.
        InformationActivity screen = Screens.open(InformationActivity.class, information);
        assertEquals(screen.getString(R.string.information_text), ((TextView) screen.findViewById(R.id.txt_information)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.note);
        Intent note = shadowOf(main).getNextStartedActivity();
        // The rate item opens the store page with a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, note.getAction());
        assertEquals(link, note.getDataString());

        shadowOf(main).clickMenuItem(R.id.partage);
        // Sharing goes through a chooser; the real ACTION_SEND intent, typed as plain text, sits
        // in EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only containment is checked, so the shared message may add words around the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }
}
