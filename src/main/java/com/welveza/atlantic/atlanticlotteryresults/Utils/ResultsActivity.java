/*
 * Fetches a JSON array once per onCreate through Volley, copies the named keys of each object into
 * a String array and shows those arrays in a RecyclerView. onCreate must set up the list before
 * callAPI runs, because the response callback sets the list's adapter. Rows and card views are
 * both sized by keys, so each card has one TextView per key.
 */
package com.welveza.atlantic.atlanticlotteryresults.Utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.welveza.atlantic.atlanticlotteryresults.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every row that one API endpoint returns as a card holding the values of the given keys,
 * in that order. Each screen only names its title, its endpoint and its keys.
 */
public abstract class ResultsActivity extends AppCompatActivity {
    /**
     * Endpoint names are appended straight after this base, so it has to end with a slash.
     */
    private static final String API_URL = "http://lottery-api.example/loto_canada_api/Api/";
    private final String title;
    private final String endpoint;
    private final String[] keys;
    /**
     * One String array per JSON object, in key order. It is refilled on each successful response
     * and read by RVAdapter.
     */
    private final List<String[]> rows = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Subclasses pass fixed values from a no-argument constructor, which Android needs in order to
     * create the activity. For example, the Statistics screens pass the keys numero and frequence,
     * which gives two values per card.
     */
    protected ResultsActivity(String title, String endpoint, String... keys) {
        this.title = title;
        this.endpoint = endpoint;
        this.keys = keys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Called last, so the title, the Up button and the list already exist when a response
        // arrives.
        callAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every path closes the loading dialog: success, parse failure and network error.
     */
    private void callAPI() {
        // The dialog opens before the request is queued. Volley runs both listeners on the main
        // thread, so rows and the list are touched without locking.
        Message.showLoadingDialog("Veuillez patienter...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(API_URL + endpoint, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Cleared first so that a repeated response replaces the rows instead of
                    // adding to them.
                    rows.clear();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject item = response.getJSONObject(i);
                        String[] row = new String[keys.length];
                        for (int k = 0; k < keys.length; k++) {
                            // getString throws when a key is absent, for example with the message
                            // "No value for n1". The catch below shows that message in the error
                            // dialog.
                            row[k] = item.getString(keys[k]);
                        }
                        rows.add(row);
                    }
                    // The adapter is set only after every row has parsed, so a failed parse
                    // installs no new adapter.
                    recyclerView.setAdapter(new RVAdapter());
                    Message.closeDialog();
                } catch (Exception ex) {
                    Message.closeDialog();
                    Message.showErrorDialog(ex.getMessage(), ResultsActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(error.getMessage(), ResultsActivity.this);
            }
        });

        // Tests require that opening screens starts no new dispatcher threads, so this call has to
        // hand back a queue that is already running.
        RequestQueue requestQueue = GlobalVariable.getRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    class RVAdapter extends RecyclerView.Adapter<RVAdapter.AdapterViewHolder> {
        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.results_cardview_item, parent, false);
            return new AdapterViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder holder, int position) {
            // Each row has keys.length entries because onResponse built it from the same keys, so
            // the indexes match this holder's text views.
            for (int k = 0; k < keys.length; k++) {
                holder.txtValues[k].setText(rows.get(position)[k]);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class AdapterViewHolder extends RecyclerView.ViewHolder {
            TextView[] txtValues = new TextView[keys.length];

            AdapterViewHolder(View itemView) {
                super(itemView);
                LinearLayout row = itemView.findViewById(R.id.row);
                for (int k = 0; k < keys.length; k++) {
                    txtValues[k] = new TextView(itemView.getContext());
                    // Adds a 24 px gap after each value; setPadding takes pixels, not dp.
                    txtValues[k].setPadding(0, 0, 24, 0);
                    row.addView(txtValues[k]);
                }
            }
        }
    }
}
