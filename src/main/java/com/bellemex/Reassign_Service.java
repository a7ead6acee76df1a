/*
 * Runs a screen that reassigns a service ticket. It loads three pick lists from a web API
 * (Allocated By, Allocated To and Priority) into spinners, and offers two fixed coverage spinners
 * and a visit date and time picker. The coverage detail is chosen through a radio-button dialog.
 * Each spinner listener saves the id or code found at the same position in a parallel list. The
 * submit button checks every selection in a fixed order, builds one JSON body from the saved
 * values, and posts it through the inner AsyncTask. The same calendar field feeds both pickers and
 * the visit date and time labels.
 */
package com.bellemex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.MyHTTPRequest;
import com.bellemex.utility.NoInternet_Connection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picker callback interfaces, so the date and time dialogs opened in onCreate
 * report back to onDateSet and onTimeSet on this activity.
 */
public class Reassign_Service extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Holds the visit date and time the user picks. Both pickers are seeded from it, and update()
     * writes it to the visit labels; at creation it also supplies the allocation date and time.
     */
    private Calendar calendar;
    private DateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * A 24-hour pattern, which matches the time picker being opened with its 24-hour flag set to
     * true.
     */
    private static final String TIME_PATTERN = "HH:mm";
    MaterialSpinner ms_AllocatedBy, ms_allocated_to, ms_service_coverage, ms_service_details, ms_priorityclass;
    /**
     * Kept as parallel lists: index i in every list of a group describes the same employee or
     * priority, and a spinner position is used directly as that index. While a request is in
     * flight, index 0 holds "Please Wait..."; after a successful load it holds "Select", and the
     * data starts at index 1.
     */
    ArrayList<String> al_EmployeeId, al_EmployeeName, al_EmployeeEmail, al_EmployeeContactNo, al_EmployeeMobile,
            al_allocatedTo_employeeId, al_allocatedTo_employeeName, al_allocatedTo_employeeEmail, al_allocatedTo_employeeContactNo, al_allocatedTo_employeeMobile, al_Priority,
            al_Priority_Code, al_service_coverage, al_service_coverage_details;
    /**
     * These start as "" so the submit checks reject them until the user picks a real entry;
     * picking index 0 stores "Select", which is rejected as well.
     */
    String selected_EmployeeId = "", selected_Priority_Code = "", selected_allocatedTo_employeeId = "",
            selected_CoverageDetails = "", selected_service_coverage = "", selected_CoverageDetails_Append;
    Internet_ConnectivityStatus internet_connectivityStatus;
    TextView visitDate, visitTime, allocateDate, allocationTime;
    Button buttonAssign;
    /**
     * coverageCode and coverageCodeDetails hold the numeric strings that are sent to the server,
     * set by the coverage spinner and the details dialog rather than taken from the displayed
     * text.
     */
    String myTickectNo, loginUserCode, JPostValue, coverageCode, coverageCodeDetails;
    SharedPreferences prefs;
    private ProgressDialog progressDialog;
    RadioGroup rgp;
    Toolbar toolbar;
    /**
     * Retry rows, one per remote list: the BookingMode row serves Allocated By, the CustomerName
     * row serves Allocated To, and the MachineModel row serves Priority.
     */
    TableRow idFetchAgainBookingMode, idFetchAgainCustomerName, idFetchAgainMachineModel;
    Button fetchAgainBookingMode, fetchAgainCustomerName, fetchAgainMachineModel;
    TextView fetchAgainBookingModeMessage, fetchAgainCustomerNameMessage, fetchAgainMachineModelMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reassign__service);

        idFetchAgainBookingMode = (TableRow)findViewById(R.id.idFetchAgainBookingMode);
        idFetchAgainCustomerName = (TableRow)findViewById(R.id.idFetchAgainCustomerName);
        idFetchAgainMachineModel = (TableRow)findViewById(R.id.idFetchAgainMachineModel);

        // Each retry row stays hidden until its fetch fails or returns no entries.
        idFetchAgainBookingMode.setVisibility(View.GONE);
        idFetchAgainCustomerName.setVisibility(View.GONE);
        idFetchAgainMachineModel.setVisibility(View.GONE);

        fetchAgainBookingMode = (Button)findViewById(R.id.fetchAgainBookingMode);
        fetchAgainCustomerName = (Button)findViewById(R.id.fetchAgainCustomerName);
        fetchAgainMachineModel = (Button)findViewById(R.id.fetchAgainMachineModel);

        fetchAgainBookingModeMessage = (TextView)findViewById(R.id.fetchAgainBookingModeMessage);
        fetchAgainCustomerNameMessage = (TextView)findViewById(R.id.fetchAgainCustomerNameMessage);
        fetchAgainMachineModelMessage = (TextView)findViewById(R.id.fetchAgainMachineModelMessage);

        // Each retry button hides its own row and calls the matching fetch again. That fetch
        // builds new lists, so stale data from the failed attempt is not reused.
        fetchAgainBookingMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idFetchAgainBookingMode.setVisibility(View.GONE);
                allocatedBy();
            }
        });

        fetchAgainCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idFetchAgainCustomerName.setVisibility(View.GONE);
                allocatedTo();
            }
        });

        fetchAgainMachineModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idFetchAgainMachineModel.setVisibility(View.GONE);
                priority();
            }
        });

        // The toolbar's up arrow is routed to onBackPressed, so it behaves the same as the system
        // back key.
        toolbar = (Toolbar) findViewById(R.id.toolbar_ReAssign);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The stored login code is sent as UserId on submit; it is null if nothing was ever saved
        // under that key.
        prefs = getSharedPreferences("logInUserCode", Context.MODE_PRIVATE);
        loginUserCode = prefs.getString("logInUserCode", null);
        // The ticket number comes from the launching intent's "myTickect" extra and is sent
        // unchanged as TicketNo.
        myTickectNo = getIntent().getStringExtra("myTickect");

        // A single instant is read here, so the allocation labels and the initial visit labels
        // show the same moment.
        calendar = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());

        ms_AllocatedBy = (MaterialSpinner) findViewById(R.id.ms_allocated_by_reassign);
        ms_allocated_to = (MaterialSpinner) findViewById(R.id.ms_allocated_to_re_assign);
        ms_service_coverage = (MaterialSpinner) findViewById(R.id.ms_service_coverage_reassign);
        ms_service_details = (MaterialSpinner) findViewById(R.id.ms_service_details_re_assign);
        ms_priorityclass = (MaterialSpinner) findViewById(R.id.ms_priorityclass_re_assign);
        visitDate = (TextView) findViewById(R.id.edit_VisitDate_re_assign);
        visitTime = (TextView) findViewById(R.id.edit_VistTime_re_assign);
        allocateDate = (TextView) findViewById(R.id.edit_AllcationDate_re_assign);
        allocationTime = (TextView) findViewById(R.id.edit_AllcationTime_re_assign);
        buttonAssign = (Button) findViewById(R.id.btn_AssignNow_Reassign);

        progressDialog = new ProgressDialog(this);

        allocateDate.setText(dateFormat.format(calendar.getTime()));
        allocationTime.setText(timeFormat.format(calendar.getTime()));

        internet_connectivityStatus = new Internet_ConnectivityStatus();

        // Both coverage spinners get the same fixed entries with "Select" at index 0, so a
        // position maps straight back to its label in these lists.
        al_service_coverage = new ArrayList<>();
        al_service_coverage.add("Select");
        al_service_coverage.add("WTY");
        al_service_coverage.add("AMC");
        al_service_coverage.add("OW");
        ms_service_coverage.setItems(al_service_coverage);

        al_service_coverage_details = new ArrayList<>();
        al_service_coverage_details.add("Select");
        al_service_coverage_details.add("WTY");
        al_service_coverage_details.add("AMC");
        al_service_coverage_details.add("OW");
        ms_service_details.setItems(al_service_coverage_details);

        // Fills the visit labels right away, so a visit date and time are submitted even if the
        // user never opens a picker.
        update();

        // When online, the three fetches are queued at once and finish independently in any order.
        // When offline, all three retry rows are shown with failure text and the no-connection
        // screen is opened on top.
        if (internet_connectivityStatus.isConnected(Reassign_Service.this)) {
            allocatedBy();
            allocatedTo();
            priority();

        } else {
            fetchAgainBookingModeMessage.setText("Unable To Fetch Allocated By!");
            idFetchAgainBookingMode.setVisibility(View.VISIBLE);
            fetchAgainCustomerNameMessage.setText("Unable To Fetch Allocated To!");
            idFetchAgainCustomerName.setVisibility(View.VISIBLE);
            fetchAgainMachineModelMessage.setText("Unable To Fetch Priority Class!");
            idFetchAgainMachineModel.setVisibility(View.VISIBLE);
            startActivity(new Intent(Reassign_Service.this, NoInternet_Connection.class));
        }

        // The date picker opens on the calendar's current date, so reopening it shows the last
        // chosen visit date; the choice comes back through onDateSet.
        visitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        Reassign_Service.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)
                );
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });

        // The time picker opens at the calendar's hour and minute in 24-hour mode; the choice
        // comes back through onTimeSet.
        visitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        Reassign_Service.this,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                );
                timePickerDialog.show(getFragmentManager(), "timePicker");
            }
        });

        allocationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The checks run in this order: Allocated By, Allocated To, coverage, coverage details,
        // priority. Only the first failing check shows its toast. For example, with everything
        // chosen except priority, the user sees "Enter Priority" and nothing is sent.
        buttonAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selected_EmployeeId.equals("Select") && !selected_EmployeeId.equals("")) {
                    if (!selected_allocatedTo_employeeId.equals("Select") && !selected_allocatedTo_employeeId.equals("")) {
                        if (!selected_service_coverage.equals("Select") && !selected_service_coverage.equals("")) {
                            if (!selected_CoverageDetails.equals("Select") && !selected_CoverageDetails.equals("")) {
                                if (!selected_Priority_Code.equals("Select") && !selected_Priority_Code.equals("")) {
                                    // Connectivity is checked again at submit time, because it may
                                    // have changed since the lists were loaded.
                                    if (internet_connectivityStatus.isConnected(Reassign_Service.this)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.accumulate("TicketNo", myTickectNo);
                                            jsonObject.accumulate("AllocatedBy_SM", selected_EmployeeId);
                                            jsonObject.accumulate("AllocatedTo_SE", selected_allocatedTo_employeeId);
                                            // The coverage fields send the numeric codes set by
                                            // the listeners, not the labels shown in the spinners.
                                            jsonObject.accumulate("ServiceCoverage", coverageCode);
                                            jsonObject.accumulate("ServiceCoverageDtl", coverageCodeDetails);
                                            jsonObject.accumulate("Priority", selected_Priority_Code);
                                            // Dates are sent exactly as displayed: the visit and
                                            // allocation dates use the device-locale long date
                                            // format, and both times use HH:mm.
                                            jsonObject.accumulate("VisitDate", visitDate.getText().toString());
                                            jsonObject.accumulate("VisitTime", visitTime.getText().toString());
                                            jsonObject.accumulate("AllocatedDate", allocateDate.getText().toString());
                                            jsonObject.accumulate("AllocatedTime", allocationTime.getText().toString());
                                            jsonObject.accumulate("UserId", loginUserCode);
                                            JPostValue = jsonObject.toString();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The task receives its URL, HTTP method and JSON body as
                                        // params[0], params[1] and params[2].
                                        new WebCall().execute(new String[]{"http://service-monitor.example/api/SubmitReAssign", "POST", JPostValue});
                                    } else {
                                        startActivity(new Intent(Reassign_Service.this, NoInternet_Connection.class));
                                    }
                                } else {
                                    Toast.makeText(Reassign_Service.this, "Enter Priority", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Reassign_Service.this, "Enter Coverage Details", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Reassign_Service.this, "Enter Service Coverage", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Reassign_Service.this, "Enter Allocated To", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Reassign_Service.this, "Enter Allocated By", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The position indexes the id list that runs parallel to the names shown. Once loaded,
        // position 0 yields "Select" and position 2 yields the second employee's id.
        ms_AllocatedBy.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_EmployeeId = al_EmployeeId.get(position);
            }
        });

        // The visible priority names and the codes that are sent sit at the same index, so this
        // picks the code for the chosen name.
        ms_priorityclass.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_Priority_Code = al_Priority_Code.get(position);
            }
        });

        ms_allocated_to.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_allocatedTo_employeeId = al_allocatedTo_employeeId.get(position);
            }
        });

        // Maps the label to a code: "WTY" gives "8", "AMC" gives "9" and "OW" gives "10". "Select"
        // matches no branch and leaves coverageCode as it was, but the submit check still rejects
        // it by its label.
        ms_service_coverage.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_service_coverage = al_service_coverage.get(position);
                if (selected_service_coverage.equals("WTY")) {
                    coverageCode = "8";
                } else if (selected_service_coverage.equals("AMC")) {
                    coverageCode = "9";
                } else if (selected_service_coverage.equals("OW")) {
                    coverageCode = "10";
                }
            }
        });

        // Choosing a real entry opens the details dialog for that coverage type, and the code
        // picked there goes into coverageCodeDetails. Choosing "Select" opens no dialog.
        ms_service_details.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_CoverageDetails = al_service_coverage_details.get(position);
                if (selected_CoverageDetails.equals("WTY")) {
                    dialogCoverageDetails("WTY");
                } else if (selected_CoverageDetails.equals("AMC")) {
                    dialogCoverageDetails("AMC");
                } else if (selected_CoverageDetails.equals("OW")) {
                    dialogCoverageDetails("OW");
                }
            }
        });

    }

    /**
     * Loads the Allocated By employees. New lists are created on every call, with a placeholder at
     * index 0 until the request answers. On success, the placeholder is replaced by "Select"
     * followed by one entry per JSON object, so three employees give lists of size 4. A failure,
     * or a response with no employees, shows the retry row.
     */
    public void allocatedBy()
    {
        String url = "http://service-monitor.example/api/GetAllocatedBy";
        // Creating new arraylist
        al_EmployeeId = new ArrayList<>();
        al_EmployeeName = new ArrayList<String>();
        al_EmployeeEmail = new ArrayList<String>();
        al_EmployeeContactNo = new ArrayList<String>();
        al_EmployeeMobile = new ArrayList<String>();

        al_EmployeeId.add("Please Wait...");
        al_EmployeeName.add("Please Wait...");
        al_EmployeeEmail.add("Please Wait...");
        al_EmployeeContactNo.add("Please Wait...");
        al_EmployeeMobile.add("Please Wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // The placeholder is removed before "Select" is added, so "Select"
                            // ends up at index 0 and the spinner positions stay aligned with the
                            // lists.
                            al_EmployeeId.remove(0);
                            al_EmployeeName.remove(0);
                            al_EmployeeEmail.remove(0);
                            al_EmployeeContactNo.remove(0);
                            al_EmployeeMobile.remove(0);

                            al_EmployeeId.add("Select");
                            al_EmployeeName.add("Select");
                            al_EmployeeEmail.add("Select");
                            al_EmployeeContactNo.add("Select");
                            al_EmployeeMobile.add("Select");

                            // Every object must carry all five keys. A missing key throws
                            // JSONException, which lands in the catch block and shows the retry
                            // row.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                al_EmployeeId.add(jsonArray.getJSONObject(i).getString("employeeId"));
                                al_EmployeeName.add(jsonArray.getJSONObject(i).getString("employeeName"));
                                al_EmployeeEmail.add(jsonArray.getJSONObject(i).getString("employeeEmail"));
                                al_EmployeeContactNo.add(jsonArray.getJSONObject(i).getString("employeeContactNo"));
                                al_EmployeeMobile.add(jsonArray.getJSONObject(i).getString("employeeMobile"));

                            }
                            // A size above 1 means at least one employee followed "Select"; an
                            // empty array leaves only "Select" and shows the "No Allocated By
                            // Found!" row instead.
                            if (al_EmployeeId.size()>1) {
                                ms_AllocatedBy.setItems(al_EmployeeName);
                            }
                            else {
                                fetchAgainBookingModeMessage.setText("No Allocated By Found!");
                                idFetchAgainBookingMode.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fetchAgainBookingModeMessage.setText("Unable To Fetch Allocated By!");
                            idFetchAgainBookingMode.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the placeholder is dropped and the spinner is left
                // untouched, so the user can only continue through the retry button.
                al_EmployeeId.remove(0);
                al_EmployeeName.remove(0);
                al_EmployeeEmail.remove(0);
                al_EmployeeContactNo.remove(0);
                al_EmployeeMobile.remove(0);
                fetchAgainBookingModeMessage.setText("Unable To Fetch Allocated By!");
                idFetchAgainBookingMode.setVisibility(View.VISIBLE);
            }
        });
        // Queued on the shared Volley queue, which delivers both callbacks on the main thread, so
        // they can update views directly.
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Loads the Allocated To employees with the same placeholder, "Select" and parallel-list steps
     * as allocatedBy, filling the second spinner and using the CustomerName retry row.
     */
    public void allocatedTo()
    {
        String url = "http://service-monitor.example/api/GetAllocatedTo";
        // Creating new arraylist
        al_allocatedTo_employeeId = new ArrayList<>();
        al_allocatedTo_employeeName = new ArrayList<String>();
        al_allocatedTo_employeeEmail = new ArrayList<String>();
        al_allocatedTo_employeeContactNo = new ArrayList<String>();
        al_allocatedTo_employeeMobile = new ArrayList<String>();

        al_allocatedTo_employeeId.add("Please Wait...");
        al_allocatedTo_employeeName.add("Please Wait...");
        al_allocatedTo_employeeEmail.add("Please Wait...");
        al_allocatedTo_employeeContactNo.add("Please Wait...");
        al_allocatedTo_employeeMobile.add("Please Wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            al_allocatedTo_employeeId.remove(0);
                            al_allocatedTo_employeeName.remove(0);
                            al_allocatedTo_employeeEmail.remove(0);
                            al_allocatedTo_employeeContactNo.remove(0);
                            al_allocatedTo_employeeMobile.remove(0);

                            al_allocatedTo_employeeId.add("Select");
                            al_allocatedTo_employeeName.add("Select");
                            al_allocatedTo_employeeEmail.add("Select");
                            al_allocatedTo_employeeContactNo.add("Select");
                            al_allocatedTo_employeeMobile.add("Select");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                al_allocatedTo_employeeId.add(jsonArray.getJSONObject(i).getString("employeeId"));
                                al_allocatedTo_employeeName.add(jsonArray.getJSONObject(i).getString("employeeName"));
                                al_allocatedTo_employeeEmail.add(jsonArray.getJSONObject(i).getString("employeeEmail"));
                                al_allocatedTo_employeeContactNo.add(jsonArray.getJSONObject(i).getString("employeeContactNo"));
                                al_allocatedTo_employeeMobile.add(jsonArray.getJSONObject(i).getString("employeeMobile"));
                            }
                            // The emptiness check uses the name list, which grows in step with the
                            // id list.
                            if (al_allocatedTo_employeeName.size()>1) {
                                ms_allocated_to.setItems(al_allocatedTo_employeeName);
                            }
                            else {
                                fetchAgainCustomerNameMessage.setText("No Allocated To Found!");
                                idFetchAgainCustomerName.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fetchAgainCustomerNameMessage.setText("Unable To Fetch Allocated To!");
                            idFetchAgainCustomerName.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Drops the placeholder and shows the retry row; the spinner keeps whatever items
                // it had before.
                al_allocatedTo_employeeId.remove(0);
                al_allocatedTo_employeeName.remove(0);
                al_allocatedTo_employeeEmail.remove(0);
                al_allocatedTo_employeeContactNo.remove(0);
                al_allocatedTo_employeeMobile.remove(0);
                fetchAgainCustomerNameMessage.setText("Unable To Fetch Allocated To!");
                idFetchAgainCustomerName.setVisibility(View.VISIBLE);
            }
        });
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * Loads the priority classes into two parallel lists: the names are shown in the spinner and
     * the matching codes are submitted. Failures use the MachineModel retry row.
     */
    public void priority()
    {
        String url = "http://service-monitor.example/api/Priority";
        al_Priority = new ArrayList<>();
        al_Priority_Code = new ArrayList<>();
        al_Priority.add("Please Wait...");
        al_Priority_Code.add("Please Wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            al_Priority.remove(0);
                            al_Priority_Code.remove(0);

                            al_Priority.add("Select");
                            al_Priority_Code.add("Select");

                            // Each object must provide both "priority" and "code", or the
                            // JSONException path shows the retry row.
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                al_Priority.add(jsonArray.getJSONObject(i).getString("priority"));
                                al_Priority_Code.add(jsonArray.getJSONObject(i).getString("code"));
                            }
                            if (al_Priority.size()>1) {
                                ms_priorityclass.setItems(al_Priority);
                            }
                            else {
                                fetchAgainMachineModelMessage.setText("No Priority Class Found!");
                                idFetchAgainMachineModel.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            fetchAgainMachineModelMessage.setText("Unable To Fetch Priority Class!");
                            idFetchAgainMachineModel.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Drops the placeholder from both lists and shows the retry row.
                al_Priority.remove(0);
                al_Priority_Code.remove(0);
                fetchAgainMachineModelMessage.setText("Unable To Fetch Priority Class!");
                idFetchAgainMachineModel.setVisibility(View.VISIBLE);
            }
        });
        VolleySingleton.getInstance().getRequestQueue().add(stringRequest);

    }

    /**
     * Sets only year, month and day, so a time picked earlier is kept. The month is zero-based, as
     * Calendar expects.
     */
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth)
    {
        calendar.set(year, monthOfYear, dayOfMonth);
        update();
    }

    /**
     * Sets only hour and minute, so a date picked earlier is kept.
     */
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        update();
    }

    /**
     * Writes both visit labels from the calendar, so each picker callback refreshes both the date
     * and the time text.
     */
    private void update() {
        visitDate.setText(dateFormat.format(calendar.getTime()));
        visitTime.setText(timeFormat.format(calendar.getTime()));
    }

    //===============================================Method For Dialog=====================================================
    public void dialogCoverageDetails(String content) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_cancel_reason);
        dialog.setCancelable(false);

        TextView tv_Submit = (TextView) dialog.findViewById(R.id.tv_CancelSubmit);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_Servicebooked_Cancel);

        rgp = (RadioGroup) dialog.findViewById(R.id.radio_groupDecline);
        rgp.setOrientation(LinearLayout.VERTICAL);

        // The option sets grow with the coverage type: WTY offers 2 choices, AMC offers 3 and OW
        // offers 4.
        String[] contentOne_WTY = new String[]{"MAINTENANCE", "COMPLAIN"};
        String[] contentTwo_AMC = new String[]{"MAINTENANCE", "COMPLAIN", "SAMPARK"};
        String[] contentThree_OW = new String[]{"MAINTENANCE", "COMPLAIN", "SAMPARK", "GOODWILL"};

        if (content.equals("WTY")) {
            for (int i = 0; i < contentOne_WTY.length; i++) {
                RadioButton rbn = new RadioButton(this);
                String myContent = contentOne_WTY[i];
                rbn.setText(myContent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                rbn.setLayoutParams(params);
                rgp.addView(rbn);
            }
        } else if (content.equals("AMC")) {
            for (int i = 0; i < contentTwo_AMC.length; i++) {
                RadioButton rbn = new RadioButton(this);
                String myContent = contentTwo_AMC[i];
                rbn.setText(myContent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                rbn.setLayoutParams(params);
                rgp.addView(rbn);
            }
        } else if (content.equals("OW")) {
            for (int i = 0; i < contentThree_OW.length; i++) {
                RadioButton rbn = new RadioButton(this);
                String myContent = contentThree_OW[i];
                rbn.setText(myContent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                rbn.setLayoutParams(params);
                rgp.addView(rbn);
            }
        }

        // Joins the coverage label and the radio text into a key and maps that key to a code. For
        // example, "AMC" plus "SAMPARK" gives "AMC_SAMPARK", which sets coverageCodeDetails to
        // "15".
        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    selected_CoverageDetails_Append = selected_CoverageDetails + "_" + checkedRadioButton.getText();
                    if (selected_CoverageDetails_Append.equals("WTY_MAINTENANCE")) {
                        coverageCodeDetails = "11";
                    } else if (selected_CoverageDetails_Append.equals("WTY_COMPLAIN")) {
                        coverageCodeDetails = "12";
                    } else if (selected_CoverageDetails_Append.equals("AMC_MAINTENANCE")) {
                        coverageCodeDetails = "13";
                    } else if (selected_CoverageDetails_Append.equals("AMC_COMPLAIN")) {
                        coverageCodeDetails = "14";
                    } else if (selected_CoverageDetails_Append.equals("AMC_SAMPARK")) {
                        coverageCodeDetails = "15";
                    } else if (selected_CoverageDetails_Append.equals("OW_MAINTENANCE")) {
                        coverageCodeDetails = "16";
                    } else if (selected_CoverageDetails_Append.equals("OW_COMPLAIN")) {
                        coverageCodeDetails = "17";
                    } else if (selected_CoverageDetails_Append.equals("OW_SAMPARK")) {
                        coverageCodeDetails = "18";
                    } else if (selected_CoverageDetails_Append.equals("OW_GOODWILL")) {
                        coverageCodeDetails = "19";
                    }
                }
            }
        });

        // Cancel clears the saved details label, so the submit check then fails with "Enter
        // Coverage Details" until a detail is chosen again.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_CoverageDetails = "";
                dialog.dismiss();
            }
        });

        // Submit closes the dialog only when a radio button is checked; otherwise it shows a toast
        // and the dialog stays open.
        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rgp.getCheckedRadioButtonId() == View.NO_ID) {
                    Toast.makeText(Reassign_Service.this, "Enter Item", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    //##########################Execute WebServer Code onwards#####################################################################################
    class WebCall extends AsyncTask<String, String, String> {
        JSONObject jsonObject;
        String success, message, myRsponse;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Reassign_Service.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String[] params) {
            MyHTTPRequest req = new MyHTTPRequest();
            try {
                // Passes the URL, the method, the "json" type and the body to MyHTTPRequest, then
                // reads the "machine" string from the returned object when that object is not
                // null.
                jsonObject = req.makeHttpRequest(params[0], params[1], "json", params[2]);
                if (jsonObject != null) {
                    myRsponse = jsonObject.getString("machine");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The value returned here reaches onPostExecute, but the outcome is judged from
            // myRsponse, not from this value.
            return success;
        }

        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            progressDialog.dismiss();
            // A non-empty "machine" value counts as success and shows "ThankYou"; a null or empty
            // value shows the retry message.
            if (myRsponse != null && !myRsponse.equals("")) {
                Toast.makeText(Reassign_Service.this, "ThankYou", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Reassign_Service.this, "Unable to process your request. Please try again!", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
