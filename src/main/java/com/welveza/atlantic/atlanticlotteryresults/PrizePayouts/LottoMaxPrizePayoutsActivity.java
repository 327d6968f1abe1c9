/*
 * Opens the Lotto Max prize payouts list, one card per row showing categorie, gagnants and lot in
 * that order.
 */
package com.welveza.atlantic.atlanticlotteryresults.PrizePayouts;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class LottoMaxPrizePayoutsActivity extends ResultsActivity {
    public LottoMaxPrizePayoutsActivity() {
        super("Lotto Max - Prize Payouts", "getPrizePayouts_Lotto_Max", "categorie", "gagnants", "lot");
    }
}
