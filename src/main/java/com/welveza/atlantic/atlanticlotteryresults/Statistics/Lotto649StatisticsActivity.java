/*
 * Opens the Lotto 6/49 statistics list, one card per row of getStatistics_Lotto_649 showing numero
 * and frequence.
 */
package com.welveza.atlantic.atlanticlotteryresults.Statistics;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class Lotto649StatisticsActivity extends ResultsActivity {
    public Lotto649StatisticsActivity() {
        super("Lotto 6/49 - Statistics", "getStatistics_Lotto_649", "numero", "frequence");
    }
}
