/*
 * Fetches the list of incomplete service tasks from a web API and shows it in a grid. onCreate
 * hides the retry row, wires the retry button and the toolbar's back navigation, and creates the
 * progress dialog. If the device is connected it starts the fetch at once; if not, it shows the
 * retry row and opens the no-internet screen. getIncompletedtask sends a GET through the shared
 * Volley queue and parses the JSON array reply into model objects for the grid adapter. A parse
 * failure, an empty result or a network error each reveal the same retry row with a message, and
 * its button hides the row and fetches again.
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
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellemex.Adapter.InCompletedWorkAdapter;
import com.bellemex.model.InCompleteWorkList_Model;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InCompleteWorkList extends AppCompatActivity{
    /**
     * Created in onCreate before any fetch; getIncompletedtask calls show() on it without a null
     * check, so it must exist first.
     */
    private ProgressDialog progressDialog;
    GridView gv_Incomplete_WL;
    /**
     * Replaced with a new list on each successful response and handed to the grid adapter.
     */
    ArrayList<InCompleteWorkList_Model> al_ICWL;
    private int i = 0;
    Toolbar toolbar;
    TextView fetchAgainInCompletdWorkMessage;
    Button fetchAgainInCompletdWork;
    /**
     * Holds the message and retry button. It is hidden until a fetch fails or returns nothing.
     */
    TableRow idFetchAgainInCompletdWork;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incompleted_task);

        idFetchAgainInCompletdWork =(TableRow)findViewById(R.id.idFetchAgainInCompletdWork);
        // Hidden at start so that only a failed or empty fetch makes it appear.
        idFetchAgainInCompletdWork.setVisibility(View.GONE);

        fetchAgainInCompletdWork =(Button)findViewById(R.id.fetchAgainInCompletdWork);
        fetchAgainInCompletdWorkMessage =(TextView)findViewById(R.id.fetchAgainInCompletdWorkMessage);

        fetchAgainInCompletdWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden before refetching so that a second failure shows it again and a success
                // leaves it hidden.
                idFetchAgainInCompletdWork.setVisibility(View.GONE);
                getIncompletedtask();
            }
        });

        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();

        toolbar = findViewById(R.id.toolbar_Incompleted_work);
        setSupportActionBar(toolbar);
        // methods to display the icon in the ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // perform set on click listener event on the Navigation icon of the ToolBar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gv_Incomplete_WL = (GridView) findViewById(R.id.gv_Incomplete_WL);
        toolbar = findViewById(R.id.toolbar_Incompleted_work);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must be created before the connectivity branch below, because the fetch it may start
        // shows this dialog straight away.
        progressDialog = new ProgressDialog(this);
        if (internet_connectivityStatus.isConnected(this)) {
                getIncompletedtask();
        } else {
            // When offline, the retry row is set up behind the no-internet screen, so it is
            // already offering a retry when the user comes back here.
            fetchAgainInCompletdWorkMessage.setText("Unable To Fetch InCompleted Task!");
            idFetchAgainInCompletdWork.setVisibility(View.VISIBLE);
         startActivity(new Intent(this, NoInternet_Connection.class));
        }
    }


    private void getIncompletedtask() {
            // Every listener path below dismisses this dialog, so it never stays up after a reply
            // or an error.
            progressDialog.show();
            progressDialog.setMessage("Loading...");
            String tag_json_req = "user_login";
        // A plain GET with no request body; the reply is expected to be a JSON array of task
        // objects.
        StringRequest data =new StringRequest(Request.Method.GET, "http://service-monitor.example/api/GetInCompleteTask", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog is gone even when parsing throws.
                progressDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // A fresh list per response keeps a retry from appending rows a second time.
                    al_ICWL = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InCompleteWorkList_Model model_ICWL = new InCompleteWorkList_Model();

                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is missing. That ends the loop
                        // and jumps to the catch, while rows already shown stay in the grid.
                        String tICKET_NO = jsonObject.getString("tICKET_NO");
                        String mANAGER = jsonObject.getString("mANAGER");
                        String mANAGER_EMPID = jsonObject.getString("mANAGER_EMPID");
                        String sERVICEENGINEER = jsonObject.getString("sERVICEENGINEER");
                        String sERVICEENGINEER_EMPID = jsonObject.getString("sERVICEENGINEER_EMPID");
                        String vISITDATE = jsonObject.getString("vISITDATE");
                        String vISITTIME = jsonObject.getString("vISITTIME");
                        String mACHINE = jsonObject.getString("mACHINE");
                        String mACHINESERIALNO = jsonObject.getString("mACHINESERIALNO");
                        String cOVERAGE = jsonObject.getString("cOVERAGE");
                        String cOVERAGEDETAIL = jsonObject.getString("cOVERAGEDETAIL");
                        String pRIORITY = jsonObject.getString("pRIORITY");

                        model_ICWL.setTICKET_NO(tICKET_NO);
                        model_ICWL.setMANAGER(mANAGER);
                        model_ICWL.setMANAGER_EMPID(mANAGER_EMPID);
                        model_ICWL.setSERVICEENGINEER(sERVICEENGINEER);
                        model_ICWL.setSERVICEENGINEER_EMPID(sERVICEENGINEER_EMPID);
                        model_ICWL.setVISITDATE(vISITDATE);
                        model_ICWL.setVISITTIME(vISITTIME);
                        model_ICWL.setMACHINE(mACHINE);
                        model_ICWL.setMACHINESERIALNO(mACHINESERIALNO);
                        model_ICWL.setCOVERAGE(cOVERAGE);
                        model_ICWL.setCOVERAGEDETAIL(cOVERAGEDETAIL);
                        model_ICWL.setPRIORITY(pRIORITY);

                        al_ICWL.add(model_ICWL);
                        // A new adapter over the growing list is set on every pass. For an array
                        // of three tasks, the third pass leaves the grid showing all three. An
                        // empty array sets no adapter here.
                        gv_Incomplete_WL.setAdapter(new InCompletedWorkAdapter(InCompleteWorkList.this, al_ICWL));
                    }
                    // A reply of "[]" leaves the list at size 0, which shows the "No InCompleted
                    // Task Found!" text with the retry button.
                    if (al_ICWL.size() < 1){
                        fetchAgainInCompletdWorkMessage.setText("No InCompleted Task Found!");
                        idFetchAgainInCompletdWork.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fetchAgainInCompletdWorkMessage.setText("Unable To Fetch InCompleted Task!");
                    idFetchAgainInCompletdWork.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed only when it is still showing, so a repeated dismiss is avoided.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                fetchAgainInCompletdWorkMessage.setText("Unable To Fetch InCompleted Task!");
                idFetchAgainInCompletdWork.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                Log.d("params are :", "" + params);
                return params;
            }
        };
        // A 30-second timeout with zero retries: a slow server yields one error callback after 30
        // s instead of repeated requests.
        data.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The marker tags the queued request with the string set above.
        VolleySingleton.getInstance().getRequestQueue().add(data).addMarker(tag_json_req);
   }
}
