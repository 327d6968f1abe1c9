/*
 * Opens the Lotto 6/49 prize payouts list, one card per row showing categorie, gagnants and lot in
 * that order.
 */
package com.welveza.atlantic.atlanticlotteryresults.PrizePayouts;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class Lotto649PrizePayoutsActivity extends ResultsActivity {
    public Lotto649PrizePayoutsActivity() {
        super("Lotto 6/49 - Prize Payouts", "getPrizePayouts_Lotto_649", "categorie", "gagnants", "lot");
    }
}
