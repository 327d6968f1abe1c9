/*
 * Opens the Lotto Max statistics list, one card per row of getStatistics_Lotto_Max showing numero
 * and frequence.
 */
package com.welveza.atlantic.atlanticlotteryresults.Statistics;

import com.welveza.atlantic.atlanticlotteryresults.Utils.ResultsActivity;

public class LottoMaxStatisticsActivity extends ResultsActivity {
    public LottoMaxStatisticsActivity() {
        super("Lotto Max - Statistics", "getStatistics_Lotto_Max", "numero", "frequence");
    }
}
