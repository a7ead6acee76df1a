/*
 * Shows the next day's assigned service jobs, following the same pattern as the today list but
 * fetched from a separate GetTomorrowWork endpoint. onCreate sets up the retry row, toolbar and
 * list, then calls getTomWorkdetails only if Internet_ConnectivityStatus reports a connection. The
 * response must be a bare JSON array whose elements carry the same twelve keys as today's work.
 * Each element becomes a TodayWork, and the list is displayed through TodayWorkAdapter. A network
 * error, a parse error or an empty array reveals the retry row with a message saying which case
 * occurred.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellemex.Adapter.TodayWorkAdapter;
import com.bellemex.Adapter.TomorrowWorkAdapter;
import com.bellemex.model.TodayWork;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TomorrowWorkList extends AppCompatActivity {
    ListView tomorrow_list;
    Toolbar toolbar;
    private ProgressDialog progressDialog;
    private int i = 0;
    int k = 0;
    /**
     * Holds TodayWork objects because tomorrow's entries carry the same fields; it is rebuilt on
     * every response.
     */
    ArrayList<TodayWork> arrayListTomorroWork;
    TomorrowWorkAdapter adapter;

    //Fetch Again
    TableRow idFetchAgainTomorrowWork;
    Button fetchAgainTomorrowWork;
    TextView fetchAgainTomorrowWorkMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tom_work);

        //initialize Controller
        idFetchAgainTomorrowWork = findViewById(R.id.idFetchAgainTomorrowWork);
        // Hidden at start; it is shown only by the offline branch or by a failed or empty fetch.
        idFetchAgainTomorrowWork.setVisibility(View.GONE);
        fetchAgainTomorrowWork = findViewById(R.id.fetchAgainTomorrowWork);
        fetchAgainTomorrowWorkMessage = findViewById(R.id.fetchAgainTomorrowWorkMessage);

        //Click Event to Fetch the details again
        fetchAgainTomorrowWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before refetching so the row reappears only if this attempt also fails or
                // comes back empty.
                idFetchAgainTomorrowWork.setVisibility(View.GONE);
                getTomWorkdetails();
            }
        });

        // Checked only here; a retry press goes straight to the request without checking again.
        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();
        toolbar = (Toolbar) findViewById(R.id.toolbar_tom_work);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must be created before getTomWorkdetails, which calls show() on it first thing.
        progressDialog = new ProgressDialog(this);
        tomorrow_list = (ListView) findViewById(R.id.tom_work_list);
        // Fetch only when connected. Otherwise NoInternet_Connection opens, and this activity
        // remains with no list and the retry row showing.
        if (internet_connectivityStatus.isConnected(this)) {
            getTomWorkdetails();
        } else {
            fetchAgainTomorrowWorkMessage.setText("Unable To Fetch Tomorrow's Work!");
            idFetchAgainTomorrowWork.setVisibility(View.VISIBLE);
            Intent i = new Intent(this, NoInternet_Connection.class);
            startActivity(i);
        }


    }

    /**
     * Queues one GET with a 30-second timeout and no retries. Every result arrives through the two
     * listeners below, which are the only places the dialog is closed.
     */
    private void getTomWorkdetails() {
        //Tomorrow's work list details
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        String tag_json_req = "user_login";
        StringRequest data = new StringRequest(Request.Method.GET, "http://service-api.example/api/GetTomorrowWork",
                response -> {
                    // Closed before parsing, so a parse error needs no second dismiss in the
                    // catch.
                    progressDialog.dismiss();
                    try {
                        // A top-level JSON object instead of an array throws here and goes to the
                        // catch.
                        JSONArray jsonArray = new JSONArray(response);
                        arrayListTomorroWork = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TodayWork myTomoroWork = new TodayWork();
                            JSONObject jsonObjectTodayWork = jsonArray.getJSONObject(i);
                            // Each of the twelve keys is required. A missing one throws, no
                            // adapter is set for this response and the retry row shows.
                            myTomoroWork.setTickectNo(jsonObjectTodayWork.getString("tICKET_NO"));
                            myTomoroWork.setManager(jsonObjectTodayWork.getString("mANAGER"));
                            myTomoroWork.setManagerId(jsonObjectTodayWork.getString("mANAGER_EMPID"));
                            myTomoroWork.setServiceEngineer(jsonObjectTodayWork.getString("sERVICEENGINEER"));
                            myTomoroWork.setServiceEngineerId(jsonObjectTodayWork.getString("sERVICEENGINEER_EMPID"));
                            myTomoroWork.setVisitDate(jsonObjectTodayWork.getString("vISITDATE"));
                            myTomoroWork.setVisitTime(jsonObjectTodayWork.getString("vISITTIME"));
                            myTomoroWork.setMachine(jsonObjectTodayWork.getString("mACHINE"));
                            myTomoroWork.setMachineSlNo(jsonObjectTodayWork.getString("mACHINESERIALNO"));
                            myTomoroWork.setCoverage(jsonObjectTodayWork.getString("cOVERAGE"));
                            myTomoroWork.setCoverageDetails(jsonObjectTodayWork.getString("cOVERAGEDETAIL"));
                            myTomoroWork.setPriority(jsonObjectTodayWork.getString("pRIORITY"));
                            arrayListTomorroWork.add(myTomoroWork);
                        }
                        if(arrayListTomorroWork.size()<1)
                        {
                            // Example: a body of [] builds no items, so this message shows. The
                            // adapter is still set with the empty list, which clears earlier rows.
                            fetchAgainTomorrowWorkMessage.setText("No Tomorrow's Work Found!");
                            idFetchAgainTomorrowWork.setVisibility(View.VISIBLE);

                        }
                        // The list is shown with TodayWorkAdapter, which takes the same TodayWork
                        // items as the today screen.
                        tomorrow_list.setAdapter(new TodayWorkAdapter(TomorrowWorkList.this, arrayListTomorroWork));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // No adapter is set on a parse failure, so rows from a previous successful
                        // fetch stay visible beneath the retry row.
                        fetchAgainTomorrowWorkMessage.setText("Unable To Fetch Tomorrow's Work!");
                        idFetchAgainTomorrowWork.setVisibility(View.VISIBLE);
                    }
                }
               ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The VolleyError is ignored; a 30-second timeout, an HTTP error status and a lost
                // connection all show the same text.
                fetchAgainTomorrowWorkMessage.setText("Unable To Fetch Tomorrow's Work!");
                idFetchAgainTomorrowWork.setVisibility(View.VISIBLE);

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // An empty map, logged as {}, so the request supplies no form parameters.
                Map<String, String> params = new HashMap<>();
                Log.d("params are :", "" + params);
                return params;
            }
        };
        // A 30000 ms timeout with 0 retries allows one attempt only, so a slow server reaches the
        // error listener after about 30 seconds. The backoff multiplier has no effect without
        // retries.
        data.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // addMarker records "user_login" in Volley's debug event log only; it is not the tag that
        // RequestQueue.cancelAll matches.
        VolleySingleton.getInstance().getRequestQueue().add(data).addMarker(tag_json_req);

    }
}
