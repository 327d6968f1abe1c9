package com.welveza.atlantic.atlanticlotteryresults;

import lotteryapi.LotteryApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test under Robolectric with the API stand-in serving Screens.draws(). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedScreens {
    protected LotteryApiServer server;

    @Before
    public void serve() throws Exception {
        server = Screens.serve(Screens.draws());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Serves Screens.draws() again with the key taken out of each game's newest draw. */
    protected void serveWithout(String key, String... games) throws Exception {
        server.stop();
        JSONObject draws = Screens.draws();
        for (String game : games) {
            draws.getJSONArray(game).getJSONObject(1).remove(key);
        }
        server = Screens.serve(draws);
    }
}
