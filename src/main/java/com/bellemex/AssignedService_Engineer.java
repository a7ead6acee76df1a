/*
 * Shows a list of assigned services in a grid, loaded with one Volley GET request. onCreate sets
 * up the retry row, the toolbar and the progress dialog, then calls assignedService_Enginner only
 * when a connection is present. The response listener parses each entry of the "responce" array
 * into a model object and gives the list to the grid's adapter. The error listener and the parse
 * catch show the retry row with a failure message instead. The retry button hides the row and
 * repeats the same request, so the row comes back only if that attempt fails or finds no entries.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellemex.Adapter.AssignedService_Enginner_Adapter;
import com.bellemex.model.AssignedService_Enginner_Model;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignedService_Engineer extends AppCompatActivity {

    ProgressDialog progressDialog;
    GridView gridView;
    /**
     * Replaced with a new list on each response that parses as a JSON object, then passed to the
     * grid's adapter; a failed request leaves it as it was.
     */
    ArrayList<AssignedService_Enginner_Model> al_ASE_Model;
    Toolbar toolbar;
    TableRow idFetchAgainAssignedService;
    Button fetchAgainAssignedService;
    TextView fetchAgainAssignedServiceMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_service__engineer);

        idFetchAgainAssignedService = findViewById(R.id.idFetchAgainAssignedService);
        // Hidden before any load, so it shows only after the offline branch, a failure or an empty
        // result sets a message and makes it visible.
        idFetchAgainAssignedService.setVisibility(View.GONE);
        fetchAgainAssignedService = findViewById(R.id.fetchAgainAssignedService);
        fetchAgainAssignedServiceMessage = findViewById(R.id.fetchAgainAssignedServiceMessage);

        fetchAgainAssignedService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the row first means it cannot be tapped again until this attempt ends. No
                // connectivity check is made here, so an offline retry ends in onErrorResponse,
                // which shows the row again.
                idFetchAgainAssignedService.setVisibility(View.GONE);
                assignedService_Enginner();
            }
        });

        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();
        //------------------------Toolbar Start--------------------
        toolbar = (Toolbar) findViewById(R.id.toolbar_AssignedService_Eng);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the back key and leaves this screen.
                onBackPressed();
            }
        });
        //------------------------Toolbar End-----------------------

        //---------------------------Progress Bar Start-----------------------------
        progressDialog = new ProgressDialog(this);
        //---------------------------Progress Bar End-----------------------------
        gridView = (GridView) findViewById(R.id.gridViewBookedService);
        // Fetch only when connected. Otherwise the NoInternet_Connection screen is started on top,
        // and this activity stays in the back stack with the retry row showing.
        if (internet_connectivityStatus.isConnected(this)) {
            assignedService_Enginner();
        } else {
            fetchAgainAssignedServiceMessage.setText("Unable To Fetch Assigned Service!");
            idFetchAgainAssignedService.setVisibility(View.VISIBLE);
            startActivity(new Intent(AssignedService_Engineer.this, NoInternet_Connection.class));
        }
    }

    //----------------------------Method Assigned Service Start---------------------------
    public void assignedService_Enginner() {
        // The dialog is shown before the request is queued and dismissed by whichever listener
        // runs, so it stays up for one request.
        progressDialog.show();
        progressDialog.setMessage("Loading...");

        String url  = "https://service-monitor.example/api/ListOfAssignedService";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                try {
                    // A body that is not a JSON object throws here and goes straight to the catch.
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject != null) {

                        al_ASE_Model = new ArrayList<AssignedService_Enginner_Model>();
                        // A response object without the "responce" array also throws, before any
                        // entry is read.
                        JSONArray jsonArray = jsonObject.getJSONArray("responce");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            AssignedService_Enginner_Model ase_Model = new AssignedService_Enginner_Model();
                            JSONObject jsonObject_ASE = jsonArray.getJSONObject(i);

                            // getString throws on a missing key. An entry lacking any of these
                            // sixteen fields sends the whole response to the catch, and entries
                            // added before it stay in al_ASE_Model but never reach the grid.
                            String ticketNo = jsonObject_ASE.getString("ticketNo");
                            String priority = jsonObject_ASE.getString("priority");
                            String allocatedTo = jsonObject_ASE.getString("allocatedTo");
                            String allocatedToEmpId = jsonObject_ASE.getString("allocatedToEmpId");
                            String allocatedBy = jsonObject_ASE.getString("allocatedBy");
                            String allocatedByEmpId = jsonObject_ASE.getString("allocatedByEmpId");
                            String allocatedDate = jsonObject_ASE.getString("allocatedDate");
                            String allocatedTime = jsonObject_ASE.getString("allocatedTime");
                            String visitDate = jsonObject_ASE.getString("visitDate");
                            String visitTime = jsonObject_ASE.getString("visitTime");
                            String coverage = jsonObject_ASE.getString("coverage");
                            String coverageDetails = jsonObject_ASE.getString("coverageDetails");
                            String machine = jsonObject_ASE.getString("machine");
                            String machineModel = jsonObject_ASE.getString("machineModel");
                            String machineSerialNo = jsonObject_ASE.getString("machineSerialNo");
                            String customer = jsonObject_ASE.getString("customer");

                            ase_Model.setTicketNo(ticketNo);
                            ase_Model.setPriority(priority);
                            ase_Model.setAllocatedTo(allocatedTo);
                            ase_Model.setAllocatedToEmpId(allocatedToEmpId);
                            ase_Model.setAllocatedBy(allocatedBy);
                            ase_Model.setAllocatedByEmpId(allocatedByEmpId);
                            ase_Model.setAllocatedDate(allocatedDate);
                            ase_Model.setAllocatedTime(allocatedTime);
                            ase_Model.setVisitDate(visitDate);
                            ase_Model.setVisitTime(visitTime);
                            ase_Model.setCoverage(coverage);
                            ase_Model.setCoverageDetails(coverageDetails);
                            ase_Model.setMachine(machine);
                            ase_Model.setMachineModel(machineModel);
                            ase_Model.setMachineSerialNo(machineSerialNo);
                            ase_Model.setCustomer(customer);
                            al_ASE_Model.add(ase_Model);
                        }

                        // Example: a body of {"responce":[]} gives a list of size 0, which shows
                        // "No Assigned Service Found!". The adapter below is still set with that
                        // empty list, so entries from an earlier load disappear.
                        if (al_ASE_Model.size() < 1){
                            fetchAgainAssignedServiceMessage.setText("No Assigned Service Found!");
                            idFetchAgainAssignedService.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is set on each response that parses; when parsing throws,
                        // this line is skipped and the grid keeps what it showed before.
                        gridView.setAdapter(new AssignedService_Enginner_Adapter(AssignedService_Engineer.this, al_ASE_Model));
                    }

                } catch (Exception e) {
                    // A body that fails to parse shows the same message and retry row as a failed
                    // request.
                    e.printStackTrace();
                    fetchAgainAssignedServiceMessage.setText("Unable To Fetch Assigned Service!");
                    idFetchAgainAssignedService.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is checked before it is dismissed, which the success listener does
                // not do.
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                fetchAgainAssignedServiceMessage.setText("Unable To Fetch Assigned Service!");
                idFetchAgainAssignedService.setVisibility(View.VISIBLE);

            }
        });
        // Every call uses the one shared request queue. Volley delivers both callbacks on the main
        // thread, so they can update views directly.
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
    }
    //----------------------------Method Assigned Service End-----------------------------
}
