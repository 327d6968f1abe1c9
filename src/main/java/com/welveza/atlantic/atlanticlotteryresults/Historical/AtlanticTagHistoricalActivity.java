/*
 * Shows the history of TAG draws as cards, each holding one value n1 and the draw date. onCreate
 * raises the shared GlobalVariable.count and shows a full-screen ad on every sixth visit, then
 * sets up the list and a banner ad and calls callAPI. callAPI fetches a JSON array through Volley.
 * The response listener rebuilds AtlanticTagHistoriques from it and attaches a new RVAdapter,
 * which inflates one card per draw. A loading dialog stays open from the request until the success
 * or error path closes it.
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
import com.welveza.atlantic.atlanticlotteryresults.Models.AtlanticTag;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AtlanticTagHistoricalActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Each element of the returned array must have keys n1 and tirage_du, or parsing in callAPI
     * fails.
     */
    private String API_URL = "http://lottoapi.example/loto_canada_api/Api/getAllAtlantic_TAG" ;
    private AtlanticTag atlanticTag;
    RVAdapter rva;
    List<AtlanticTag> AtlanticTagHistoriques;
    InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same static counter is raised by the Salsa Bingo history screen, so visits to either
        // screen move toward the next ad.
        GlobalVariable.count++ ;

        // A counter at 5 becomes 6 here, is reset to 0 and triggers an interstitial; the next five
        // visits only count.
        if( GlobalVariable.count == 6 )
        {
            GlobalVariable.count = 0;

            // Prepare an Interstitial Ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // Tell the Google Mobile Ads SDK to load an ad.
            requestNewInterstitial();
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

        setContentView(R.layout.activity_atlantic_tag_historical);
        setTitle("TAG - Historical" );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AtlanticTagHistoriques = new ArrayList<>();

        // The request is only queued here. Its response arrives on the main thread after onCreate
        // returns, once recyclerView below is assigned.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Needs mInterstitialAd to be already created with its unit id; the emulator is marked as a
     * test device.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The up arrow arrives as android.R.id.home and finishes this screen; other items go to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Reads the list it was given by reference, so its row count is the number of draws parsed.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        List<AtlanticTag> AtlanticTagHistoriqueList;

        RVAdapter(List<AtlanticTag> AtlanticTagHistoriques) {
            this.AtlanticTagHistoriqueList = AtlanticTagHistoriques;
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.atlantic_tag_cardview_item, parent, false);
            return new AdapterViewHolder(v);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return AtlanticTagHistoriqueList.size();
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder holder, final int position) {

            // Each card shows only the draw date and the single n1 value.
            holder.txtTirageDu.setText(AtlanticTagHistoriqueList.get(position).getTirage_du());
            holder.txtN1.setText(AtlanticTagHistoriqueList.get(position).getN1());

        }

        /**
         * Views are found once per created holder and reused when the card is recycled;
         * atlantic_tag_cardview_item must contain cv, txt_tirage_du and txt_n1.
         */
        public class AdapterViewHolder extends RecyclerView.ViewHolder {
            CardView cv;

            TextView txtTirageDu;
            TextView txtN1;


            AdapterViewHolder(final View itemView) {

                super(itemView);
                this.cv = itemView.findViewById(R.id.cv);
                this.txtTirageDu = itemView.findViewById(R.id.txt_tirage_du);
                this.txtN1 = itemView.findViewById(R.id.txt_n1);


            }
        }
    }



    /**
     * Opens the loading dialog and queues a GET; both the success path and the error path close
     * it.
     */
    private void callAPI() {
        Message.showLoadingDialog("Veuillez patienter...", this );
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {

                    // Clearing first prevents duplicate rows if a response is handled again.
                    AtlanticTagHistoriques.clear();
                    for (int i = 0; i < response.length(); i++) {
                        atlanticTag = new AtlanticTag();
                        // A missing key throws JSONException, which skips setting the adapter and
                        // goes to the catch.
                        atlanticTag.setN1(response.getJSONObject(i).getString("n1"));

                        atlanticTag.setTirage_du(response.getJSONObject(i).getString("tirage_du"));

                        AtlanticTagHistoriques.add(atlanticTag);

                    }


                    // A new adapter is attached over the rebuilt list, and only then is the dialog
                    // closed.
                    rva = new RVAdapter(AtlanticTagHistoriques);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();

                }catch (Exception ex){
                    // A parsing failure closes the dialog and shows the exception message in an
                    // error dialog.
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(), AtlanticTagHistoricalActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout or HTTP error status: the dialog closes and Volley's message is
                // shown.
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(), AtlanticTagHistoricalActivity.this);
            }
        });

        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }
}
