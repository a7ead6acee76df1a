/*
 * Fetches a manager's booked service requests from a web API and shows them in a grid. onCreate
 * hides the retry row, wires the retry button and the toolbar's back navigation, creates the
 * progress dialog and finds the grid. It then fetches when connected, or shows the retry row and
 * opens the no-internet screen when not. managerBookedService sends a GET through the shared
 * Volley queue and reads the reply's "booking" array into model objects. It sets the grid adapter
 * once over the full list. Any exception while handling the reply, an empty list or a network
 * error shows the retry row with a matching message.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
import com.bellemex.Adapter.MyRecyclerViewBookedService_Adapter;
import com.bellemex.model.Manager_BookedService;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerBooked_Service extends AppCompatActivity {
    GridView gridView;
    ArrayList<Manager_BookedService> arrayListBookService;
     private ProgressDialog progressDialog;
     private RecyclerView.LayoutManager mLayoutManager;
     Toolbar toolbar;
    TextView fetchAgainBookedServicesMessage;
    Button fetchAgainBookedServices;
    /**
     * Holds the retry button and its message. It is shown after a failed or empty fetch and hidden
     * again when the button is tapped.
     */
    TableRow idFetchAgainBookedServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_booked__service);

        idFetchAgainBookedServices =(TableRow)findViewById(R.id.idFetchAgainBookedServices);
        // Starts hidden so only a failed or empty fetch reveals it.
        idFetchAgainBookedServices.setVisibility(View.GONE);

        fetchAgainBookedServices =(Button)findViewById(R.id.fetchAgainBookedServices);
        fetchAgainBookedServicesMessage =(TextView)findViewById(R.id.fetchAgainBookedServicesMessage);

        fetchAgainBookedServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden before refetching; the next failure or empty result shows it again.
                idFetchAgainBookedServices.setVisibility(View.GONE);
                managerBookedService();
            }
        });

        Internet_ConnectivityStatus internet_connectivityStatus = new Internet_ConnectivityStatus();

        toolbar = findViewById(R.id.toolbar_BookedService);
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
        // The dialog and grid must both exist before the fetch below, since the request shows the
        // dialog and its reply writes to the grid.
        progressDialog = new ProgressDialog(this);
        gridView =(GridView)findViewById(R.id.gridViewBookedService);

        if (internet_connectivityStatus.isConnected(this)) {
            managerBookedService();
        } else {
            // Set before leaving for the no-internet screen, so a retry is already on offer when
            // the user returns.
            fetchAgainBookedServicesMessage.setText("Unable To Fetch Booked Services!");
            idFetchAgainBookedServices.setVisibility(View.VISIBLE);
            startActivity(new Intent(this, NoInternet_Connection.class));
        }


    }

    /**
     * Each call queues a new request. A tap on the retry button while a request is pending adds a
     * second one.
     */
    public void managerBookedService() {
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        String url = "http://service-monitor.example/api/Bookingdetail";

        // No retry policy is set on this request, so Volley's default timeout and retry settings
        // apply.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when handling the reply
                // throws.
                progressDialog.dismiss();
                try {
                    // The reply must be a JSON object; a top-level array or non-JSON text throws
                    // and lands in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null){
                        // A fresh list per reply keeps a retry from duplicating rows.
                        arrayListBookService = new ArrayList<>();
                        // A missing "booking" key throws JSONException, which ends up in the catch
                        // below.
                        JSONArray jsonArrayBooking = jsonObject.getJSONArray("booking");
                        for (int m = 0; m < jsonArrayBooking.length(); m++) {
                            Manager_BookedService managerbookedService = new Manager_BookedService();
                            JSONObject jsonObjectBookedService = jsonArrayBooking.getJSONObject(m);
                            // Every field is read with getString, so one booking missing any of
                            // these eleven keys aborts the whole parse.
                            String myBookinTYpe = jsonObjectBookedService.getString("booktype");
                            String myBookingMode = jsonObjectBookedService.getString("bookMode");
                            String myCustomerNAme = jsonObjectBookedService.getString("customerName");
                            String myMachineMOdel = jsonObjectBookedService.getString("machineModel");
                            String myMachineSlNo = jsonObjectBookedService.getString("machineSlno");
                            String myServiceCoverage = jsonObjectBookedService.getString("coverage");
                            String myComplainReceiveFrom = jsonObjectBookedService.getString("recieveFrom");
                            String myContactNoSitePerson = jsonObjectBookedService.getString("contactNumber");
                            String myNatureOfService = jsonObjectBookedService.getString("natureofservicecomplain");
                            String myMachineLocation = jsonObjectBookedService.getString("machineLocation");
                            String myTickectNo = jsonObjectBookedService.getString("ticketno");

                            managerbookedService.setBookingType(myBookinTYpe);
                            managerbookedService.setBookingMode(myBookingMode);
                            managerbookedService.setCustomerName(myCustomerNAme);
                            managerbookedService.setMachineModel(myMachineMOdel);
                            managerbookedService.setMachineSlNo(myMachineSlNo);
                            managerbookedService.setServiceCoverage(myServiceCoverage);
                            managerbookedService.setComplainReceiveFrom(myComplainReceiveFrom);
                            managerbookedService.setContactSitePerson(myContactNoSitePerson);
                            managerbookedService.setNatureOFService(myNatureOfService);
                            managerbookedService.setMachineLocation(myMachineLocation);
                            managerbookedService.setTicketNo(myTickectNo);

                            arrayListBookService.add(managerbookedService);
                        }
                        // An empty "booking" array leaves size 0 and shows "No Booked Services
                        // Found!". The adapter below is still set, so the grid shows no rows.
                        if (arrayListBookService.size() < 1){
                            fetchAgainBookedServicesMessage.setText("No Booked Services Found!");
                            idFetchAgainBookedServices.setVisibility(View.VISIBLE);
                        }
                        // Set once after the loop, so the grid receives the complete list in a
                        // single step.
                        gridView.setAdapter(new MyRecyclerViewBookedService_Adapter(ManagerBooked_Service.this, arrayListBookService));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchAgainBookedServicesMessage.setText("Unable To Fetch Booked Services!");
                    idFetchAgainBookedServices.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog, message and retry row are handled the same way as in the success
                // handler's failure cases.
                progressDialog.dismiss();
                fetchAgainBookedServicesMessage.setText("Unable To Fetch Booked Services!");
                idFetchAgainBookedServices.setVisibility(View.VISIBLE);
            }
        });
        // Queued without a tag marker.
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
    }
}
