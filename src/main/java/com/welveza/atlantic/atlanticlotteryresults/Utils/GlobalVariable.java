package com.welveza.atlantic.atlanticlotteryresults.Utils;

public class GlobalVariable {
    /**
     * Opening counter for interstitial pacing; the activity resets it to 0 when it reaches 6.
     */
    public static int count =0;
}
