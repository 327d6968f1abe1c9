/*
 * Shows a scrollable history of KENO draws fetched as a JSON array from a remote API, one card per
 * draw with its date and twenty numbers. onCreate bumps a shared launch counter that brings up an
 * interstitial ad every sixth time, sets up the layout, queues the request through callAPI, then
 * prepares the RecyclerView and the banner ad. callAPI turns each JSON object into an AtlanticKeno
 * carrying keys n1 to n20 plus tirage_du, appends it to the AtlanticKenoHistoriques list and
 * attaches a new RVAdapter over that same list. The adapter inflates one card per row and copies
 * the twenty numbers and the date into its text views. A loading dialog stays up from the moment
 * the request is queued until either listener closes it.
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
import com.welveza.atlantic.atlanticlotteryresults.Models.AtlanticKeno;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AtlanticKenoHistoricalActivity extends AppCompatActivity {
    /**
     * Scratch reference reused by the parsing loop; each iteration assigns a fresh instance, so
     * the list holds distinct objects.
     */
    private AtlanticKeno atlanticKeno;
    private String API_URL = "http://lottery-api.example/loto_canada_api/Api/getAllAtlantic_KENO";
    /**
     * Backing list shared by reference with the adapter; callAPI clears and refills it, so it must
     * exist before callAPI runs.
     */
    List<AtlanticKeno> AtlanticKenoHistoriques;
    InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    RVAdapter rva;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GlobalVariable.count is static and also bumped by the other historical screens, so
        // openings of any of them count toward the same cycle: counts 1 to 5 show nothing, the
        // sixth builds the ad and resets the count to 0.
        GlobalVariable.count++;

        if (GlobalVariable.count==6){
            GlobalVariable.count = 0;
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            requestNewInterstitial();

            // The listener shows the ad as soon as loading finishes, so it appears over this
            // screen without any further call; if loading fails nothing is shown.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

        setContentView(R.layout.activity_atlantic_keno_historical);
        setTitle("KENO - Historical");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AtlanticKenoHistoriques = new ArrayList< >();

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
     * only after that object is created and given its unit id in onCreate.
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
     * Keeps the list it is given by reference rather than copying it, so later changes to that
     * list appear once the RecyclerView rebinds.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        List<AtlanticKeno> AtlanticKenoHistoriqueList;

        RVAdapter (List<AtlanticKeno> AtlanticKenoHistoriques) {
            this.AtlanticKenoHistoriqueList = AtlanticKenoHistoriques;
        }

       @Override
       public RVAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // attachToRoot is false because the RecyclerView adds the row itself; parent is still
           // passed so the card's layout params are applied.
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.atlantic_keno_cardview_item, parent, false);
           return new AdapterViewHolder(v);
       }

       @Override
       public void onBindViewHolder(AdapterViewHolder holder, int position) {
           // position runs from 0 to getItemCount() minus 1; the date and each of the twenty
           // number strings go into the matching view, for example getN20() into txtN20, exactly
           // as received from the JSON.
           holder.txtTirageDu.setText(AtlanticKenoHistoriqueList.get(position).getTirage_du());
           holder.txtN1.setText(AtlanticKenoHistoriqueList.get(position).getN1());
           holder.txtN2.setText(AtlanticKenoHistoriqueList.get(position).getN2());
           holder.txtN3.setText(AtlanticKenoHistoriqueList.get(position).getN3());
           holder.txtN4.setText(AtlanticKenoHistoriqueList.get(position).getN4());
           holder.txtN5.setText(AtlanticKenoHistoriqueList.get(position).getN5());
           holder.txtN6.setText(AtlanticKenoHistoriqueList.get(position).getN6());
           holder.txtN7.setText(AtlanticKenoHistoriqueList.get(position).getN7());
           holder.txtN8.setText(AtlanticKenoHistoriqueList.get(position).getN8());
           holder.txtN9.setText(AtlanticKenoHistoriqueList.get(position).getN9());
           holder.txtN10.setText(AtlanticKenoHistoriqueList.get(position).getN10());
           holder.txtN11.setText(AtlanticKenoHistoriqueList.get(position).getN11());
           holder.txtN12.setText(AtlanticKenoHistoriqueList.get(position).getN12());
           holder.txtN13.setText(AtlanticKenoHistoriqueList.get(position).getN13());
           holder.txtN14.setText(AtlanticKenoHistoriqueList.get(position).getN14());
           holder.txtN15.setText(AtlanticKenoHistoriqueList.get(position).getN15());
           holder.txtN16.setText(AtlanticKenoHistoriqueList.get(position).getN16());
           holder.txtN17.setText(AtlanticKenoHistoriqueList.get(position).getN17());
           holder.txtN18.setText(AtlanticKenoHistoriqueList.get(position).getN18());
           holder.txtN19.setText(AtlanticKenoHistoriqueList.get(position).getN19());
           holder.txtN20.setText(AtlanticKenoHistoriqueList.get(position).getN20());
       }

       @Override
       public void onAttachedToRecyclerView(RecyclerView recyclerView) {
           super.onAttachedToRecyclerView(recyclerView);
       }

       @Override
       public int getItemCount() {
           // Zero when the response held an empty array, which leaves the screen with no rows.
           return AtlanticKenoHistoriqueList.size();
       }

        /**
         * Looks up the card's twenty-one text views once per inflated row so onBindViewHolder can
         * reuse them each time the row is recycled; each id must exist in the KENO card layout or
         * its field stays null.
         */
        public class AdapterViewHolder extends RecyclerView.ViewHolder {
            CardView cv;

            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;
            TextView txtN7;
            TextView txtN8;
            TextView txtN9;
            TextView txtN10;
            TextView txtN11;
            TextView txtN12;
            TextView txtN13;
            TextView txtN14;
            TextView txtN15;
            TextView txtN16;
            TextView txtN17;
            TextView txtN18;
            TextView txtN19;
            TextView txtN20;

            AdapterViewHolder(View itemView) {
                super(itemView);
                cv = itemView.findViewById(R.id.cv);
                txtTirageDu = itemView.findViewById(R.id.txt_tirage_du);
                txtN1 = itemView.findViewById(R.id.txt_n1);
                txtN2 = itemView.findViewById(R.id.txt_n2);
                txtN3 = itemView.findViewById(R.id.txt_n3);
                txtN4 = itemView.findViewById(R.id.txt_n4);
                txtN5 = itemView.findViewById(R.id.txt_n5);
                txtN6 = itemView.findViewById(R.id.txt_n6);
                txtN7 = itemView.findViewById(R.id.txt_n7);
                txtN8 = itemView.findViewById(R.id.txt_n8);
                txtN9 = itemView.findViewById(R.id.txt_n9);
                txtN10 = itemView.findViewById(R.id.txt_n10);
                txtN11 = itemView.findViewById(R.id.txt_n11);
                txtN12 = itemView.findViewById(R.id.txt_n12);
                txtN13 = itemView.findViewById(R.id.txt_n13);
                txtN14 = itemView.findViewById(R.id.txt_n14);
                txtN15 = itemView.findViewById(R.id.txt_n15);
                txtN16 = itemView.findViewById(R.id.txt_n16);
                txtN17 = itemView.findViewById(R.id.txt_n17);
                txtN18 = itemView.findViewById(R.id.txt_n18);
                txtN19 = itemView.findViewById(R.id.txt_n19);
                txtN20 = itemView.findViewById(R.id.txt_n20);
            }
        }
    }

    private void callAPI() {
        Message.showLoadingDialog("Veuillez patienter...", AtlanticKenoHistoricalActivity.this);
        final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    // Emptied first so a repeated response replaces the rows instead of adding to
                    // them.
                    AtlanticKenoHistoriques.clear();
                    for (int i = 0; i < response.length(); i++) {
                        atlanticKeno = new AtlanticKeno();
                        // getString throws if any of the twenty-one keys is missing in any object,
                        // which jumps to the catch before any adapter is set, so none of the draws
                        // are shown.
                        atlanticKeno.setN1(response.getJSONObject(i).getString("n1"));
                        atlanticKeno.setN2(response.getJSONObject(i).getString("n2"));
                        atlanticKeno.setN3(response.getJSONObject(i).getString("n3"));
                        atlanticKeno.setN4(response.getJSONObject(i).getString("n4"));
                        atlanticKeno.setN5(response.getJSONObject(i).getString("n5"));
                        atlanticKeno.setN6(response.getJSONObject(i).getString("n6"));
                        atlanticKeno.setN7(response.getJSONObject(i).getString("n7"));
                        atlanticKeno.setN8(response.getJSONObject(i).getString("n8"));
                        atlanticKeno.setN9(response.getJSONObject(i).getString("n9"));
                        atlanticKeno.setN10(response.getJSONObject(i).getString("n10"));
                        atlanticKeno.setN11(response.getJSONObject(i).getString("n11"));
                        atlanticKeno.setN12(response.getJSONObject(i).getString("n12"));
                        atlanticKeno.setN13(response.getJSONObject(i).getString("n13"));
                        atlanticKeno.setN14(response.getJSONObject(i).getString("n14"));
                        atlanticKeno.setN15(response.getJSONObject(i).getString("n15"));
                        atlanticKeno.setN16(response.getJSONObject(i).getString("n16"));
                        atlanticKeno.setN17(response.getJSONObject(i).getString("n17"));
                        atlanticKeno.setN18(response.getJSONObject(i).getString("n18"));
                        atlanticKeno.setN19(response.getJSONObject(i).getString("n19"));
                        atlanticKeno.setN20(response.getJSONObject(i).getString("n20"));
                        atlanticKeno.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                        AtlanticKenoHistoriques.add(atlanticKeno);
                    }

                    // A new adapter is attached on each successful response.
                    rva = new RVAdapter(AtlanticKenoHistoriques);
                    recyclerView.setAdapter(rva);

                    Message.closeDialog();

                } catch (Exception ex) {
                    // The dialog is closed on every path: after success, here, and in the error
                    // listener, so it never stays up once the request ends.
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(), AtlanticKenoHistoricalActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here instead of in onResponse.
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(), AtlanticKenoHistoricalActivity.this);
            }
        });

        // Queue obtained from GlobalVariable rather than created for each request.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }
}
