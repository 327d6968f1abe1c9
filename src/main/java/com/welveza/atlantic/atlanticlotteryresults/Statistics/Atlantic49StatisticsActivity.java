/*
 * Opens the Atlantic 49 statistics list, one card per row of getStatistics_Atlantic_49 showing
 * numero and frequence.
 */
package com.welveza.atlantic.atlanticlotteryresults.Statistics;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class Atlantic49StatisticsActivity extends ResultsActivity {
    public Atlantic49StatisticsActivity() {
        super("Atlantic 49 - Statistics", "getStatistics_Atlantic_49", "numero", "frequence");
    }
}
