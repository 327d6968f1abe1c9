/*
 * Shows the full history of Salsa Bingo draws as a scrolling list of cards. onCreate counts visits
 * in the shared GlobalVariable.count to decide whether to show a full-screen ad, sets up the list
 * and a banner ad, and starts callAPI. callAPI fetches a JSON array over HTTP through Volley. Its
 * response listener turns each element into an AtlanticSalsa holding 28 number strings and a draw
 * date, refills AtlanticSalsaHistoriques, and attaches a new RVAdapter that copies each model into
 * the 29 text views of a card. A loading dialog from Message stays open from the request until the
 * success or failure path closes it.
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
import com.welveza.atlantic.atlanticlotteryresults.Models.AtlanticSalsa;
import com.welveza.atlantic.atlanticlotteryresults.R;
import com.welveza.atlantic.atlanticlotteryresults.Utils.GlobalVariable;
import com.welveza.atlantic.atlanticlotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AtlanticSalsaHistoricalActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Endpoint returning every draw as one JSON array; each element must carry keys n1 to n28 and
     * tirage_du, or parsing in callAPI fails.
     */
    private String API_URL = "http://lottoapi.example/loto_canada_api/Api/getAllAtlantic_Salsa_Bing" ;
    /**
     * Scratch reference given a fresh model on every loop pass in onResponse; afterwards it only
     * points at the last parsed draw.
     */
    private AtlanticSalsa atlanticSalsa;
    RVAdapter rva;
    /**
     * Created in onCreate and passed by reference to RVAdapter, so the adapter reads this same
     * list rather than a copy.
     */
    List<AtlanticSalsa> AtlanticSalsaHistoriques;
    /**
     * Stays null unless this onCreate was the visit that brought the counter to 6.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The counter is static and shared; the TAG history screen increments it too, so the ad
        // cadence counts visits across screens.
        GlobalVariable.count++ ;

        // Starting from 0, visits one to five only raise the counter, the sixth makes it 6, resets
        // it to 0 and loads an interstitial, and the seventh begins the next cycle of six.
        if( GlobalVariable.count == 6 )
        {
            GlobalVariable.count = 0;

            // Prepare an Interstitial Ad
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // Tell the Google Mobile Ads SDK to load an ad.
            requestNewInterstitial();
            // The ad is shown as soon as loading finishes; isLoaded is checked again before show.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

        setContentView(R.layout.activity_atlantic_salsa_historical);
        setTitle("Salsa Bingo - Historical");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AtlanticSalsaHistoriques = new ArrayList<>();

        // callAPI only queues the request. Volley delivers the response on the main thread after
        // onCreate returns, so recyclerView, assigned just below, is set before the listener uses
        // it.
        callAPI();
        recyclerView = findViewById(R.id.rv);
        // Declares that the RecyclerView's own size does not depend on its contents, so item
        // changes need not re-measure the whole view.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // Banner setup does not depend on the data request and runs whether or not the fetch later
        // succeeds.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Builds a request that marks the emulator as a test device and starts loading into
     * mInterstitialAd; it needs mInterstitialAd already created with its unit id set.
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

        // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // previous screen and true marks the event as handled, while other items fall through to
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
     * Adapter over draws; it keeps the list passed in, so the row count and contents follow that
     * list.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        List<AtlanticSalsa> AtlanticSalsaHistoriqueList;

        RVAdapter(List<AtlanticSalsa> AtlanticSalsaHistoriques) {
            this.AtlanticSalsaHistoriqueList = AtlanticSalsaHistoriques;
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.atlantic_salsa_cardview_item, parent, false);
            return new AdapterViewHolder(v);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // An empty response gives 0, and the list shows no cards.
            return AtlanticSalsaHistoriqueList.size();
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder holder, final int position) {
            // Copies the draw at this position into the card: the model's N1 to N28 values go to
            // txtN1 to txtN28 in order, and the draw date goes to txtTirageDu.
            holder.txtN1.setText(AtlanticSalsaHistoriqueList.get(position).getN1());
            holder.txtN2.setText(AtlanticSalsaHistoriqueList.get(position).getN2());
            holder.txtN3.setText(AtlanticSalsaHistoriqueList.get(position).getN3());
            holder.txtN4.setText(AtlanticSalsaHistoriqueList.get(position).getN4());
            holder.txtN5.setText(AtlanticSalsaHistoriqueList.get(position).getN5());
            holder.txtN6.setText(AtlanticSalsaHistoriqueList.get(position).getN6());
            holder.txtN7.setText(AtlanticSalsaHistoriqueList.get(position).getN7());
            holder.txtN8.setText(AtlanticSalsaHistoriqueList.get(position).getN8());
            holder.txtN9.setText(AtlanticSalsaHistoriqueList.get(position).getN9());
            holder.txtN10.setText(AtlanticSalsaHistoriqueList.get(position).getN10());



            holder.txtN11.setText(AtlanticSalsaHistoriqueList.get(position).getN11());
            holder.txtN12.setText(AtlanticSalsaHistoriqueList.get(position).getN12());
            holder.txtN13.setText(AtlanticSalsaHistoriqueList.get(position).getN13());
            holder.txtN14.setText(AtlanticSalsaHistoriqueList.get(position).getN14());
            holder.txtN15.setText(AtlanticSalsaHistoriqueList.get(position).getN15());
            holder.txtN16.setText(AtlanticSalsaHistoriqueList.get(position).getN16());
            holder.txtN17.setText(AtlanticSalsaHistoriqueList.get(position).getN17());
            holder.txtN18.setText(AtlanticSalsaHistoriqueList.get(position).getN18());
            holder.txtN19.setText(AtlanticSalsaHistoriqueList.get(position).getN19());
            holder.txtN20.setText(AtlanticSalsaHistoriqueList.get(position).getN20());



            holder.txtN21.setText(AtlanticSalsaHistoriqueList.get(position).getN21());
            holder.txtN22.setText(AtlanticSalsaHistoriqueList.get(position).getN22());
            holder.txtN23.setText(AtlanticSalsaHistoriqueList.get(position).getN23());
            holder.txtN24.setText(AtlanticSalsaHistoriqueList.get(position).getN24());
            holder.txtN25.setText(AtlanticSalsaHistoriqueList.get(position).getN25());
            holder.txtN26.setText(AtlanticSalsaHistoriqueList.get(position).getN26());
            holder.txtN27.setText(AtlanticSalsaHistoriqueList.get(position).getN27());
            holder.txtN28.setText(AtlanticSalsaHistoriqueList.get(position).getN28());



            holder.txtTirageDu.setText(AtlanticSalsaHistoriqueList.get(position).getTirage_du());

        }

        /**
         * Looks up the card's views once when the holder is created, so binding a recycled card
         * needs no further lookups. The ids cv, txt_tirage_du and txt_n1 to txt_n28 are expected
         * in atlantic_salsa_cardview_item.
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

            TextView txtN21;
            TextView txtN22;
            TextView txtN23;
            TextView txtN24;
            TextView txtN25;
            TextView txtN26;
            TextView txtN27;
            TextView txtN28;

            AdapterViewHolder(final View itemView) {

                super(itemView);
                this.cv = itemView.findViewById(R.id.cv);
                this.txtTirageDu = itemView.findViewById(R.id.txt_tirage_du);
                this.txtN1 = itemView.findViewById(R.id.txt_n1);
                this.txtN2 = itemView.findViewById(R.id.txt_n2);
                this.txtN3 = itemView.findViewById(R.id.txt_n3);
                this.txtN4 = itemView.findViewById(R.id.txt_n4);
                this.txtN5 = itemView.findViewById(R.id.txt_n5);
                this.txtN6 = itemView.findViewById(R.id.txt_n6);
                this.txtN7 = itemView.findViewById(R.id.txt_n7);
                this.txtN8 = itemView.findViewById(R.id.txt_n8);
                this.txtN9 = itemView.findViewById(R.id.txt_n9);
                this.txtN10 = itemView.findViewById(R.id.txt_n10);


                this.txtN11 = itemView.findViewById(R.id.txt_n11);
                this.txtN12 = itemView.findViewById(R.id.txt_n12);
                this.txtN13 = itemView.findViewById(R.id.txt_n13);
                this.txtN14 = itemView.findViewById(R.id.txt_n14);
                this.txtN15 = itemView.findViewById(R.id.txt_n15);
                this.txtN16 = itemView.findViewById(R.id.txt_n16);
                this.txtN17 = itemView.findViewById(R.id.txt_n17);
                this.txtN18 = itemView.findViewById(R.id.txt_n18);
                this.txtN19 = itemView.findViewById(R.id.txt_n19);
                this.txtN20 = itemView.findViewById(R.id.txt_n20);

                this.txtN21 = itemView.findViewById(R.id.txt_n21);
                this.txtN22 = itemView.findViewById(R.id.txt_n22);
                this.txtN23 = itemView.findViewById(R.id.txt_n23);
                this.txtN24 = itemView.findViewById(R.id.txt_n24);
                this.txtN25 = itemView.findViewById(R.id.txt_n25);
                this.txtN26 = itemView.findViewById(R.id.txt_n26);
                this.txtN27 = itemView.findViewById(R.id.txt_n27);
                this.txtN28 = itemView.findViewById(R.id.txt_n28);

            }
        }
    }



    /**
     * Shows the loading dialog, then queues a GET for the JSON array. Both the success listener
     * and the error listener close that dialog.
     */
    private void callAPI() {
        Message.showLoadingDialog("Veuillez patienter...", this );
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {

                    // Clearing first keeps a repeated response from adding the same draws a second
                    // time.
                    AtlanticSalsaHistoriques.clear();
                    // Keeps the server's order, so array element i becomes row i; an empty array
                    // leaves the list empty.
                    for (int i = 0; i < response.length(); i++) {
                        atlanticSalsa = new AtlanticSalsa();
                        // getString throws JSONException when a key is missing. That jumps to the
                        // catch with the list only partly filled, and no adapter is attached in
                        // this call.
                        atlanticSalsa.setN1(response.getJSONObject(i).getString("n1"));
                        atlanticSalsa.setN2(response.getJSONObject(i).getString("n2"));
                        atlanticSalsa.setN3(response.getJSONObject(i).getString("n3"));
                        atlanticSalsa.setN4(response.getJSONObject(i).getString("n4"));
                        atlanticSalsa.setN5(response.getJSONObject(i).getString("n5"));
                        atlanticSalsa.setN6(response.getJSONObject(i).getString("n6"));
                        atlanticSalsa.setN7(response.getJSONObject(i).getString("n7"));
                        atlanticSalsa.setN8(response.getJSONObject(i).getString("n8"));
                        atlanticSalsa.setN9(response.getJSONObject(i).getString("n9"));
                        atlanticSalsa.setN10(response.getJSONObject(i).getString("n10"));

                        atlanticSalsa.setN11(response.getJSONObject(i).getString("n11"));
                        atlanticSalsa.setN12(response.getJSONObject(i).getString("n12"));
                        atlanticSalsa.setN13(response.getJSONObject(i).getString("n13"));
                        atlanticSalsa.setN14(response.getJSONObject(i).getString("n14"));
                        atlanticSalsa.setN15(response.getJSONObject(i).getString("n15"));
                        atlanticSalsa.setN16(response.getJSONObject(i).getString("n16"));
                        atlanticSalsa.setN17(response.getJSONObject(i).getString("n17"));
                        atlanticSalsa.setN18(response.getJSONObject(i).getString("n18"));
                        atlanticSalsa.setN19(response.getJSONObject(i).getString("n19"));
                        atlanticSalsa.setN20(response.getJSONObject(i).getString("n20"));

                        atlanticSalsa.setN21(response.getJSONObject(i).getString("n21"));
                        atlanticSalsa.setN22(response.getJSONObject(i).getString("n22"));
                        atlanticSalsa.setN23(response.getJSONObject(i).getString("n23"));
                        atlanticSalsa.setN24(response.getJSONObject(i).getString("n24"));
                        atlanticSalsa.setN25(response.getJSONObject(i).getString("n25"));
                        atlanticSalsa.setN26(response.getJSONObject(i).getString("n26"));
                        atlanticSalsa.setN27(response.getJSONObject(i).getString("n27"));
                        atlanticSalsa.setN28(response.getJSONObject(i).getString("n28"));


                        atlanticSalsa.setTirage_du(response.getJSONObject(i).getString("tirage_du"));

                        AtlanticSalsaHistoriques.add(atlanticSalsa);

                    }


                    // A fresh adapter is built over the now-filled list, instead of notifying an
                    // existing one, and the dialog closes only after it is attached.
                    rva = new RVAdapter(AtlanticSalsaHistoriques);
                    recyclerView.setAdapter(rva);
                    Message.closeDialog();

                }catch (Exception ex){
                    // Any exception during parsing or binding closes the loading dialog and shows
                    // the exception's message in an error dialog.
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(), AtlanticSalsaHistoricalActivity.this);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on network failures, timeouts and error HTTP statuses, and no
                // adapter is attached in that case.
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(), AtlanticSalsaHistoricalActivity.this);
            }
        });

        // The queue comes from GlobalVariable. Adding the request starts it in the background, and
        // the listeners run later on the main thread.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }
}
