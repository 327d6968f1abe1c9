/*
 * Opens the Atlantic 49 prize payouts list, one card per row showing categorie, gagnants and lot
 * in that order.
 */
package com.welveza.atlantic.atlanticlotteryresults.PrizePayouts;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class Atlantic49PrizePayoutsActivity extends ResultsActivity {
    public Atlantic49PrizePayoutsActivity() {
        super("Atlantic 49 - Prize Payouts", "getPrizePayouts_Atlantic_49", "categorie", "gagnants", "lot");
    }
}
