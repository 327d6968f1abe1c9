/*
 * Runs every Historical screen against served draws and checks five behaviours. Each screen must
 * list its two draws newest first and close on Up, and show the missing-key error when n1 is
 * absent. It must also show some error once the server is stopped, create its interstitial on the
 * expected opening, and add no request threads when screens are opened again.
 */
package com.welveza.atlantic.atlanticlotteryresults.Historical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.welveza.atlantic.atlanticlotteryresults.Details.Lotto649DetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.MainActivity;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Screens;
import com.welveza.atlantic.atlanticlotteryresults.ServedScreens;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The tests stop the inherited server field and call the inherited serveWithout to change the
 * served data.
 */
public class HistoricalTest extends ServedScreens {
    /** Each Historical screen with the index of its game in Screens.GAMES. */
    private static final Object[][] SCREENS = {
            {AtlanticBuckoHistoricalActivity.class, 4},
            {AtlanticKenoHistoricalActivity.class, 5},
            {AtlanticSalsaHistoricalActivity.class, 6},
            {AtlanticTagHistoricalActivity.class, 7},
            {Atlantic_49_GuaranteedActivity.class, 3},
    };

    private static Class<? extends Activity> screen(Object[] screen) {
        // Turns the untyped first entry of a pair into an Activity class; asSubclass fails at once
        // if the entry is not one.
        return ((Class<?>) screen[0]).asSubclass(Activity.class);
    }

    @Test
    public void listsEveryDrawNewestFirstAndUpFinishes() throws Exception {
        for (Object[] screen : SCREENS) {
            int game = (Integer) screen[1];
            // GAMES[game][1] holds that game's count of numbers as a string.
            int count = Integer.parseInt(Screens.GAMES[game][1]);
            Activity activity = Screens.open(screen(screen), null);

            // Expected values grow with the game index: base 100 * game for the first row and 100
            // * game + 50 for the second. For example, keno (index 5) uses 500 and 550.
            assertEquals(Arrays.asList(Screens.row("2026-12-16", 100 * game, count), Screens.row("2026-12-09", 100 * game + 50, count)),
                    Screens.rows((RecyclerView) activity.findViewById(R.id.rv)));
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void showsAnErrorWhenADrawLacksAKey() throws Exception {
        serveWithout("n1", "atlantic_bucko", "atlantic_keno", "atlantic_salsa_bing", "atlantic_tag", "atlantic_49_guaranteed");

        for (Object[] screen : SCREENS) {
            Screens.open(screen(screen), null);
            // This is the text org.json's getString gives for a missing key, and the assertion
            // expects it unchanged.
            assertEquals("No value for n1", Screens.error());
        }
    }

    @Test
    public void showsAnErrorWhenTheServerIsUnreachable() throws Exception {
        server.stop();

        for (Object[] screen : SCREENS) {
            Screens.open(screen(screen), null);
            // Only checks that an error is shown, not what it says.
            assertNotNull(Screens.error());
        }
    }

    @Test
    public void theSixthOpeningCreatesTheInterstitial() throws Exception {
        for (Object[] screen : SCREENS) {
            Field interstitial = screen(screen).getDeclaredField("mInterstitialAd");
            interstitial.setAccessible(true);
            // Starting from 4, the first opening raises the count to 5 and creates no ad. The next
            // opening creates the interstitial and resets the count to 0.
            GlobalVariable.count = 4;

            assertNull(interstitial.get(Robolectric.buildActivity(screen(screen)).setup().get()));
            assertEquals(5, GlobalVariable.count);
            assertNotNull(interstitial.get(Robolectric.buildActivity(screen(screen)).setup().get()));
            assertEquals(0, GlobalVariable.count);
        }
    }

    @Test
    public void openingTheScreensAgainStartsNoNewRequestThreads() throws Exception {
        Screens.open(MainActivity.class, null);
        // The baseline is taken after MainActivity has loaded its draws through the request queue.
        int threads = requestThreads();

        for (Object[] screen : SCREENS) {
            Screens.open(screen(screen), null);
        }
        Screens.open(Lotto649DetailsActivity.class, null);
        Screens.open(MainActivity.class, null);
        // Equal counts mean every screen reused the running queue and started no new dispatchers.
        assertEquals(threads, requestThreads());
    }

    private static int requestThreads() {
        int threads = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Volley's request threads are NetworkDispatcher instances, and threads that have
            // stopped are not counted.
            if (thread instanceof NetworkDispatcher && thread.isAlive()) {
                threads++;
            }
        }
        return threads;
    }
}
