/*
 * Shows a service engineer's past service visits in a list, fetched from a fixed history endpoint
 * by one Volley GET. onCreate wires the retry row, toolbar and list, then calls getHistory only
 * when Internet_ConnectivityStatus reports a connection. getHistory shows the progress dialog and
 * queues the request. The response listener turns the JSON into SEH_Model objects and hands them
 * to SEH_Adapter. The retry row (a message plus a button) is the one display for every failure and
 * for an empty result: it starts hidden, is hidden again before each retry, and is shown on a
 * network error, a parse error or an empty list.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.bellemex.Adapter.SEH_Adapter;
import com.bellemex.model.SEH_Model;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service_Engineer_History extends AppCompatActivity {
    String urlParameters;
    /**
     * Rebuilt from scratch on each successful parse, so a repeated fetch replaces the previous
     * rows rather than appending to them.
     */
    ArrayList<SEH_Model> al_SEH_Model;
    ListView lv_SEH;
    int i = 0;
    /**
     * Created once in onCreate and reused by every fetch; getHistory shows it, and the response
     * and error listeners both close it.
     */
    private ProgressDialog progressDialog;
    Toolbar toolbar;

    //No Internet Connection
    Internet_ConnectivityStatus internet_connectivityStatus;

    //Fetch Again
    TableRow idFetchAgainAssignedService;
    /**
     * The button inside the retry row; before the row is made visible, its message text is set to
     * say whether nothing was found or the fetch failed.
     */
    Button fetchAgainAssignedService;
    TextView fetchAgainAssignedServiceMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service__engineer__history);

        //initialize Controller
        idFetchAgainAssignedService = (TableRow) findViewById(R.id.idFetchAgainAssignedService);
        // Hidden at start so it appears only after a fetch fails, parses badly or returns nothing,
        // or when the device is offline.
        idFetchAgainAssignedService.setVisibility(View.GONE);
        fetchAgainAssignedService = (Button) findViewById(R.id.fetchAgainAssignedService);
        fetchAgainAssignedServiceMessage = (TextView) findViewById(R.id.fetchAgainAssignedServiceMessage);

        //Click Event to Fetch the details again
        fetchAgainAssignedService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the row before refetching means it reappears only if this new attempt
                // also fails or is empty; the same button also retries after an empty result.
                idFetchAgainAssignedService.setVisibility(View.GONE);
                getHistory();
            }
        });
        // Must exist before getHistory runs, because getHistory calls show() on it straight away.
        progressDialog = new ProgressDialog(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_ServiceHistory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow acts as the Back key and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lv_SEH = (ListView) findViewById(R.id.lv_SEH);
        internet_connectivityStatus = new Internet_ConnectivityStatus();
        // Fetch only when connected. Otherwise the NoInternet_Connection screen opens, and this
        // activity is not finished, so it stays behind with an empty list and the retry row.
        if (internet_connectivityStatus.isConnected(this)) {
            getHistory();

        } else {
            fetchAgainAssignedServiceMessage.setText("Unable To Fetch Service History!");
            idFetchAgainAssignedService.setVisibility(View.VISIBLE);
            Intent i = new Intent(this, NoInternet_Connection.class);
            startActivity(i);
        }
    }

    /**
     * The response must be a JSON object whose array sits under the key "responce", spelled
     * exactly so. On a JSONException no adapter is set and the retry row shows, as for a failed
     * request.
     */
    private void getHistory() {
        //Method for data fetching
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        String tag_json_req = "user_login";
        // The URL is fixed, and the request carries no query parameters and overrides no headers.
        StringRequest data = new StringRequest(Request.Method.GET, "http://service-api.example/api/ServiceHistory",
                response -> {
                    // Dismissed before parsing, so the dialog closes even when parsing then
                    // throws.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // fetching the history response from the array
                        JSONArray jsonArray = jsonObject.getJSONArray("responce");
                        // A fresh list for each response; if an element fails to parse, this
                        // partial list is dropped and any adapter set by an earlier fetch stays on
                        // screen.
                        al_SEH_Model = new ArrayList<>();
                        //getting values from the json array of the response
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SEH_Model seh_model = new SEH_Model();
                            JSONObject jsonObjectHistory = jsonArray.getJSONObject(i);

                            // Each of the nine keys is required. getString throws JSONException on
                            // a missing key, which ends the whole loop rather than skipping the
                            // element. completeStatus and complitedStatus are two separate keys,
                            // and each goes to its own setter.
                            String ticket = jsonObjectHistory.getString("ticket");
                            String machineModel = jsonObjectHistory.getString("machineModel");
                            String serialNo = jsonObjectHistory.getString("serialNo");
                            String completeStatus = jsonObjectHistory.getString("completeStatus");
                            String visitDate = jsonObjectHistory.getString("visitDate");
                            String visitTime = jsonObjectHistory.getString("visitTime");
                            String dueHMR = jsonObjectHistory.getString("dueHMR");
                            String location = jsonObjectHistory.getString("location");
                            String complitedStatus = jsonObjectHistory.getString("complitedStatus");

                            seh_model.setTicket(ticket);
                            seh_model.setMachineModel(machineModel);
                            seh_model.setSerialNo(serialNo);
                            seh_model.setCompleteStatus(completeStatus);
                            seh_model.setVisitDate(visitDate);
                            seh_model.setVisitTime(visitTime);
                            seh_model.setDueHMR(dueHMR);
                            seh_model.setLocation(location);
                            seh_model.setComplitedStatus(complitedStatus);

                            al_SEH_Model.add(seh_model);
                        }
                        // setting fetchAgainAssignedServiceMessage and idFetchAgainAssignedService if list is empty
                        if (al_SEH_Model.size() < 1)
                        {
                            // Example: a body of {"responce":[]} gives zero models, so this
                            // message shows. The adapter below is still set with the empty list,
                            // which clears any rows from an earlier fetch.
                            fetchAgainAssignedServiceMessage.setText("No Service History Found!");
                            idFetchAgainAssignedService.setVisibility(View.VISIBLE);

                        }
                        //setting adapter
                        lv_SEH.setAdapter(new SEH_Adapter(Service_Engineer_History.this, al_SEH_Model));
                    } catch (JSONException e) {
                        //in case of problem with data parsing
                        e.printStackTrace();
                        fetchAgainAssignedServiceMessage.setText("Unable To Fetch Service History!");
                        idFetchAgainAssignedService.setVisibility(View.VISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        /*
                         * if an error response comes through the volley network then
                         *set fetchAgainAssignedServiceMessage and idFetchAgainAssignedService
                         */
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The VolleyError is not examined, so a timeout, an HTTP error status and
                        // a lost connection all give this same message as a parse failure.
                        fetchAgainAssignedServiceMessage.setText("Unable To Fetch Service History!");
                        idFetchAgainAssignedService.setVisibility(View.VISIBLE);

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Returns an empty map and logs it as {}, so the request supplies no form fields.
                Map<String, String> params = new HashMap<>();
                Log.d("params are :", "" + params);
                return params;
            }
        };
        // A 30000 ms timeout with 0 retries makes this a single attempt that reaches the error
        // listener after 30 seconds without a reply. The backoff multiplier has no effect when
        // there are no retries.
        data.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding all the details in volley Request Queue
        VolleySingleton.getInstance().getRequestQueue().add(data).addMarker(tag_json_req);

    }


}
