/*
 * Shows a scrollable history of Bucko draws fetched as a JSON array from a remote API, one card
 * per draw with its date and five numbers. onCreate bumps a shared launch counter that brings up
 * an interstitial ad every sixth time, sets up the layout, queues the request through callAPI,
 * then prepares the RecyclerView and the banner ad. callAPI turns each JSON object into an
 * AtlanticBucko, appends it to the AtlanticBuckoHistoriques list and attaches a new RVAdapter over
 * that same list, which reads it row by row in onBindViewHolder. A loading dialog stays up from
 * the moment the request is queued until either listener closes it.
 */
package com.welveza.atlantic.atlanticlotteryresults.Historical;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.welveza.atlantic.atlanticlotteryresults.Models.AtlanticBucko;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AtlanticBuckoHistoricalActivity extends AppCompatActivity {
    /**
     * Scratch reference reused by the parsing loop; each iteration assigns a fresh instance, so
     * the list holds distinct objects.
     */
    private AtlanticBucko atlanticBucko;
    private String API_URL = "http://lottery-api.example/loto_canada_api/Api/getAllAtlantic_Bucko";
    /**
     * Backing list shared by reference with the adapter; callAPI clears and refills it, so it must
     * exist before callAPI runs.
     */
    List<AtlanticBucko> AtlanticBuckoHistoriques;
    InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    RVAdapter rva;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GlobalVariable.count is static and also bumped by the other historical screens, so the
        // ad fires on every sixth opening across them: counts 1 to 5 show nothing, 6 shows the ad
        // and resets the count to 0.
        GlobalVariable.count++;

        if (GlobalVariable.count==6){
            GlobalVariable.count = 0;
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            requestNewInterstitial();

            // The ad is shown as soon as it finishes loading, so it appears over this screen
            // without any further call.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

        setContentView(R.layout.activity_atlantic_bucko_historical);
        setTitle("Bucko - Historical");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AtlanticBuckoHistoriques = new ArrayList< >();

        // The request is only queued here; Volley delivers its response on the main thread after
        // onCreate returns, so recyclerView is already assigned when onResponse sets the adapter.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        // Tells the RecyclerView that its own size does not depend on its contents, so it can skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        // Initializes the Mobile Ads SDK before the banner below loads, passing it the banner unit
        // id string.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Marks the emulator as a test device and starts loading into mInterstitialAd, so it must run
     * only after that object is created and given its unit id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Handles the up arrow enabled in onCreate by closing this screen; other items fall through to
     * the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Keeps the list it is given by reference, so later changes to that list appear once the
     * RecyclerView rebinds.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        List<AtlanticBucko> AtlanticBuckoHistoriqueList;

        RVAdapter (List<AtlanticBucko> AtlanticBuckoHistoriques) {
            this.AtlanticBuckoHistoriqueList = AtlanticBuckoHistoriques;
        }

       @Override
       public RVAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // attachToRoot is false because the RecyclerView adds the row itself; parent is still
           // passed so the card's layout params are applied.
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.atlantic_bucko_cardview_item, parent, false);
           return new AdapterViewHolder(v);
       }

       @Override
       public void onBindViewHolder(AdapterViewHolder holder, int position) {
           // position runs from 0 to getItemCount() minus 1; each field is the string taken from
           // the JSON, shown as is.
           holder.txtTirageDu.setText(AtlanticBuckoHistoriqueList.get(position).getTirage_du());
           holder.txtN1.setText(AtlanticBuckoHistoriqueList.get(position).getN1());
           holder.txtN2.setText(AtlanticBuckoHistoriqueList.get(position).getN2());
           holder.txtN3.setText(AtlanticBuckoHistoriqueList.get(position).getN3());
           holder.txtN4.setText(AtlanticBuckoHistoriqueList.get(position).getN4());
           holder.txtN5.setText(AtlanticBuckoHistoriqueList.get(position).getN5());
       }

       @Override
       public void onAttachedToRecyclerView(RecyclerView recyclerView) {
           super.onAttachedToRecyclerView(recyclerView);
       }

       @Override
       public int getItemCount() {
           // Zero when the response held an empty array, which leaves the screen with no rows.
           return AtlanticBuckoHistoriqueList.size();
       }

        /**
         * Looks up the card's views once per inflated row so onBindViewHolder can reuse them each
         * time the row is recycled.
         */
        public class AdapterViewHolder extends RecyclerView.ViewHolder {
            CardView cv;

            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;

            AdapterViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_n1);
                txtN2 = itemView.findViewById(R.id.txt_n2);
                txtN3 = itemView.findViewById(R.id.txt_n3);
                txtN4 = itemView.findViewById(R.id.txt_n4);
                txtN5 = itemView.findViewById(R.id.txt_n5);
            }
        }
    }

    private void callAPI() {
        Message.showLoadingDialog("Veuillez patienter...", AtlanticBuckoHistoricalActivity.this);
        final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    // Emptied first so a repeated response replaces the rows instead of adding to
                    // them.
                    AtlanticBuckoHistoriques.clear();
                    for (int i = 0; i < response.length(); i++) {
                        atlanticBucko = new AtlanticBucko();
                        // getString throws if a key is missing, which jumps to the catch before
                        // any adapter is set, so none of the draws are shown.
                        atlanticBucko.setN1(response.getJSONObject(i).getString("n1"));
                        atlanticBucko.setN2(response.getJSONObject(i).getString("n2"));
                        atlanticBucko.setN3(response.getJSONObject(i).getString("n3"));
                        atlanticBucko.setN4(response.getJSONObject(i).getString("n4"));
                        atlanticBucko.setN5(response.getJSONObject(i).getString("n5"));
                        atlanticBucko.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        AtlanticBuckoHistoriques.add(atlanticBucko);
                    }

                    // A new adapter is attached on each successful response.
                    rva = new RVAdapter(AtlanticBuckoHistoriques);
                    recyclerView.setAdapter(rva);

                    Message.closeDialog();

                } catch (Exception ex) {
                    // The dialog is closed on every path: after success, here, and in the error
                    // listener.
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(), AtlanticBuckoHistoricalActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here instead of in onResponse.
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(), AtlanticBuckoHistoricalActivity.this);
            }
        });

        // Queue obtained from GlobalVariable rather than created for each request.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }
}
