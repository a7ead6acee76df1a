/*
 * Builds and sends a service complaint. On start, if the device is online, it fetches booking
 * modes, customers and service coverage with Volley GET requests into parallel ArrayLists that
 * back three spinners and a customer autocomplete. Picking a customer fetches that customer's
 * machine models, and picking a model fetches serial numbers for that customer and model pair.
 * Each selection listener turns the chosen position into a code stored in a selected_* field.
 * Submit checks those fields and the four text inputs in a fixed order, then posts a JSON body
 * through an AsyncTask and shows the returned ticket number, date and time in a dialog. A failed
 * or empty fetch reveals a retry row that reruns the matching fetch.
 */
package com.bellemex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.MyHTTPRequest;
import com.bellemex.utility.NoInternet_Connection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by UI listeners and Volley callbacks. Volley delivers
 * responses on the main thread, so the callbacks below update views and these fields directly.
 */
public class Complain_Service_Booking extends AppCompatActivity {

    /**
     * Read once in onCreate to get the logged-in user's code, which is sent as userId on submit.
     */
    SharedPreferences prefs;
    private ProgressDialog progressDialog;

    Toolbar toolbar;
    TextView bookType;

    MaterialSpinner ms_BookingMode, ms_Machine_Model, ms_Machine_Sl_No, ms_Service_Coverage;
    /**
     * Each fetch keeps a display list and a code list of equal length, with index 0 a "Select" or
     * placeholder entry, so spinner position p maps to code list index p. For example, two booking
     * modes give display ["Select", A, B] and ids ["Select", idA, idB], and picking position 2
     * stores idB.
     */
    ArrayList<String> al_bookingTypeId, al_bookingType, al_customerId, al_customerName, al_BookMode, al_BookModeid, al_Code, al_Model, al_Name, al_Machine_Serial_No, al_Coverage, al_Coverage_Code;

    /**
     * These hold codes rather than display text. The values "" and "Select" both mean nothing was
     * chosen: validation rejects them, and machineModel and slNo send "0" in their place.
     */
    String selected_BookingType = "";
    String selected_BookingMode = "";
    String selected_CustomerName = "";
    String selected_Machine_Model = "";
    String selected_Machine_Sl_No = "";
    String selected_Service_Coverage = "";

    EditText et_Complain_Receive_From, et_Contact_No_Of_Site_Person, et_Nature_Of_Service, et_Machine_Location;
    /**
     * These are filled from the text fields only when submit is pressed, and are trimmed then.
     */
    String selected_Complain_Receive_From, selected_Contact_No_Of_Site_Person = "", selected_Nature_Of_Service = "", selected_Machine_Location = "";

    /**
     * Maps customer name to customer id, rebuilt on each customer fetch. If two customers share a
     * name, the later id overwrites the earlier one.
     */
    HashMap<String, String> hm;

    Button btn_submit;

    String loginUserCode;
    Internet_ConnectivityStatus internet_connectivityStatus;

    /**
     * Each row holds a message and a retry button for one fetch. It is shown when that fetch fails
     * or returns no entries.
     */
    TableRow idFetchAgainBookingMode, idFetchAgainCustomerName, idFetchAgainMachineModel, idFetchAgainMachineSlNo, idFetchAgainServiceCoverage;

    Button fetchAgainBookingMode, fetchAgainCustomerName, fetchAgainMachineModel, fetchAgainMachineSlNo, fetchAgainServiceCoverage;

    TextView fetchAgainBookingModeMessage, fetchAgainCustomerNameMessage, fetchAgainMachineModelMessage, fetchAgainMachineSlNoMessage, fetchAgainServiceCoverageMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every retry row starts hidden; only fetch failures or the offline branch below reveal
        // them.
        idFetchAgainBookingMode = (TableRow) findViewById(R.id.idFetchAgainBookingMode);
        idFetchAgainCustomerName = (TableRow) findViewById(R.id.idFetchAgainCustomerName);
        idFetchAgainMachineModel = (TableRow) findViewById(R.id.idFetchAgainMachineModel);
        idFetchAgainMachineSlNo = (TableRow) findViewById(R.id.idFetchAgainMachineSlNo);
        idFetchAgainServiceCoverage = (TableRow) findViewById(R.id.idFetchAgainServiceCoverage);
        idFetchAgainBookingMode.setVisibility(View.GONE);
        idFetchAgainCustomerName.setVisibility(View.GONE);
        idFetchAgainMachineModel.setVisibility(View.GONE);
        idFetchAgainMachineSlNo.setVisibility(View.GONE);
        idFetchAgainServiceCoverage.setVisibility(View.GONE);

