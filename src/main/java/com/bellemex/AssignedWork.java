/*
 * Shows a list of assigned work in a list view, loaded by the inner AsyncTask WebCall rather than
 * through Volley. onCreate sets up the retry row, the toolbar and the list, then starts a WebCall
 * only when connected. The retry button starts a fresh WebCall with the same URL, method and empty
 * body. WebCall shows its own blocking progress dialog and builds the outer arrayListAssignWork in
 * doInBackground. onPostExecute binds that list to the view and, when nothing was loaded, shows
 * the retry row with one of two messages. The background thread writes the shared list, and
 * onPostExecute reads it afterwards on the main thread.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.bellemex.Adapter.AssignedWorkAdpter_biswa;
import com.bellemex.model.Manager_BookedService;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.MyHTTPRequest;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignedWork extends AppCompatActivity {
    ListView listViewAssignedWork;
    /**
     * Shared with WebCall: written in doInBackground, replaced with an empty list in onPostExecute
     * after a failure, then handed to the adapter.
     */
    ArrayList<com.bellemex.model.AssignedWork> arrayListAssignWork;
    ArrayList<Manager_BookedService> arrayListBookService;
    Toolbar toolbar;

    /**
     * WebCall creates and shows a separate dialog of its own in onPreExecute.
     */
    private ProgressDialog progressDialog;
    TableRow idFetchAgainAssignedWork;
    Button fetchAgainAssignedWork;
    TextView fetchAgainAssignedWorkMessage;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_visit);

        idFetchAgainAssignedWork = findViewById(R.id.idFetchAgainAssignedWork);
        // Hidden at start; only the offline branch below or onPostExecute, when no entries were
        // loaded, make it visible again.
        idFetchAgainAssignedWork.setVisibility(View.GONE);
        fetchAgainAssignedWork = findViewById(R.id.fetchAgainAssignedWork);
        fetchAgainAssignedWorkMessage = findViewById(R.id.fetchAgainAssignedWorkMessage);
        fetchAgainAssignedWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainAssignedWork.setVisibility(View.GONE);
                // An AsyncTask instance can run only once, so each retry builds a new WebCall.
                // Hiding the row first keeps it from being tapped again until onPostExecute
                // decides whether to show it.
                WebCall webCall = new WebCall(AssignedWork.this);
                // The arguments are URL, HTTP method and request body, and doInBackground reads
                // them in that order. There is no connectivity check on retry, so an offline
                // attempt ends as a failed load.
                webCall.execute("https://service-monitor.example/api/ListOfAssignedService", "GET", "");
            }
        });

        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();
        //------------------------Toolbar Start-----------------------
        toolbar = (Toolbar) findViewById(R.id.toolbar_Awork);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the back key.
                onBackPressed();
            }
        });
        //--------------------Toolbar End--------------------

        //---------------------------Progress Bar Start-----------------------------
        progressDialog = new ProgressDialog(this);
        //---------------------------Progress Bar End-----------------------------

        listViewAssignedWork = (ListView) findViewById(R.id.listViewAssignedWork);
        // Load only when connected. Otherwise the NoInternet_Connection screen is started on top,
        // and this activity stays in the back stack with the retry row showing.
        if (internet_connectivityStatus.isConnected(this)) {
            WebCall webCall = new WebCall(this);
            webCall.execute("https://service-monitor.example/api/ListOfAssignedService", "GET", "");
        } else {
            fetchAgainAssignedWorkMessage.setText("Unable To Fetch Assigned Work!");
            idFetchAgainAssignedWork.setVisibility(View.VISIBLE);
            startActivity(new Intent(AssignedWork.this, NoInternet_Connection.class));
        }
    }
    /**
     * Fills the outer arrayListAssignWork off the main thread. onPostExecute then binds it to the
     * list on the main thread. Its String result is empty after a complete load and null after a
     * failed one.
     */
    public class WebCall extends AsyncTask<String, String, String> {
        /**
         * Shadows the activity's field of the same name; during a load, only this dialog is shown
         * and dismissed.
         */
        ProgressDialog progressDialog;
        private Context mContext;
        JSONObject jsonObject;

        public WebCall(Context context) {
            // The context only backs the progress dialog; results go straight into the outer
            // activity's fields.
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            // Not cancelable, so the back key cannot close it; it stays up until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null unless every entry parses; the empty string marks success, and
            // onPostExecute reads it that way.
            String success = null;
            MyHTTPRequest req = new MyHTTPRequest();

            try {
                // Any exception here, including a params array shorter than three, is caught
                // below, and the load counts as failed.
                jsonObject = req.makeHttpRequest(params[0], params[1], "html", params[2]);

                // If no object comes back, the load counts as failed.
                if (jsonObject != null) {
                    // The list is assigned before the loop; entries parsed before a failure are
                    // dropped in onPostExecute.
                    arrayListAssignWork = new ArrayList<com.bellemex.model.AssignedWork>();
                    // A response object without the "responce" array throws here, after the list
                    // has already been replaced, and the load counts as failed.
                    JSONArray jsonArrayAWork = jsonObject.getJSONArray("responce");
                    for (int i = 0; i < jsonArrayAWork.length(); i++) {
                        com.bellemex.model.AssignedWork assignedWork = new com.bellemex.model.AssignedWork();
                        JSONObject jsonObjectAssignedWork  = jsonArrayAWork.getJSONObject(i);

                        // getString throws on a missing key and ends the loop, so one incomplete
                        // entry fails the whole load.
                        String myTicketNo = jsonObjectAssignedWork.getString("ticketNo");
                        String myPriority = jsonObjectAssignedWork.getString("priority");
                        String myAllocatedTo = jsonObjectAssignedWork.getString("allocatedTo");
                        String myAllocatedToEmpId = jsonObjectAssignedWork.getString("allocatedToEmpId");
                        String myAllocatedBy = jsonObjectAssignedWork.getString("allocatedBy");
                        String myAllocatedByEmpId = jsonObjectAssignedWork.getString("allocatedByEmpId");
                        String myAllocatedDate = jsonObjectAssignedWork.getString("allocatedDate");
                        String myAllocatedTime = jsonObjectAssignedWork.getString("allocatedTime");
                        String myVisitDate = jsonObjectAssignedWork.getString("visitDate");
                        String myVisitTime = jsonObjectAssignedWork.getString("visitTime");
                        String myCoverage = jsonObjectAssignedWork.getString("coverage");
                        String myCoverageDetails = jsonObjectAssignedWork.getString("coverageDetails");
                        String myMachine = jsonObjectAssignedWork.getString("machine");
                        String myMachineModel = jsonObjectAssignedWork.getString("machineModel");
                        String myMachineSlNo = jsonObjectAssignedWork.getString("machineSerialNo");
                        String myCustomer = jsonObjectAssignedWork.getString("customer");
                        assignedWork.setTickectNo(myTicketNo);
                        assignedWork.setPriority(myPriority);
                        assignedWork.setAllocatedTo(myAllocatedTo);
                        assignedWork.setAllocatedToEmpid(myAllocatedToEmpId);
                        assignedWork.setAllocatedBy(myAllocatedBy);
                        assignedWork.setAllocatedByEmpid(myAllocatedByEmpId);
                        assignedWork.setAllocatedDate(myAllocatedDate);
                        assignedWork.setAllocatedTime(myAllocatedTime);
                        assignedWork.setVisitDate(myVisitDate);
                        assignedWork.setVisitTime(myVisitTime);
                        assignedWork.setCoverage(myCoverage);
                        assignedWork.setCoverageDetails(myCoverageDetails);
                        assignedWork.setMachine(myMachine);
                        assignedWork.setMachineModel(myMachineModel);
                        assignedWork.setMachineSerialNo(myMachineSlNo);
                        assignedWork.setCustomer(myCustomer);
                        arrayListAssignWork.add(assignedWork);
                    }
                    // Reached only after the loop completes, so an empty "responce" array still
                    // counts as success with zero entries.
                    success = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            // Dismissed before anything else, so the dialog closes on success and on failure
            // alike.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A failed load shows no entries, neither a partial list nor one from an earlier load.
            if (success == null) {
                arrayListAssignWork = new ArrayList<com.bellemex.model.AssignedWork>();
            }
            // A failed load and an empty array both end here, each with its own message.
            if (arrayListAssignWork.size() < 1){
                // Example: a request that throws gives success null and an emptied list, so the
                // row reads "Unable To Fetch Assigned Work!". A response whose array is empty
                // gives success "" with zero entries, so it reads "No Assigned Work Found!".
                fetchAgainAssignedWorkMessage.setText(success == null ? "Unable To Fetch Assigned Work!" : "No Assigned Work Found!");
                idFetchAgainAssignedWork.setVisibility(View.VISIBLE);
            }
            // Runs on every outcome, so even an empty list gets a fresh adapter while the retry
            // row is showing.
            listViewAssignedWork.setAdapter(new AssignedWorkAdpter_biswa(AssignedWork.this, arrayListAssignWork));
        }
    }
}
