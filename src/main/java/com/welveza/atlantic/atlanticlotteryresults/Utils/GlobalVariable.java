package com.welveza.atlantic.atlanticlotteryresults.Utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class GlobalVariable {
    /**
     * Opening counter for interstitial pacing; the activity resets it to 0 when it reaches 6.
     */
    public static int count =0;

    private static RequestQueue requestQueue;

    /**
     * The app's one request queue, so its worker threads are started once and not on every screen.
     */
    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
