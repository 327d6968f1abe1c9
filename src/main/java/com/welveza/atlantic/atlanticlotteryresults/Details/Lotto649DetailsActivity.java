/*
 * Opens the Lotto 6/49 details list, one card per row of getAllLotto_649 showing tirage_du, then
 * n1 to n7.
 */
package com.welveza.atlantic.atlanticlotteryresults.Details;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class Lotto649DetailsActivity extends ResultsActivity {
    public Lotto649DetailsActivity() {
        super("Lotto 6/49 - Details", "getAllLotto_649", "tirage_du", "n1", "n2", "n3", "n4", "n5", "n6", "n7");
    }
}
