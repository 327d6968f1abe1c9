/*
 * Exposes the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.welveza.atlantic.atlanticlotteryresults;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.welveza.atlantic.atlanticlotteryresults.permission.C2D_MESSAGE";
    }
}
