/*
 * Shows the latest draw of eight games on one screen and sends the user on to detail, payout,
 * statistics and history screens. onCreate binds every result TextView and Button from the layout,
 * then sends one Volley request. Its JSON array response is unpacked game by game into those
 * TextViews, and a failure at any step closes the loading dialog and shows an error dialog
 * instead. The activity is the click listener for all thirteen buttons, so the switch in onClick
 * is the single routing table. An interstitial ad is shown as soon as it loads, a banner fills the
 * layout's AdView, and the options menu opens an information screen, a store page or a share
 * chooser.
 */
package com.welveza.atlantic.atlanticlotteryresults;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.welveza.atlantic.atlanticlotteryresults.Details.Lotto649DetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Details.LottoMaxDetailsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticBuckoHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticKenoHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticSalsaHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.AtlanticTagHistoricalActivity;
import com.welveza.atlantic.atlanticlotteryresults.Historical.Atlantic_49_GuaranteedActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Atlantic49PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.Lotto649PrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.PrizePayouts.LottoMaxPrizePayoutsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Atlantic49StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.Lotto649StatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Statistics.LottoMaxStatisticsActivity;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Because the activity implements View.OnClickListener, setButtons can pass this to every button.
 * A new button therefore also needs a case in onClick, or its taps fall to the default branch and
 * do nothing.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each TextView is bound once in setTextviews and written only in the success callback of
     * callAPI. The nN suffix matches the nN key read from the same game's JSON object, and each
     * tirage_du view shows that game's tirage_du value. Salsa has 28 number views and keno has 20,
     * so the layout and the JSON objects must both provide that many.
     */
    TextView textview_lotto_max_n1, textview_lotto_max_n2, textview_lotto_max_n3, textview_lotto_max_n4, textview_lotto_max_n5, textview_lotto_max_n6, textview_lotto_max_n7, textview_lotto_max_n8, textview_lotto_max_tirage_du, textview_lotto_649_n1, textview_lotto_649_n2, textview_lotto_649_n3, textview_lotto_649_n4, textview_lotto_649_n5, textview_lotto_649_n6, textview_lotto_649_n7, textview_lotto_649_tirage_du, textview_atlantic49_n1, textview_atlantic49_n2, textview_atlantic49_n3, textview_atlantic49_n4, textview_atlantic49_n5, textview_atlantic49_n6, textview_atlantic49_n7, textview_atlantic49_tirage_du, textview_atlantic_49_guaranteed_n1, textview_atlantic_49_guaranteed_tirage_du, textview_bucko_n1, textview_bucko_n2, textview_bucko_n3, textview_bucko_n4, textview_bucko_n5, textview_bucko_tirage_du, textview_keno_n1, textview_keno_n2, textview_keno_n3, textview_keno_n4, textview_keno_n5, textview_keno_n6, textview_keno_n7, textview_keno_n8, textview_keno_n9, textview_keno_n10, textview_keno_n11, textview_keno_n12, textview_keno_n13, textview_keno_n14, textview_keno_n15, textview_keno_n16, textview_keno_n17, textview_keno_n18, textview_keno_n19, textview_keno_n20, textview_keno_tirage_du, textview_salsa_n1, textview_salsa_n2, textview_salsa_n3, textview_salsa_n4, textview_salsa_n5, textview_salsa_n6, textview_salsa_n7, textview_salsa_n8, textview_salsa_n9, textview_salsa_n10, textview_salsa_n11, textview_salsa_n12, textview_salsa_n13, textview_salsa_n14, textview_salsa_n15, textview_salsa_n16, textview_salsa_n17, textview_salsa_n18, textview_salsa_n19, textview_salsa_n20, textview_salsa_n21, textview_salsa_n22, textview_salsa_n23, textview_salsa_n24, textview_salsa_n25, textview_salsa_n26, textview_salsa_n27, textview_salsa_n28, textview_salsa_tirage_du, textview_tag_n1, textview_tag_tirage_du;
    /**
     * The buttons are bound in setButtons and get this as their click listener. onClick tells them
     * apart by view id, not by these references.
     */
    Button btn_lotto_649_details, btn_lotto_649_prize_payouts, btn_lotto_649_statistics, btn_lotto_max_details, btn_lotto_max_prize_payouts, btn_lotto_max_statistics, btn_atlantic49_prize_payouts, btn_atlantic49_statistics, btn_atlantic49guaranteed_historical, btn_bucko_historical, btn_keno_historical, btn_salsa_historical, btn_tag_historical;
    /**
     * Assigned in onCreate before requestNewInterstitial uses it, so requestNewInterstitial must
     * never run before that assignment.
     */
    InterstitialAd mInterstitialAd;

    /**
     * The steps in onCreate run in a fixed order: content view, interstitial setup, view binding,
     * the network request, then the banner. Every step after setContentView depends on the
     * layout's views being in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setTextviews, setButtons and the AdView lookup, because
        // findViewById searches this content view and returns null without it.
        setContentView(R.layout.activity_main);


        setTitle(getString(R.string.app_name));
        // This static counter goes up each time the activity is created, including recreation
        // after a configuration change, since onCreate runs again each time.
        GlobalVariable.count++;

        // The interstitial belongs to this activity instance and gets its ad unit id from string
        // resources. The id must be set before loadAd is called in requestNewInterstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        // Starts the load only. The ad is shown by the listener attached next, so nothing appears
        // until the load completes.
        requestNewInterstitial();
        // The listener is attached once per activity instance. Each onCreate builds a fresh
        // InterstitialAd, so a recreated activity loads and shows another ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The isLoaded check guards show(), which puts the interstitial over this screen
                // at once, with no user action. onCreate requests only one load, so this runs at
                // most once per successful load.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        // Views are bound before callAPI queues the request because the response handler writes to
        // these fields. An unbound field would throw inside the handler's try block and appear to
        // the user as the error dialog.
        setTextviews();
        setButtons();

        // Runs on every onCreate, so each recreation of the activity shows the loading dialog
        // again and fetches all results again.
        callAPI();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));

        // Find AdView as defined in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        mAdView.loadAd(adRequest);

    }

    /**
     * Fetches the latest results for all games in one request and fills the TextViews bound by
     * setTextviews. A loading dialog is shown first. Each of the three outcomes (full success, a
     * failure while parsing or writing views, a Volley error) closes it exactly once before any
     * error dialog appears.
     */
    private void callAPI() {
        // The request carries no query parameters, so the server alone decides which draws come
        // back.
        String API_URL = "http://lotto-results.example/loto_canada_api/Api/getLastAtlantic";

        // show loading dialog
        Message.showLoadingDialog("Loading, Please wait...", this);
        // With this three-argument JsonArrayRequest constructor, Volley sends a GET and hands
        // onResponse a body that has already been parsed as a JSON array.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // One try block covers every lookup, so the first missing key, empty array or
                // non-object element stops the rest. Views set before that point keep their new
                // values, later views keep their old text, and the catch shows the error dialog.
                try {

                    // The array must hold one object whose keys are the per-game arrays. An empty
                    // response array throws here, before any view is changed.
                    JSONObject output = response.getJSONObject(0);

                    // Each game's array is read only at index 0, and any further entries are
                    // ignored. For example, a lotto_649 array holding two draws fills the views
                    // from the first draw alone.
                    JSONArray lotto_649 = output.getJSONArray("lotto_649");

                    // getString returns a non-string JSON value as text, so a number 7 is shown as
                    // "7". A missing key throws.
                    textview_lotto_649_n1.setText(lotto_649.getJSONObject(0).getString("n1"));
                    textview_lotto_649_n2.setText(lotto_649.getJSONObject(0).getString("n2"));
                    textview_lotto_649_n3.setText(lotto_649.getJSONObject(0).getString("n3"));
                    textview_lotto_649_n4.setText(lotto_649.getJSONObject(0).getString("n4"));
                    textview_lotto_649_n5.setText(lotto_649.getJSONObject(0).getString("n5"));
                    textview_lotto_649_n6.setText(lotto_649.getJSONObject(0).getString("n6"));
                    textview_lotto_649_n7.setText(lotto_649.getJSONObject(0).getString("n7"));
                    // The tirage_du value is shown exactly as received; nothing here parses or
                    // reformats it.
                    textview_lotto_649_tirage_du.setText(lotto_649.getJSONObject(0).getString("tirage_du"));

                    // This block is read second, although setTextviews binds this game's views
                    // first. The order of these blocks only decides which views are already
                    // updated when a later block fails.
                    JSONArray lotto_max = output.getJSONArray("lotto_max");

                    textview_lotto_max_n1.setText(lotto_max.getJSONObject(0).getString("n1"));
                    textview_lotto_max_n2.setText(lotto_max.getJSONObject(0).getString("n2"));
                    textview_lotto_max_n3.setText(lotto_max.getJSONObject(0).getString("n3"));
                    textview_lotto_max_n4.setText(lotto_max.getJSONObject(0).getString("n4"));
                    textview_lotto_max_n5.setText(lotto_max.getJSONObject(0).getString("n5"));
                    textview_lotto_max_n6.setText(lotto_max.getJSONObject(0).getString("n6"));
                    textview_lotto_max_n7.setText(lotto_max.getJSONObject(0).getString("n7"));
                    textview_lotto_max_n8.setText(lotto_max.getJSONObject(0).getString("n8"));
                    textview_lotto_max_tirage_du.setText(lotto_max.getJSONObject(0).getString("tirage_du"));

                    // Same shape as lotto_649: seven number keys, n1 to n7, plus tirage_du.
                    JSONArray atlantic_49 = output.getJSONArray("atlantic_49");

                    textview_atlantic49_n1.setText(atlantic_49.getJSONObject(0).getString("n1"));
                    textview_atlantic49_n2.setText(atlantic_49.getJSONObject(0).getString("n2"));
                    textview_atlantic49_n3.setText(atlantic_49.getJSONObject(0).getString("n3"));
                    textview_atlantic49_n4.setText(atlantic_49.getJSONObject(0).getString("n4"));
                    textview_atlantic49_n5.setText(atlantic_49.getJSONObject(0).getString("n5"));
                    textview_atlantic49_n6.setText(atlantic_49.getJSONObject(0).getString("n6"));
                    textview_atlantic49_n7.setText(atlantic_49.getJSONObject(0).getString("n7"));
                    textview_atlantic49_tirage_du.setText(atlantic_49.getJSONObject(0).getString("tirage_du"));

                    // Only one number key, n1, is read for this game, together with tirage_du.
                    JSONArray atlantic_49_guaranteed = output.getJSONArray("atlantic_49_guaranteed");

                    textview_atlantic_49_guaranteed_n1.setText(atlantic_49_guaranteed.getJSONObject(0).getString("n1"));
                    textview_atlantic_49_guaranteed_tirage_du.setText(atlantic_49_guaranteed.getJSONObject(0).getString("tirage_du"));

                    // Five number keys, n1 to n5, each written to its own TextView.
                    JSONArray atlantic_bucko = output.getJSONArray("atlantic_bucko");

                    textview_bucko_n1.setText(atlantic_bucko.getJSONObject(0).getString("n1"));
                    textview_bucko_n2.setText(atlantic_bucko.getJSONObject(0).getString("n2"));
                    textview_bucko_n3.setText(atlantic_bucko.getJSONObject(0).getString("n3"));
                    textview_bucko_n4.setText(atlantic_bucko.getJSONObject(0).getString("n4"));
                    textview_bucko_n5.setText(atlantic_bucko.getJSONObject(0).getString("n5"));
                    textview_bucko_tirage_du.setText(atlantic_bucko.getJSONObject(0).getString("tirage_du"));

                    // Twenty number keys, n1 to n20, each written to its own TextView.
                    JSONArray atlantic_keno = output.getJSONArray("atlantic_keno");

                    textview_keno_n1.setText(atlantic_keno.getJSONObject(0).getString("n1"));
                    textview_keno_n2.setText(atlantic_keno.getJSONObject(0).getString("n2"));
                    textview_keno_n3.setText(atlantic_keno.getJSONObject(0).getString("n3"));
                    textview_keno_n4.setText(atlantic_keno.getJSONObject(0).getString("n4"));
                    textview_keno_n5.setText(atlantic_keno.getJSONObject(0).getString("n5"));
                    textview_keno_n6.setText(atlantic_keno.getJSONObject(0).getString("n6"));
                    textview_keno_n7.setText(atlantic_keno.getJSONObject(0).getString("n7"));
                    textview_keno_n8.setText(atlantic_keno.getJSONObject(0).getString("n8"));
                    textview_keno_n9.setText(atlantic_keno.getJSONObject(0).getString("n9"));
                    textview_keno_n10.setText(atlantic_keno.getJSONObject(0).getString("n10"));
                    textview_keno_n11.setText(atlantic_keno.getJSONObject(0).getString("n11"));
                    textview_keno_n12.setText(atlantic_keno.getJSONObject(0).getString("n12"));
                    textview_keno_n13.setText(atlantic_keno.getJSONObject(0).getString("n13"));
                    textview_keno_n14.setText(atlantic_keno.getJSONObject(0).getString("n14"));
                    textview_keno_n15.setText(atlantic_keno.getJSONObject(0).getString("n15"));
                    textview_keno_n16.setText(atlantic_keno.getJSONObject(0).getString("n16"));
                    textview_keno_n17.setText(atlantic_keno.getJSONObject(0).getString("n17"));
                    textview_keno_n18.setText(atlantic_keno.getJSONObject(0).getString("n18"));
                    textview_keno_n19.setText(atlantic_keno.getJSONObject(0).getString("n19"));
                    textview_keno_n20.setText(atlantic_keno.getJSONObject(0).getString("n20"));
                    textview_keno_tirage_du.setText(atlantic_keno.getJSONObject(0).getString("tirage_du"));

                    // The JSON key is atlantic_salsa_bing, not atlantic_salsa. If the server key
                    // and this string differ, getJSONArray throws here, leaving both this block
                    // and the tag block unchanged.
                    JSONArray atlantic_salsa = output.getJSONArray("atlantic_salsa_bing");

                    // The 28 keys n1 to n28 are written to 28 views, so all 28 must be bound in
                    // setTextviews for this block to finish.
                    textview_salsa_n1.setText(atlantic_salsa.getJSONObject(0).getString("n1"));
                    textview_salsa_n2.setText(atlantic_salsa.getJSONObject(0).getString("n2"));
                    textview_salsa_n3.setText(atlantic_salsa.getJSONObject(0).getString("n3"));
                    textview_salsa_n4.setText(atlantic_salsa.getJSONObject(0).getString("n4"));
                    textview_salsa_n5.setText(atlantic_salsa.getJSONObject(0).getString("n5"));
                    textview_salsa_n6.setText(atlantic_salsa.getJSONObject(0).getString("n6"));
                    textview_salsa_n7.setText(atlantic_salsa.getJSONObject(0).getString("n7"));
                    textview_salsa_n8.setText(atlantic_salsa.getJSONObject(0).getString("n8"));
                    textview_salsa_n9.setText(atlantic_salsa.getJSONObject(0).getString("n9"));
                    textview_salsa_n10.setText(atlantic_salsa.getJSONObject(0).getString("n10"));
                    textview_salsa_n11.setText(atlantic_salsa.getJSONObject(0).getString("n11"));
                    textview_salsa_n12.setText(atlantic_salsa.getJSONObject(0).getString("n12"));
                    textview_salsa_n13.setText(atlantic_salsa.getJSONObject(0).getString("n13"));
                    textview_salsa_n14.setText(atlantic_salsa.getJSONObject(0).getString("n14"));
                    textview_salsa_n15.setText(atlantic_salsa.getJSONObject(0).getString("n15"));
                    textview_salsa_n16.setText(atlantic_salsa.getJSONObject(0).getString("n16"));
                    textview_salsa_n17.setText(atlantic_salsa.getJSONObject(0).getString("n17"));
                    textview_salsa_n18.setText(atlantic_salsa.getJSONObject(0).getString("n18"));
                    textview_salsa_n19.setText(atlantic_salsa.getJSONObject(0).getString("n19"));
                    textview_salsa_n20.setText(atlantic_salsa.getJSONObject(0).getString("n20"));
                    textview_salsa_n21.setText(atlantic_salsa.getJSONObject(0).getString("n21"));
                    textview_salsa_n22.setText(atlantic_salsa.getJSONObject(0).getString("n22"));
                    textview_salsa_n23.setText(atlantic_salsa.getJSONObject(0).getString("n23"));
                    textview_salsa_n24.setText(atlantic_salsa.getJSONObject(0).getString("n24"));
                    textview_salsa_n25.setText(atlantic_salsa.getJSONObject(0).getString("n25"));
                    textview_salsa_n26.setText(atlantic_salsa.getJSONObject(0).getString("n26"));
                    textview_salsa_n27.setText(atlantic_salsa.getJSONObject(0).getString("n27"));
                    textview_salsa_n28.setText(atlantic_salsa.getJSONObject(0).getString("n28"));
                    textview_salsa_tirage_du.setText(atlantic_salsa.getJSONObject(0).getString("tirage_du"));

                    // This is the last block, so a failure in any earlier block leaves its two
                    // views untouched.
                    JSONArray atlantic_tag = output.getJSONArray("atlantic_tag");

                    // As with the guaranteed game, only n1 is read here.
                    textview_tag_n1.setText(atlantic_tag.getJSONObject(0).getString("n1"));
                    textview_tag_tirage_du.setText(atlantic_tag.getJSONObject(0).getString("tirage_du"));

                    // to close the loading dialog
                    Message.closeDialog();
                } catch (Exception e) {
                    // to close the loading dialog
                    Message.closeDialog();
                    // Reached for JSON errors and also for runtime exceptions such as a null
                    // TextView. The message is the same internet_error string used for network
                    // failures, so to the user a parse failure looks like a connection failure.
                    Message.showErrorDialog(getString(R.string.internet_error), MainActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            // Volley calls this instead of onResponse when the request fails: no connection, a
            // timeout, an HTTP error status, or a body that does not parse as a JSON array.
            @Override
            public void onErrorResponse(VolleyError error) {
                // to close the loading dialog
                Message.closeDialog();
                // MainActivity.this is needed because inside this anonymous listener, this refers
                // to the listener, not the activity.
                Message.showErrorDialog(getString(R.string.internet_error), MainActivity.this);
            }
        });

        // The app shares one queue, so its Volley worker threads are started only once.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);

        // add the request queue to call API functions
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Binds every result TextView from activity_main by id and must run after setContentView.
     * findViewById returns null for an id missing from the layout, and that null only shows up
     * later, as an exception inside onResponse.
     */
    private void setTextviews() {

        //for LottoMax
        textview_lotto_max_n1 = (TextView) findViewById(R.id.txt_lottomax_n1);
        textview_lotto_max_n2 = (TextView) findViewById(R.id.txt_lottomax_n2);
        textview_lotto_max_n3 = (TextView) findViewById(R.id.txt_lottomax_n3);
        textview_lotto_max_n4 = (TextView) findViewById(R.id.txt_lottomax_n4);
        textview_lotto_max_n5 = (TextView) findViewById(R.id.txt_lottomax_n5);
        textview_lotto_max_n6 = (TextView) findViewById(R.id.txt_lottomax_n6);
        textview_lotto_max_n7 = (TextView) findViewById(R.id.txt_lottomax_n7);
        textview_lotto_max_n8 = (TextView) findViewById(R.id.txt_lottomax_n8);
        textview_lotto_max_tirage_du = (TextView) findViewById(R.id.txt_lottomax_tirage_du);

        //for Lotto 649
        textview_lotto_649_n1 = (TextView) findViewById(R.id.txt_lotto649_n1);
        textview_lotto_649_n2 = (TextView) findViewById(R.id.txt_lotto649_n2);
        textview_lotto_649_n3 = (TextView) findViewById(R.id.txt_lotto649_n3);
        textview_lotto_649_n4 = (TextView) findViewById(R.id.txt_lotto649_n4);
        textview_lotto_649_n5 = (TextView) findViewById(R.id.txt_lotto649_n5);
        textview_lotto_649_n6 = (TextView) findViewById(R.id.txt_lotto649_n6);
        textview_lotto_649_n7 = (TextView) findViewById(R.id.txt_lotto649_n7);
        textview_lotto_649_tirage_du = (TextView) findViewById(R.id.txt_lotto649_tirage_du);

        //for Atlantic49
        textview_atlantic49_n1 = (TextView) findViewById(R.id.txt_atlantic49_n1);
        textview_atlantic49_n2 = (TextView) findViewById(R.id.txt_atlantic49_n2);
        textview_atlantic49_n3 = (TextView) findViewById(R.id.txt_atlantic49_n3);
        textview_atlantic49_n4 = (TextView) findViewById(R.id.txt_atlantic49_n4);
        textview_atlantic49_n5 = (TextView) findViewById(R.id.txt_atlantic49_n5);
        textview_atlantic49_n6 = (TextView) findViewById(R.id.txt_atlantic49_n6);
        textview_atlantic49_n7 = (TextView) findViewById(R.id.txt_atlantic49_n7);
        textview_atlantic49_tirage_du = (TextView) findViewById(R.id.txt_atlantic49_tirage_du);

        //for Atlantic 49 Guaranteed
        textview_atlantic_49_guaranteed_n1 = (TextView) findViewById(R.id.txt_atlantic49guaranteed_n1);
        // The guaranteed game has only one number view, matching the single n1 key read in
        // onResponse.
        textview_atlantic_49_guaranteed_tirage_du = (TextView) findViewById(R.id.txt_atlantic49guaranteed_tirage_du);

        //for Atlantic Bucko
        textview_bucko_n1 = (TextView) findViewById(R.id.txt_bucko_n1);
        textview_bucko_n2 = (TextView) findViewById(R.id.txt_bucko_n2);
        textview_bucko_n3 = (TextView) findViewById(R.id.txt_bucko_n3);
        textview_bucko_n4 = (TextView) findViewById(R.id.txt_bucko_n4);
        textview_bucko_n5 = (TextView) findViewById(R.id.txt_bucko_n5);
        textview_bucko_tirage_du = (TextView) findViewById(R.id.txt_bucko_tirage_du);

        //for Atlantic Salsa
        textview_salsa_n1 = (TextView) findViewById(R.id.txt_salsa_n1);
        textview_salsa_n2 = (TextView) findViewById(R.id.txt_salsa_n2);
        textview_salsa_n3 = (TextView) findViewById(R.id.txt_salsa_n3);
        textview_salsa_n4 = (TextView) findViewById(R.id.txt_salsa_n4);
        textview_salsa_n5 = (TextView) findViewById(R.id.txt_salsa_n5);
        textview_salsa_n6 = (TextView) findViewById(R.id.txt_salsa_n6);
        textview_salsa_n7 = (TextView) findViewById(R.id.txt_salsa_n7);
        textview_salsa_n8 = (TextView) findViewById(R.id.txt_salsa_n8);
        textview_salsa_n9 = (TextView) findViewById(R.id.txt_salsa_n9);
        textview_salsa_n10 = (TextView) findViewById(R.id.txt_salsa_n10);
        textview_salsa_n11 = (TextView) findViewById(R.id.txt_salsa_n11);
        textview_salsa_n12 = (TextView) findViewById(R.id.txt_salsa_n12);
        textview_salsa_n13 = (TextView) findViewById(R.id.txt_salsa_n13);
        textview_salsa_n14 = (TextView) findViewById(R.id.txt_salsa_n14);
        textview_salsa_n15 = (TextView) findViewById(R.id.txt_salsa_n15);
        textview_salsa_n16 = (TextView) findViewById(R.id.txt_salsa_n16);
        textview_salsa_n17 = (TextView) findViewById(R.id.txt_salsa_n17);
        textview_salsa_n18 = (TextView) findViewById(R.id.txt_salsa_n18);
        textview_salsa_n19 = (TextView) findViewById(R.id.txt_salsa_n19);
        textview_salsa_n20 = (TextView) findViewById(R.id.txt_salsa_n20);
        textview_salsa_n21 = (TextView) findViewById(R.id.txt_salsa_n21);
        textview_salsa_n22 = (TextView) findViewById(R.id.txt_salsa_n22);
        textview_salsa_n23 = (TextView) findViewById(R.id.txt_salsa_n23);
        textview_salsa_n24 = (TextView) findViewById(R.id.txt_salsa_n24);
        textview_salsa_n25 = (TextView) findViewById(R.id.txt_salsa_n25);
        textview_salsa_n26 = (TextView) findViewById(R.id.txt_salsa_n26);
        textview_salsa_n27 = (TextView) findViewById(R.id.txt_salsa_n27);
        textview_salsa_n28 = (TextView) findViewById(R.id.txt_salsa_n28);
        textview_salsa_tirage_du = (TextView) findViewById(R.id.txt_salsa_tirage_du);

        //for Atlantic Tag
        textview_tag_n1 = (TextView) findViewById(R.id.txt_tag_n1);
        // Tag likewise has one number view plus its tirage_du view.
        textview_tag_tirage_du = (TextView) findViewById(R.id.txt_tag_tirage_du);

        //for Atlantic Keno
        textview_keno_n1 = (TextView) findViewById(R.id.txt_keno_n1);
        textview_keno_n2 = (TextView) findViewById(R.id.txt_keno_n2);
        textview_keno_n3 = (TextView) findViewById(R.id.txt_keno_n3);
        textview_keno_n4 = (TextView) findViewById(R.id.txt_keno_n4);
        textview_keno_n5 = (TextView) findViewById(R.id.txt_keno_n5);
        textview_keno_n6 = (TextView) findViewById(R.id.txt_keno_n6);
        textview_keno_n7 = (TextView) findViewById(R.id.txt_keno_n7);
        textview_keno_n8 = (TextView) findViewById(R.id.txt_keno_n8);
        textview_keno_n9 = (TextView) findViewById(R.id.txt_keno_n9);
        textview_keno_n10 = (TextView) findViewById(R.id.txt_keno_n10);
        textview_keno_n11 = (TextView) findViewById(R.id.txt_keno_n11);
        textview_keno_n12 = (TextView) findViewById(R.id.txt_keno_n12);
        textview_keno_n13 = (TextView) findViewById(R.id.txt_keno_n13);
        textview_keno_n14 = (TextView) findViewById(R.id.txt_keno_n14);
        textview_keno_n15 = (TextView) findViewById(R.id.txt_keno_n15);
        textview_keno_n16 = (TextView) findViewById(R.id.txt_keno_n16);
        textview_keno_n17 = (TextView) findViewById(R.id.txt_keno_n17);
        textview_keno_n18 = (TextView) findViewById(R.id.txt_keno_n18);
        textview_keno_n19 = (TextView) findViewById(R.id.txt_keno_n19);
        textview_keno_n20 = (TextView) findViewById(R.id.txt_keno_n20);
        textview_keno_tirage_du = (TextView) findViewById(R.id.txt_keno_tirage_du);
    }

    /**
     * Binds the thirteen navigation buttons and registers this activity as the click listener for
     * each. If an id is missing from the layout, findViewById returns null and the following
     * setOnClickListener throws during onCreate.
     */
    private void setButtons() {

        //for Lotto 649
        btn_lotto_649_details = (Button) findViewById(R.id.btnLotto649Details);
        btn_lotto_649_details.setOnClickListener(this);

        btn_lotto_649_prize_payouts = (Button) findViewById(R.id.btnLotto649PrizePayouts);
        btn_lotto_649_prize_payouts.setOnClickListener(this);

        btn_lotto_649_statistics = (Button) findViewById(R.id.btnLotto649Statistics);
        btn_lotto_649_statistics.setOnClickListener(this);

        //for Lotto Max
        btn_lotto_max_details = (Button) findViewById(R.id.btnLottoMaxDetails);
        btn_lotto_max_details.setOnClickListener(this);

        btn_lotto_max_prize_payouts = (Button) findViewById(R.id.btnLottoMaxPrizePayouts);
        btn_lotto_max_prize_payouts.setOnClickListener(this);

        btn_lotto_max_statistics = (Button) findViewById(R.id.btnLottoMaxStatistics);
        btn_lotto_max_statistics.setOnClickListener(this);

        //for Atlantic 49
        btn_atlantic49_prize_payouts = (Button) findViewById(R.id.btnAtlantic49PrizePayouts);
        btn_atlantic49_prize_payouts.setOnClickListener(this);

        btn_atlantic49_statistics = (Button) findViewById(R.id.btnAtlantic49Statistics);
        btn_atlantic49_statistics.setOnClickListener(this);

        //for Atlantic Bucko
        btn_bucko_historical = (Button) findViewById(R.id.btnBuckoHistorical);
        btn_bucko_historical.setOnClickListener(this);

        //for Atlantic Salsa
        btn_salsa_historical = (Button) findViewById(R.id.btnSalsaHistorical);
        btn_salsa_historical.setOnClickListener(this);

        //for Atlantic Tag
        btn_tag_historical = (Button) findViewById(R.id.btnTagHistorical);
        btn_tag_historical.setOnClickListener(this);

        //for Atlantic Keno
        btn_keno_historical = (Button) findViewById(R.id.btnKenoHistorical);
        btn_keno_historical.setOnClickListener(this);

        //for Atlantic 49 Guaranteed
        btn_atlantic49guaranteed_historical = (Button) findViewById(R.id.btnAtlantic49GuaranteedHistorical);
        btn_atlantic49guaranteed_historical.setOnClickListener(this);

    }

    /**
     * Sends each button tap to its screen by comparing the clicked view's id with the layout ids.
     * Switching on R.id values compiles only where those ids are constants, as in an application
     * module; in a library module this would need an if-else chain.
     */
    @Override
    public void onClick(View view) {

        // Declared once and assigned in each case, since each case starts exactly one activity
        // with an explicit Intent and no extras.
        Intent i;
        switch (view.getId()) {

            //btnLotto649Details
            case R.id.btnLotto649Details:
                i = new Intent(this, Lotto649DetailsActivity.class);
                startActivity(i);
                break;

            //btnLotto649PrizePayouts
            case R.id.btnLotto649PrizePayouts:
                i = new Intent(this, Lotto649PrizePayoutsActivity.class);
                startActivity(i);
                break;

            //btnLotto649Statistics
            case R.id.btnLotto649Statistics:
                i = new Intent(this, Lotto649StatisticsActivity.class);
                startActivity(i);
                break;

            //btnLottoMaxDetails
            case R.id.btnLottoMaxDetails:
                i = new Intent(this, LottoMaxDetailsActivity.class);
                startActivity(i);
                break;

            //btnLottoMaxPrizePayouts
            case R.id.btnLottoMaxPrizePayouts:
                i = new Intent(this, LottoMaxPrizePayoutsActivity.class);
                startActivity(i);
                break;

            //btnLottoMaxStatistics
            case R.id.btnLottoMaxStatistics:
                i = new Intent(this, LottoMaxStatisticsActivity.class);
                startActivity(i);
                break;

            //btnAtlantic49PrizePayouts
            case R.id.btnAtlantic49PrizePayouts:
                i = new Intent(this, Atlantic49PrizePayoutsActivity.class);
                startActivity(i);
                break;

            //btnAtlantic49Statistics
            case R.id.btnAtlantic49Statistics:
                i = new Intent(this, Atlantic49StatisticsActivity.class);
                startActivity(i);
                break;

            //btnAtlantic49GuaranteedHistorical
            case R.id.btnAtlantic49GuaranteedHistorical:
                i = new Intent(this, Atlantic_49_GuaranteedActivity.class);
                startActivity(i);
                break;

            //btnBuckoHistorical
            case R.id.btnBuckoHistorical:
                i = new Intent(this, AtlanticBuckoHistoricalActivity.class);
                startActivity(i);
                break;

            //btnSalsaHistorical
            case R.id.btnSalsaHistorical:
                i = new Intent(this, AtlanticSalsaHistoricalActivity.class);
                startActivity(i);
                break;

            //btnTagHistorical
            case R.id.btnTagHistorical:
                i = new Intent(this, AtlanticTagHistoricalActivity.class);
                startActivity(i);
                break;

            //btnKenoHistorical
            case R.id.btnKenoHistorical:
                i = new Intent(this, AtlanticKenoHistoricalActivity.class);
                startActivity(i);
                break;

            // Taps on any other view using this listener are ignored.
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible; returning false would hide it.
        return true;
    }

    /**
     * Handles three menu entries itself and returns true to mark those events as consumed. Any
     * other item, including framework-supplied ones, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // Opens the app's information screen with an explicit Intent.
            case R.id.information:
                Intent i = new Intent(this, InformationActivity.class);
                startActivity(i);
                return true;

            // Opens the app's store listing through ACTION_VIEW, so the system picks which
            // installed app handles the link.
            case R.id.note:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welveza.atlantic.atlanticlotteryresults"));
                startActivity(browserIntent);
                return true;

            // Sends a plain-text recommendation through any app that accepts ACTION_SEND.
            case R.id.partage:

                // The try covers building the intent and starting the chooser. Any exception is
                // swallowed, and the menu event is still reported as handled.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Atlantic Lottery Results");
                    // The share body is the recommendation line followed by the store link, each
                    // set off by blank lines. The subject set above is used only by receiving apps
                    // that read EXTRA_SUBJECT.
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.welveza.atlantic.atlanticlotteryresults \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // createChooser shows the picker every time, even if the user has chosen a
                    // default app for ACTION_SEND.
                    startActivity(Intent.createChooser(intent, "Choose your choice"));
                } catch (Exception e) {
                    // sharing is optional; ignore failures
                }

                // Returned outside the try, so a failed share still consumes the menu event.
                return true;

            default:
                // Unhandled ids go to the superclass, which returns false for items it does not
                // know.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds and loads one interstitial request. The emulator is registered as a test device, so
     * emulator runs receive test ads while real devices receive live ads.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Asynchronous: the result reaches the AdListener set in onCreate, whose onAdLoaded shows
        // the ad.
        mInterstitialAd.loadAd(adRequest);


    }
}
