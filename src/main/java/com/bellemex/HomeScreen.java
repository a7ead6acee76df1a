/*
 * Sets the manager's home layout and wires four buttons to the manager's screens through opens, a
 * helper that Field_Engineer_HomeScreen also uses.
 */
package com.bellemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The Service Manager's home: one button for each of the manager's screens.
 */
public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        opens(this, R.id.btn_BookComplain, Complain_Service_Booking.class);
        opens(this, R.id.btn_BookedService, ManagerBooked_Service.class);
        opens(this, R.id.btn_InCompleteWork, InCompleteWorkList.class);
        opens(this, R.id.btn_AssignedWork, AssignedWork.class);
    }

    /**
     * Call this only after setContentView, because findViewById returns null for an id missing
     * from the current layout and setting the listener then throws. Each tap starts a new instance
     * of the screen.
     */
    static void opens(final Activity activity, int buttonId, final Class<?> screen) {
        activity.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, screen));
            }
        });
    }
}
