/*
 * Shows the day's assigned service jobs in a list fetched by one Volley GET from a fixed endpoint.
 * onCreate wires the retry row, toolbar and list, then calls getTodayWorkDetails only when
 * Internet_ConnectivityStatus reports a connection. The response body must be a bare JSON array;
 * each element becomes a TodayWork, and the finished list is handed to TodayWorkAdapter. The retry
 * row is shown on a network error, a parse error or an empty array, and its message says which
 * case occurred.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellemex.Adapter.TodayWorkAdapter;
import com.bellemex.model.TodayWork;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayWorkList extends AppCompatActivity {
    ListView today_list;
    Toolbar toolbar;

    private ProgressDialog progressDialog;
    private int i = 0;
    int k = 0;
    /**
     * Replaced by a new list on every response, so a retry never duplicates rows.
     */
    ArrayList<TodayWork> arrayListTodayWork;
    TodayWorkAdapter adapter;

    //Fetch Again
    TableRow idFetchAgainTodayWork;
    Button fetchAgainTodayWork;
    TextView fetchAgainTodayWorkMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todays_work);

        //initialize Controller
        idFetchAgainTodayWork = (TableRow) findViewById(R.id.idFetchAgainTodayWork);
        // Starts hidden; only a failure, an empty result or the offline branch reveals it.
        idFetchAgainTodayWork.setVisibility(View.GONE);
        fetchAgainTodayWork = (Button) findViewById(R.id.fetchAgainTodayWork);
        fetchAgainTodayWorkMessage = (TextView) findViewById(R.id.fetchAgainTodayWorkMessage);

        //Click Event to Fetch the details again
        fetchAgainTodayWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so that a second failure or empty result shows it again with a
                // fresh message.
                idFetchAgainTodayWork.setVisibility(View.GONE);
                getTodayWorkDetails();
            }
        });

        // Connectivity is checked only once, at creation; a retry press fetches without checking
        // again.
        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();
        toolbar = (Toolbar) findViewById(R.id.toolbar_Twork);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created before the connectivity check because getTodayWorkDetails shows it straight
        // away.
        progressDialog = new ProgressDialog(this);
        today_list=(ListView)findViewById(R.id.today_work_list);
        // Fetch only when connected. Otherwise NoInternet_Connection opens, and this activity
        // stays underneath with no list and the retry row showing.
        if (internet_connectivityStatus.isConnected(this)) {
            getTodayWorkDetails();
        } else {
            fetchAgainTodayWorkMessage.setText("Unable To Fetch Today's Work!");
            idFetchAgainTodayWork.setVisibility(View.VISIBLE);
            Intent i = new Intent(this, NoInternet_Connection.class);
            startActivity(i);
        }


    }

    /**
     * Builds and queues the request. No retry policy is set here, so Volley's default timeout and
     * retry count apply, and the dialog stays open until parsing ends or the error listener runs.
     */
    private void  getTodayWorkDetails (){
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        String tag_json_req = "user_login";
        StringRequest data = new StringRequest(Request.Method.GET, "http://service-api.example/api/GetTodaysWork",
                response -> {
                    try {
                        // Parses the body as a top-level array. A body that is a JSON object, such
                        // as {"responce":[...]}, throws here and lands in the catch.
                        JSONArray jsonArray = new JSONArray(response);
                        arrayListTodayWork = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TodayWork myTodayWork = new TodayWork();
                            JSONObject jsonObjectTodayWork = jsonArray.getJSONObject(i);
                            // All twelve keys start with a lower-case letter followed by upper
                            // case (tICKET_NO, mANAGER and so on) and must match exactly.
                            // getString throws on any missing key, which ends the loop for the
                            // whole response.
                            myTodayWork.setTickectNo(jsonObjectTodayWork.getString("tICKET_NO"));
                            myTodayWork.setManager(jsonObjectTodayWork.getString("mANAGER"));
                            myTodayWork.setManagerId(jsonObjectTodayWork.getString("mANAGER_EMPID"));
                            myTodayWork.setServiceEngineer(jsonObjectTodayWork.getString("sERVICEENGINEER"));
                            myTodayWork.setServiceEngineerId(jsonObjectTodayWork.getString("sERVICEENGINEER_EMPID"));
                            myTodayWork.setVisitDate(jsonObjectTodayWork.getString("vISITDATE"));
                            myTodayWork.setVisitTime(jsonObjectTodayWork.getString("vISITTIME"));
                            myTodayWork.setMachine(jsonObjectTodayWork.getString("mACHINE"));
                            myTodayWork.setMachineSlNo(jsonObjectTodayWork.getString("mACHINESERIALNO"));
                            myTodayWork.setCoverage(jsonObjectTodayWork.getString("cOVERAGE"));
                            myTodayWork.setCoverageDetails(jsonObjectTodayWork.getString("cOVERAGEDETAIL"));
                            myTodayWork.setPriority(jsonObjectTodayWork.getString("pRIORITY"));
                            arrayListTodayWork.add(myTodayWork);

                        }
                        if(arrayListTodayWork.size()<1)
                        {
                            // Example: a body of [] yields zero items, so this message shows, and
                            // the empty adapter below still replaces any earlier rows.
                            fetchAgainTodayWorkMessage.setText("No Today's Work Found!");
                            idFetchAgainTodayWork.setVisibility(View.VISIBLE);

                        }
                        // The dialog is dismissed here once every element has parsed. A
                        // JSONException skips this line and the adapter, and the catch closes it.
                        progressDialog.dismiss();
                        today_list.setAdapter(new TodayWorkAdapter(TodayWorkList.this, arrayListTodayWork));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        // A shape or key error gives the same text as a network failure. No
                        // adapter is set, so rows from an earlier fetch remain visible.
                        fetchAgainTodayWorkMessage.setText("Unable To Fetch Today's Work!");
                        idFetchAgainTodayWork.setVisibility(View.VISIBLE);
                    }
                }
               ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The VolleyError is not examined; a timeout, an HTTP error status and a lost
                // connection all give this one message.
                fetchAgainTodayWorkMessage.setText("Unable To Fetch Today's Work!");

                idFetchAgainTodayWork.setVisibility(View.VISIBLE);

            }
        }
        ) {

        };
        // The empty anonymous subclass overrides nothing, so this behaves as a plain
        // StringRequest. addMarker only adds the label to Volley's debug event log.
        VolleySingleton.getInstance().getRequestQueue().add(data).addMarker(tag_json_req);

    }
}
