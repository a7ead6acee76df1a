/*
 * Signs a user in and sends them to a home screen that matches their role. The login button hides
 * the keyboard and checks the username and then the password. It then checks connectivity, opening
 * the no-internet screen when offline, and otherwise calls login. login POSTs the credentials
 * through the shared Volley queue. On status "1" it stores an intro flag in one preferences file,
 * stores the user code and designation in another, and opens the manager or engineer home screen,
 * finishing this page. Other statuses, malformed replies and network errors show a Snackbar
 * message instead.
 */
package com.bellemex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bellemex.Other.InputValidation;
import com.bellemex.Webservice.ServerLinks;
import com.bellemex.utility.Internet_ConnectivityStatus;
import com.bellemex.utility.NoInternet_Connection;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Page extends AppCompatActivity {
    EditText user_id;
    EditText password;
    String username, Password;
    Button loginbutton;
    TextView fogetpasswor_txt;
    int i = 0;
    /**
     * Assigned fresh on each valid button click, just before the connectivity check.
     */
    Internet_ConnectivityStatus internet_connectivityStatus;
    ProgressDialog progressDialog;
    TextView signup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login);
        progressDialog = new ProgressDialog(this);
        user_id = (EditText) findViewById(R.id.user_id);
        password = (EditText) findViewById(R.id.password);
        loginbutton = (Button) findViewById(R.id.loginbutton);
        fogetpasswor_txt = (TextView) findViewById(R.id.fogetpasswor_txt);
        loginbutton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // The keyboard is hidden first on every click,
                                               // whatever the validation outcome.
                                               hideKeyboard(getBaseContext(), view);
                                               // Fields are checked in order, so when both are
                                               // empty only the username prompt appears.
                                               if (!InputValidation.isEditTextHasvalue(user_id)) {
                                                   showMessage("Please enter your username!");
                                               } else if (!InputValidation.isEditTextHasvalue(password)) {
                                                   showMessage("Please enter your password!");
                                               } else {
                                                   internet_connectivityStatus = new Internet_ConnectivityStatus();
                                                   if (internet_connectivityStatus.isConnected(Login_Page.this)) {
                                                       login();
                                                   } else {
                                                       startActivity(new Intent(Login_Page.this, NoInternet_Connection.class));
                                                   }
                                               }
                                           }
                                       }
        );
    }

    /**
     * The Snackbar anchors to the view with id new_login_page, so the layout must contain that id.
     */
    void showMessage(String message) {
        Snackbar.make(findViewById(R.id.new_login_page), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A null view skips the call. Otherwise the view's window token tells the input service which
     * window's keyboard to close.
     */
    private void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    /**
     * Expects both fields already validated and the device connected, which the click handler
     * checks before calling here.
     */
    private void login() {
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        String tag_json_req = "user_login";

        StringRequest data = new StringRequest(Request.Method.POST,
                ServerLinks.login_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes on both the success path and the
                // JSON error path.
                progressDialog.dismiss();
                try {
                    Log.d("login response is ", response);
                    // A non-JSON body or a missing "status" key throws JSONException, which shows
                    // the generic retry message.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        // Compared as a string. JSONObject.getString turns a numeric 1 into "1",
                        // so both forms count as success.
                        if (jsonObject.getString("status").equals("1")) {
                            Toast.makeText(Login_Page.this, "login successfully", Toast.LENGTH_SHORT).show();
                            String userCode = jsonObject.getString("usrcode");
                            // This flag is written on every successful login, before the
                            // designation is checked.
                            SharedPreferences shp = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
                            SharedPreferences.Editor ed = shp.edit();
                            ed.putBoolean("myintro", true);
                            ed.apply();
                            // Exact, case-sensitive match. A successful status with any other
                            // designation shows the toast but stays on this page.
                            if (jsonObject.getString("designation").equals("Service Manager")) {
                                SharedPreferences prefs = getApplicationContext().getSharedPreferences("logInUserCode", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("logInUserCode", userCode);
                                editor.putString("whologin", jsonObject.getString("designation"));
                                // commit() writes synchronously, so the next screen can read the
                                // user code and designation as soon as it opens.
                                editor.commit();
                                Intent mIntent = new Intent(Login_Page.this, HomeScreen.class);
                                // Only the manager route passes the user code as an extra; the
                                // engineer screen has it only through preferences.
                                mIntent.putExtra("userId",userCode);
                                startActivity(mIntent);
                                // finish() takes the login page off the back stack, so Back from
                                // the home screen does not return here.
                                finish();
                            } else if (jsonObject.getString("designation").equals("Service Engineer")) {
                                SharedPreferences prefs = getApplicationContext().getSharedPreferences("logInUserCode", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("logInUserCode", userCode);
                                editor.putString("whologin", jsonObject.getString("designation"));
                                editor.commit();
                                Intent mIntent = new Intent(Login_Page.this, Field_Engineer_HomeScreen.class);
                                startActivity(mIntent);
                                finish();
                            }
                        } else {
                            showMessage("Invalid username or password.");
                        }
                    }
                } catch (JSONException e) {
                    showMessage("Unable to process your request. Please try again!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                showMessage("Unable to process your request. Please try again!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the body, so it sends the field values as they stand
                // then, under the form keys "login" and "pwd".
                Map<String, String> params = new HashMap<>();
                Log.d("Login params are :", "" + params);
                params.put("login", user_id.getText().toString());
                params.put("pwd", password.getText().toString());
                return params;
            }
        };
        // One attempt with a 30-second timeout, so a failed login reports a single error instead
        // of retrying the POST.
        data.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(data).addMarker(tag_json_req);
    }

}
