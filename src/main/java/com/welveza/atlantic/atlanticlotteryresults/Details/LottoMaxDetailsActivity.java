/*
 * Opens the Lotto Max details list, one card per row of getAllLotto_Max showing tirage_du, then n1
 * to n8.
 */
package com.welveza.atlantic.atlanticlotteryresults.Details;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class LottoMaxDetailsActivity extends ResultsActivity {
    public LottoMaxDetailsActivity() {
        super("Lotto Max - Details", "getAllLotto_Max", "tirage_du", "n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8");
    }
}
