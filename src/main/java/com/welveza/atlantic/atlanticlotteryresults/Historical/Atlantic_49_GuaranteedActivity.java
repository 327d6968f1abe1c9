/*
 * Shows the full history of Atlantic 49 Guaranteed draws as a scrolling list of cards fetched from
 * a remote JSON endpoint. onCreate sets up the screen, sometimes loads a full-screen ad, queues
 * the request and loads a banner ad. The request callbacks then fill a shared list and hand it to
 * the nested adapter. A blocking loading dialog from Message stays up from the start of the
 * request until one of the callbacks closes it.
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
import com.welveza.atlantic.atlanticlotteryresults.Models.Atlantic49Guaranteed;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Atlantic_49_GuaranteedActivity extends AppCompatActivity {
    /**
     * Backing list for the adapter; it is created empty in onCreate before the request is queued,
     * and it is cleared and refilled on every successful response.
     */
    List<Atlantic49Guaranteed> Atlantic49GuaranteedHistoriques;

    RecyclerView recyclerView;
    /**
     * Scratch holder for the parsing loop; each iteration assigns a fresh object, so entries
     * already added to the list are not overwritten.
     */
    private Atlantic49Guaranteed atlantic49Guaranteed;
    RVAdapter rva;
    /**
     * Only created when the open counter reaches six, so it stays null on every other opening.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlantic_49__guaranteed);

        // Show an interstitial ad on every sixth opening
        GlobalVariable.count++;
        // The counter is static and outlives each activity instance. For example, with count at 5
        // this opening raises it to 6, resets it to 0 and loads an ad, while the next five
        // openings skip this block.
        if (GlobalVariable.count == 6){
            GlobalVariable.count = 0;
            mInterstitialAd = new InterstitialAd(this);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // Request for Ads
            requestNewInterstitial();
            // Prepare an Interstitial Ad Listener
            mInterstitialAd.setAdListener(new AdListener() {
                // Loading is asynchronous and its result arrives later on the main thread, so this
                // listener, set just after loadAd, is already in place when the callback fires;
                // the ad is shown as soon as it is ready.
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

        setContentView(R.layout.activity_atlantic_tag_historical);
        setTitle("Atlantic 49 Guaranteed - Historical");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Atlantic49GuaranteedHistoriques = new ArrayList<>();
        // Queued before recyclerView is assigned; this works because Volley delivers its callbacks
        // on the main thread, which cannot run them until onCreate has returned and the view has
        // been found.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    private void requestNewInterstitial() {
        // The emulator test-device flag makes runs on an emulator receive test ads instead of live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen and reports the item as handled; any other item is
        // passed to the base class and its result returned.
        boolean returnVal = true;
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    private String API_URL = "http://lottery-api.example/loto_canada_api/Api/getAllAtlantic49Guaranteed";

    private void callAPI()
    {
        // Not cancelable, so the user waits until one of the two callbacks below closes it.
        Message.showLoadingDialog("Veuillez patienter...",this);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Clearing first keeps a repeated response from appending duplicate rows.
                    Atlantic49GuaranteedHistoriques.clear();

                    // An empty array yields an empty list and an empty screen with no error. Each
                    // element must be an object holding both the "n1" and "tirage_du" keys;
                    // otherwise getJSONObject or getString throws, and control jumps to the catch
                    // below before any adapter is set.
                    for (int i = 0; i < response.length(); i++) {
                        atlantic49Guaranteed = new Atlantic49Guaranteed();
                        atlantic49Guaranteed.setN1(response.getJSONObject(i).getString("n1"));
                        atlantic49Guaranteed.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        Atlantic49GuaranteedHistoriques.add(atlantic49Guaranteed);
                    }

                    // A new adapter is built for each response and wraps this same list object
                    // rather than a copy.
                    rva = new RVAdapter(Atlantic49GuaranteedHistoriques);
                    recyclerView.setAdapter(rva);

                    Message.closeDialog();

                }catch (Exception ex)
                {
                    // The loading dialog must be closed before the error dialog is shown, because
                    // Message keeps one dialog reference and closeDialog dismisses whichever
                    // dialog was shown last.
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(),Atlantic_49_GuaranteedActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here, using the same close-then-show order as the
                // catch block, with Volley's error message as the dialog text.
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(),Atlantic_49_GuaranteedActivity.this);
            }
        });

        // The queue is shared across screens and is created on first use.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Turns each draw entry into one card, showing its date and its number in two text views.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        List<Atlantic49Guaranteed> Atlantic49GuaranteedHistoriqueList;
        RVAdapter(List<Atlantic49Guaranteed> Atlantic49GuaranteedHistoriques){
            this.Atlantic49GuaranteedHistoriqueList = Atlantic49GuaranteedHistoriques;
        }

        @Override
        public RVAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.atlantic_49_guaranteed_cardview_item, parent, false);
            return new AdapterViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder adapterViewHolder, int position) {
            adapterViewHolder.txtTirageDu.setText(Atlantic49GuaranteedHistoriqueList.get(position).getTirage_du());
            adapterViewHolder.txtN1.setText(Atlantic49GuaranteedHistoriqueList.get(position).getN1());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // The count follows the live size of the wrapped list.
            return Atlantic49GuaranteedHistoriqueList.size();
        }

        public class AdapterViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;


            /**
             * Looks up the card's views once per inflated item, so rebinding it to another
             * position only sets text.
             */
            AdapterViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_n1);


            }
        }
    }
}