        fetchAgainBookingMode = (Button) findViewById(R.id.fetchAgainBookingMode);
        fetchAgainCustomerName = (Button) findViewById(R.id.fetchAgainCustomerName);
        fetchAgainMachineModel = (Button) findViewById(R.id.fetchAgainMachineModel);
        fetchAgainMachineSlNo = (Button) findViewById(R.id.fetchAgainMachineSlNo);
        fetchAgainServiceCoverage = (Button) findViewById(R.id.fetchAgainServiceCoverage);

        fetchAgainBookingModeMessage = (TextView) findViewById(R.id.fetchAgainBookingModeMessage);
        fetchAgainCustomerNameMessage = (TextView) findViewById(R.id.fetchAgainCustomerNameMessage);
        fetchAgainMachineModelMessage = (TextView) findViewById(R.id.fetchAgainMachineModelMessage);
        fetchAgainMachineSlNoMessage = (TextView) findViewById(R.id.fetchAgainMachineSlNoMessage);
        fetchAgainServiceCoverageMessage = (TextView) findViewById(R.id.fetchAgainServiceCoverageMessage);

        // Each retry button hides its own row before refetching, so a repeated failure shows the
        // row again with a fresh message.
        fetchAgainBookingMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainBookingMode.setVisibility(View.GONE);
                bookingMode();
            }
        });
        fetchAgainCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainCustomerName.setVisibility(View.GONE);
                customerName();
            }
        });
        fetchAgainMachineModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainMachineModel.setVisibility(View.GONE);
                machineModel();
            }
        });
        fetchAgainMachineSlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainMachineSlNo.setVisibility(View.GONE);
                slNo();
            }
        });
        fetchAgainServiceCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                idFetchAgainServiceCoverage.setVisibility(View.GONE);
                coverage();
            }
        });

        // The toolbar's up arrow behaves the same as the back button.
        toolbar = (Toolbar) findViewById(R.id.toolbarComplain);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(this);

        ms_BookingMode = (MaterialSpinner) findViewById(R.id.ms_bookingMode);
        ms_Machine_Model = (MaterialSpinner) findViewById(R.id.ms_Machine_Model);
        ms_Machine_Sl_No = (MaterialSpinner) findViewById(R.id.ms_Machine_Sl_No);
        ms_Service_Coverage = (MaterialSpinner) findViewById(R.id.ms_Service_Coverage);

        et_Complain_Receive_From = (EditText) findViewById(R.id.et_Complain_Receive_From);
        et_Contact_No_Of_Site_Person = (EditText) findViewById(R.id.et_Contact_No_Of_Site_Person);
        et_Nature_Of_Service = (EditText) findViewById(R.id.et_Nature_Of_Service);
        et_Machine_Location = (EditText) findViewById(R.id.et_Machine_Location);

        btn_submit = (Button) findViewById(R.id.btn_submit);

        bookType = (TextView) findViewById(R.id.tvBookType);

        // Keeps the soft keyboard closed when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Reads the stored user code from private preferences. If none is stored, loginUserCode
        // stays null and is still sent as userId on submit.
        prefs = getSharedPreferences("logInUserCode", MODE_PRIVATE);
        loginUserCode = prefs.getString("logInUserCode", null);
        if (loginUserCode == null) {
        }
        internet_connectivityStatus = new Internet_ConnectivityStatus();
        // Fetches only start when connectivity is reported; otherwise every retry row is shown
        // instead.
        if (internet_connectivityStatus.isConnected(this)) {

            // The requests are only queued here and answer later through their callbacks, so the
            // dialog is dismissed as soon as the three calls return. The try blocks catch only
            // exceptions thrown while building and queuing a request; response failures are
            // handled in each request's error listener.
            progressDialog.show();
            progressDialog.setMessage("Loading...");

            try {
                bookingMode();
            } catch (Exception e) {
                fetchAgainBookingModeMessage.setText("Unable To Fetch Booking Mode!");
                idFetchAgainBookingMode.setVisibility(View.VISIBLE);
            }

            // Machine models and serial numbers are not fetched here. They depend on the customer
            // and model chosen later.
            try {
                customerName();
            } catch (Exception e) {
                fetchAgainCustomerNameMessage.setText("Unable To Fetch Customer Name!");
                idFetchAgainCustomerName.setVisibility(View.VISIBLE);
            }

            try {
                coverage();
            } catch (Exception e) {
                fetchAgainServiceCoverageMessage.setText("Unable To Fetch Service Coverage!");
                idFetchAgainServiceCoverage.setVisibility(View.VISIBLE);
            }

            progressDialog.dismiss();
        } else {
            fetchAgainBookingModeMessage.setText("Unable To Fetch Booking Mode!");
            idFetchAgainBookingMode.setVisibility(View.VISIBLE);
            fetchAgainCustomerNameMessage.setText("Unable To Fetch Customer Name!");
            idFetchAgainCustomerName.setVisibility(View.VISIBLE);
            fetchAgainServiceCoverageMessage.setText("Unable To Fetch Service Coverage!");
            idFetchAgainServiceCoverage.setVisibility(View.VISIBLE);
            startActivity(new Intent(Complain_Service_Booking.this, NoInternet_Connection.class));
        }

        // Position indexes al_BookModeid, which is aligned with the displayed list. Position 0
        // stores "Select", which validation treats as unselected; the "Please Wait..." placeholder
        // also maps to "Select".
        ms_BookingMode.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_BookingMode = al_BookModeid.get(position);
            }
        });

        // Stores the chosen model code and reloads serial numbers for it. slNo clears any earlier
        // serial choice first, so a stale serial from another model cannot be submitted.
        ms_Machine_Model.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_Machine_Model = al_Code.get(position);
                try {
                    slNo();
                } catch (Exception e) {
                    fetchAgainMachineSlNoMessage.setText("Unable To Fetch Machine Sl. No!");
                    idFetchAgainMachineSlNo.setVisibility(View.VISIBLE);
                }
            }
        });

        // The serial list serves as both the displayed text and the stored value.
        ms_Machine_Sl_No.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_Machine_Sl_No = al_Machine_Serial_No.get(position);
            }
        });

        // Stores the coverage code aligned with the chosen display position.
        ms_Service_Coverage.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                selected_Service_Coverage = al_Coverage_Code.get(position);
            }
        });

        // All checks and the network call happen in validate_SubmitSendData.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate_SubmitSendData();
            }
        });
    }

    /**
     * Sets the window's soft input mode and, when a view is given, hides the keyboard using that
     * view's window token. Any exception is swallowed, leaving the keyboard as it was.
     */
    private void hideKeyboard(Context context, View view) {
        try {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the ticket details in a dialog that cannot be cancelled, so the OK text is the only
     * way out. OK dismisses the dialog and then leaves the screen through onBackPressed.
     */
    public void myTicketDialog(String tickect, String date, String time) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_complain_tickect);
        dialog.setCancelable(false);
        TextView tv_Okay = (TextView) dialog.findViewById(R.id.tv_Okay);
        TextView tv_Ticket = (TextView) dialog.findViewById(R.id.tv_Ticket);
        TextView tv_Date = (TextView) dialog.findViewById(R.id.tv_Date);
        TextView tv_Time = (TextView) dialog.findViewById(R.id.tv_Time);
        tv_Ticket.setText(tickect);
        tv_Date.setText(date);
        tv_Time.setText(time);
        tv_Okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    //booking type
    public void bookingType() {
        // Fills al_bookingTypeId and al_bookingType with a "Select" pair followed by the server
        // entries. It updates no view and ignores both parse and network errors. Submit sends a
        // fixed BookingType of "2" rather than a value from these lists.
        String url = "http://service-desk.example/api/ServiceBookingType";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    al_bookingTypeId = new ArrayList<>();
                    al_bookingType = new ArrayList<>();
                    al_bookingTypeId.add("Select");
                    al_bookingType.add("Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_bookingTypeId.add(jsonArray.getJSONObject(i).getString("bookingTypeId"));
                        al_bookingType.add(jsonArray.getJSONObject(i).getString("bookingType"));
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Seeds a single placeholder pair so the spinner shows "Please Wait..." while the request
     * runs; the lists are then replaced in place by the callbacks.
     */
    public void bookingMode() {
        String url = "http://service-desk.example/api/BookingMode";
        al_BookModeid = new ArrayList<>();
        al_BookMode = new ArrayList<>();
        al_BookModeid.add("Select");
        al_BookMode.add("Please Wait...");
        ms_BookingMode.setItems(al_BookMode);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Drops the placeholder pair before adding the real "Select" pair, so index 0
                    // stays "Select" in both lists and the alignment holds. For example, one
                    // server entry gives sizes 2 and 2.
                    al_BookModeid.remove(0);
                    al_BookMode.remove(0);

                    al_BookModeid.add("Select");
                    al_BookMode.add("Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_BookModeid.add(jsonArray.getJSONObject(i).getString("bookModeid"));
                        al_BookMode.add(jsonArray.getJSONObject(i).getString("bookMode"));
                    }
                    // A size below 2 means only "Select" is present, that is, the server returned
                    // an empty array.
                    if (al_BookMode.size() < 2) {
                        fetchAgainBookingModeMessage.setText("No Booking Mode Found!");
                        idFetchAgainBookingMode.setVisibility(View.VISIBLE);
                    }
                    ms_BookingMode.setItems(al_BookMode);
                } catch (JSONException e) {
                    fetchAgainBookingModeMessage.setText("Unable To Fetch Booking Mode!");
                    idFetchAgainBookingMode.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Removing the placeholder leaves both lists empty, so the spinner shows nothing
                // until a retry succeeds.
                al_BookModeid.remove(0);
                al_BookMode.remove(0);
                ms_BookingMode.setItems(al_BookMode);
                fetchAgainBookingModeMessage.setText("Unable To Fetch Booking Mode!");
                idFetchAgainBookingMode.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //customer name
    public void customerName() {
        // Unlike the other fetches, the lists here are replaced only when a response parses. A
        // failed retry therefore leaves any earlier customer list and map in place.
        String url = "http://service-desk.example/api/Customer";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    al_customerId = new ArrayList<>();
                    al_customerName = new ArrayList<>();
                    // The "Select" key is mapped so that every name the adapter can show resolves
                    // in hm.
                    hm = new HashMap<String, String>();
                    al_customerId.add("Select");
                    al_customerName.add("Select");
                    hm.put("Select", "Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_customerId.add(jsonArray.getJSONObject(i).getString("customerId"));
                        al_customerName.add(jsonArray.getJSONObject(i).getString("customerName"));
                        hm.put(jsonArray.getJSONObject(i).getString("customerName"), jsonArray.getJSONObject(i).getString("customerId"));
                    }
                    // Only the "Select" entry is present, so the server returned no customers.
                    if (al_customerId.size() < 2) {
                        fetchAgainCustomerNameMessage.setText("No Customer Name Found!");
                        idFetchAgainCustomerName.setVisibility(View.VISIBLE);
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Complain_Service_Booking.this, android.R.layout.select_dialog_item, al_customerName);
                    AutoCompleteTextView actv = (AutoCompleteTextView) findViewById(R.id.actv_CustomerName);
                    actv.setThreshold(1);//will start working from first character
                    actv.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
                    actv.setTextColor(Color.BLACK);
                    actv.setTextSize(13);

                    // The position refers to the filtered suggestion list, not to al_customerId.
                    // That is why the name is read back from the adapter and resolved through hm
                    // to get the customer id. The machine models for that id are then fetched.
                    actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView parent, View view, int position, long id) {
                            selected_CustomerName = hm.get(adapter.getItem(position).toString());
                            hideKeyboard(getBaseContext(), view);
                            try {
                                machineModel();
                            } catch (Exception e) {
                                fetchAgainMachineModelMessage.setText("Unable To Fetch Machine Model!");
                                idFetchAgainMachineModel.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    fetchAgainCustomerNameMessage.setText("Unable To Fetch Customer Name!");
                    idFetchAgainCustomerName.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fetchAgainCustomerNameMessage.setText("Unable To Fetch Customer Name!");
                idFetchAgainCustomerName.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //machine_model
    public void machineModel() {
        // Hides the retry row and clears the model choice so an old model cannot be submitted for
        // the new customer. When no customer is chosen, partyCode is sent as "0"; for example, a
        // value of "Select" produces partyCode=0.
        idFetchAgainMachineModel.setVisibility(View.GONE);
        selected_Machine_Model = "";
        String selected_CustomerName_int;
        if (selected_CustomerName.equals("Select") || selected_CustomerName.equals(""))
            selected_CustomerName_int = "0";
        else
            selected_CustomerName_int = selected_CustomerName;
        String url = "http://service-desk.example/api/Machine_Model/GetData?partyCode=" + selected_CustomerName_int;
        // During loading, al_Model and al_Code hold "Select" while al_Name holds "Please Wait...";
        // the spinner shows al_Model.
        al_Model = new ArrayList<>();
        al_Code = new ArrayList<>();
        al_Name = new ArrayList<>();
        al_Model.add("Select");
        al_Code.add("Select");
        al_Name.add("Please Wait...");
        ms_Machine_Model.setItems(al_Model);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // Replaces the placeholder triple with a fresh "Select" triple, keeping the
                    // model, code and name lists aligned for the selection listener.
                    al_Model.remove(0);
                    al_Code.remove(0);
                    al_Name.remove(0);

                    al_Model.add("Select");
                    al_Code.add("Select");
                    al_Name.add("Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_Model.add(jsonArray.getJSONObject(i).getString("model"));
                        al_Code.add(jsonArray.getJSONObject(i).getString("code"));
                        al_Name.add(jsonArray.getJSONObject(i).getString("name"));
                    }
                    // Only the "Select" entry is present, so this customer has no machine models.
                    if (al_Code.size() < 2) {
                        fetchAgainMachineModelMessage.setText("No Machine Model Found!");
                        idFetchAgainMachineModel.setVisibility(View.VISIBLE);
                    }
                    ms_Machine_Model.setItems(al_Model);
                } catch (JSONException e) {
                    e.printStackTrace();
                    fetchAgainMachineModelMessage.setText("Unable To Fetch Machine Model!");
                    idFetchAgainMachineModel.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Leaves all three lists empty and shows the retry row, which calls machineModel
                // again with the current customer.
                al_Model.remove(0);
                al_Code.remove(0);
                al_Name.remove(0);
                ms_Machine_Model.setItems(al_Model);
                fetchAgainMachineModelMessage.setText("Unable To Fetch Machine Model!");
                idFetchAgainMachineModel.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //sl_No
    public void slNo() {
        // Clears the serial choice, then builds the query with "0" standing for any missing
        // customer or model. For example, customer C1 with no model gives
        // partyCode=C1&modelcode=0.
        idFetchAgainMachineSlNo.setVisibility(View.GONE);
        selected_Machine_Sl_No = "";
        String selected_CustomerName_int;
        if (selected_CustomerName.equals("Select") || selected_CustomerName.equals(""))
            selected_CustomerName_int = "0";
        else
            selected_CustomerName_int = selected_CustomerName;
        String selected_Machine_Model_int;
        if (selected_Machine_Model.equals("Select") || selected_Machine_Model.equals(""))
            selected_Machine_Model_int = "0";
        else
            selected_Machine_Model_int = selected_Machine_Model;
        final String url = "http://service-desk.example/api/MachineSerialNo/GetData?partyCode=" + selected_CustomerName_int + "&modelcode=" + selected_Machine_Model_int;
        // One list serves for both display and value. Its placeholder is replaced by "Select" when
        // a response parses.
        al_Machine_Serial_No = new ArrayList<>();
        al_Machine_Serial_No.add("Please Wait...");
        ms_Machine_Sl_No.setItems(al_Machine_Serial_No);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    al_Machine_Serial_No.remove(0);
                    al_Machine_Serial_No.add("Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_Machine_Serial_No.add(jsonArray.getJSONObject(i).getString("machine_Serial_No"));
                    }
                    // Only the "Select" entry is present, so no serial numbers came back for this
                    // customer and model.
                    if (al_Machine_Serial_No.size() < 2) {
                        fetchAgainMachineSlNoMessage.setText("No Machine Sl. Number Found!");
                        idFetchAgainMachineSlNo.setVisibility(View.VISIBLE);
                    }
                    ms_Machine_Sl_No.setItems(al_Machine_Serial_No);
                } catch (JSONException e) {
                    fetchAgainMachineSlNoMessage.setText("Unable To Fetch Machine Sl. No!");
                    idFetchAgainMachineSlNo.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Removing the placeholder leaves the list empty, so the serial spinner shows
                // nothing until a retry.
                al_Machine_Serial_No.remove(0);
                ms_Machine_Sl_No.setItems(al_Machine_Serial_No);
                fetchAgainMachineSlNoMessage.setText("Unable To Fetch Machine Sl. No!");
                idFetchAgainMachineSlNo.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //coverage
    public void coverage() {
        // Both lists start with a placeholder, so during loading the display and code lists stay
        // the same length.
        String url = "http://service-desk.example/api/ServiceCoverage";
        al_Coverage = new ArrayList<>();
        al_Coverage_Code = new ArrayList<>();
        al_Coverage.add("Please Wait...");
        al_Coverage_Code.add("Please Wait...");
        ms_Service_Coverage.setItems(al_Coverage);
        ms_Service_Coverage.setItems(al_Coverage);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Drops the placeholder pair and adds the "Select" pair, so a spinner position
                    // maps to the same index in al_Coverage_Code.
                    al_Coverage.remove(0);
                    al_Coverage_Code.remove(0);
                    al_Coverage.add("Select");
                    al_Coverage_Code.add("Select");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        al_Coverage.add(jsonArray.getJSONObject(i).getString("coverage"));
                        al_Coverage_Code.add(jsonArray.getJSONObject(i).getString("coverageCode"));
                    }
                    // Only the "Select" entry is present, so the server returned no coverage
                    // options.
                    if (al_Coverage.size() < 2) {
                        fetchAgainServiceCoverageMessage.setText("No Service Coverage Found!");
                        idFetchAgainServiceCoverage.setVisibility(View.VISIBLE);
                    }
                    ms_Service_Coverage.setItems(al_Coverage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    fetchAgainServiceCoverageMessage.setText("Unable To Fetch Service Coverage!");
                    idFetchAgainServiceCoverage.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Leaves both lists empty and shows the retry row for coverage.
                al_Coverage.remove(0);
                al_Coverage_Code.remove(0);
                ms_Service_Coverage.setItems(al_Coverage);
                fetchAgainServiceCoverageMessage.setText("Unable To Fetch Service Coverage!");
                idFetchAgainServiceCoverage.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Reads and trims the four text fields, so input made only of spaces counts as empty. The
     * checks run in a fixed order and stop at the first problem: spinner choices give a toast, and
     * text fields get an inline error.
     */
    public void validate_SubmitSendData() {
        selected_Complain_Receive_From = et_Complain_Receive_From.getText().toString().trim();
        selected_Contact_No_Of_Site_Person = et_Contact_No_Of_Site_Person.getText().toString().trim();
        selected_Nature_Of_Service = et_Nature_Of_Service.getText().toString().trim();
        selected_Machine_Location = et_Machine_Location.getText().toString().trim();

        if (selected_BookingMode.equals("Select") || selected_BookingMode.equals("")) {
            Toast.makeText(this, "Enter Booking Mode", Toast.LENGTH_SHORT).show();
        } else if (selected_CustomerName.equals("Select") || selected_CustomerName.equals("")) {
            Toast.makeText(this, "Enter Customer Name", Toast.LENGTH_SHORT).show();
        } else if (selected_Machine_Model.equals("Select") || selected_Machine_Model.equals("")) {
            Toast.makeText(this, "Enter Machine Model", Toast.LENGTH_SHORT).show();
        } else if (selected_Machine_Sl_No.equals("Select") || selected_Machine_Sl_No.equals("")) {
            Toast.makeText(this, "Enter Machine Sl No", Toast.LENGTH_SHORT).show();
        } else if (selected_Service_Coverage.equals("Select") || selected_Service_Coverage.equals("")) {
            Toast.makeText(this, "Enter Service Coverage", Toast.LENGTH_SHORT).show();
        } else if (selected_Complain_Receive_From.equals("")) {
            et_Complain_Receive_From.setError("Enter Complani Receive From");
        } else if (selected_Contact_No_Of_Site_Person.equals("")) {
            et_Contact_No_Of_Site_Person.setError("Enter Contact No Of Site Person");
        } else if (selected_Nature_Of_Service.equals("")) {
            et_Nature_Of_Service.setError("Enter Nature Of Service");
        } else if (selected_Machine_Location.equals("")) {
            et_Machine_Location.setError("Enter Machine Location");
        } else {

            // Connectivity is checked again at submit time, since it may have changed since the
            // screen opened.
            if (internet_connectivityStatus.isConnected(this)) {

                try {
                    // CustomerCode carries the customer id taken from hm, not the typed name. The
                    // finished object is wrapped as {obj:...} with an unquoted key and kept in
                    // JPostValue for the request.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.accumulate("BookingType", "2");
                    jsonObject.accumulate("BookingMode", selected_BookingMode);
                    jsonObject.accumulate("CustomerCode", selected_CustomerName);
                    jsonObject.accumulate("MachineModel", selected_Machine_Model);
                    jsonObject.accumulate("MachineSerialNo", selected_Machine_Sl_No);
                    jsonObject.accumulate("ServiceCoverage", selected_Service_Coverage);
                    jsonObject.accumulate("SitePerson", selected_Complain_Receive_From);
                    jsonObject.accumulate("SiteContactNo", selected_Contact_No_Of_Site_Person);
                    jsonObject.accumulate("Complaintext", selected_Nature_Of_Service);
                    jsonObject.accumulate("LocationId", selected_Machine_Location);
                    jsonObject.accumulate("userId", loginUserCode);
                    JPostValue = "{obj:" + jsonObject.toString() + "}";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the endpoint, the method and the body as params 0, 1 and 2, the order
                // doInBackground reads them in.
                WebCall webCall = new WebCall();
                webCall.execute("https://service-desk.example/api/SubmitComplain", "POST", JPostValue);
            } else {
                startActivity(new Intent(Complain_Service_Booking.this, NoInternet_Connection.class));
            }
        }
    }
    /**
     * Shared between validate_SubmitSendData, which builds it, and the WebCall it starts.
     */
    String JPostValue;

    /**
     * Shows its own progress dialog on the UI thread, runs the POST in the background, then shows
     * either the ticket dialog or a toast.
     */
    class WebCall extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes those background
         * writes visible to the UI thread.
         */
        String success, message, ticket, date, time;
        ProgressDialog progressDialog;
        JSONObject jsonObject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Complain_Service_Booking.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        /**
         * success stays null unless a response arrives and it holds ticketNo, ticketDate and
         * ticketTime. Any exception, such as a network failure or a missing key, leaves it null,
         * even if some ticket fields were already set.
         */
        @Override
        protected String doInBackground(String... params) {
            MyHTTPRequest req = new MyHTTPRequest();
            try {
                jsonObject = req.makeHttpRequest(params[0], params[1], "json", params[2]);
                if (jsonObject != null) {
                    ticket = jsonObject.getString("ticketNo");
                    date = jsonObject.getString("ticketDate");
                    time = jsonObject.getString("ticketTime");
                    success = "1";
                }
            } catch (Exception ex) {
            }

            return success;
        }

        /**
         * A null result shows a toast and leaves the form filled in, so the user can submit again.
         */
        @Override
        protected void onPostExecute(String success) {
            super.onPostExecute(success);
            progressDialog.dismiss();
            if (success != null) {
                myTicketDialog(ticket, date, time);
            } else {
                Toast.makeText(Complain_Service_Booking.this, "Unable to process your request. Please try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On confirm, clears a preferences file other than the one onCreate reads the user code from,
     * then opens the login screen and finishes this activity so back does not return here.
     */
    private void showSignOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(getString(R.string.dialog_title));
        builder.setMessage(getString(R.string.dialog_message));

        String positiveText = getString(R.string.dialog_logout);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(Complain_Service_Booking.this, "Log Out Successfully", Toast.LENGTH_SHORT).show();
                        final SharedPreferences shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
                        SharedPreferences.Editor edit = shp.edit();
                        edit.clear();
                        edit.apply();
                        edit.commit();
                        startActivity(new Intent(Complain_Service_Booking.this, Login_Page.class));
                        finish();
                    }
                });

        // The cancel listener does nothing; the dialog simply closes.
        String negativeText = getString(R.string.dialog_cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog dialog = builder.create();
        // display dialog
        dialog.show();
    }

    /**
     * Shows a snackbar that stays until dismissed. Its "Try Again" listener has an empty body, so
     * tapping it only closes the snackbar.
     */
    void showSnackBar() {
        Snackbar.make(findViewById(R.id.activity_main), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                .setAction("Try Again", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                .show();
    }
}
