/*
 * Reads the check-in text stored under the intent's ticket number in the preferences file CheckIn
 * writes, and shows it with the ticket and coverage details. Pressing Check Out deletes that entry
 * and closes the screen.
 */
package com.bellemex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bellemex.Adapter.AssignedService_Enginner_Adapter;

/**
 * Shows the check-in that CheckIn saved for the ticket; Check Out removes it.
 */
public class CheckOut extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_out);
        final String myTickectNo = getIntent().getStringExtra("myTickect");
        // Uses the same name and private mode as CheckIn, so both screens see one preferences
        // file.
        final SharedPreferences locationPref = getSharedPreferences(AssignedService_Enginner_Adapter.LOCATION_PREF, MODE_PRIVATE);
        ((TextView) findViewById(R.id.tv_CheckOut_Ticket)).setText(myTickectNo);
        ((TextView) findViewById(R.id.tv_CheckOut_CoverageDetails)).setText(getIntent().getStringExtra("myCoverageDtls"));
        ((TextView) findViewById(R.id.tv_CheckOut_CheckIn)).setText(locationPref.getString(myTickectNo, "Not checked in"));
        findViewById(R.id.btn_CheckOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After removal, the next check-out for this ticket shows "Not checked in";
                // removing an absent key changes nothing.
                locationPref.edit().remove(myTickectNo).apply();
                finish();
            }
        });
    }
}
