/*
 * Sets the engineer's home layout, then gives four of its buttons listeners through
 * HomeScreen.opens, each starting one engineer screen. setContentView must come first so that the
 * button ids can be found.
 */
package com.bellemex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The Service Engineer's home: one button for each of the engineer's screens.
 */
public class Field_Engineer_HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_engineer_home_screen);
        HomeScreen.opens(this, R.id.btn_AssignedService, AssignedService_Engineer.class);
        HomeScreen.opens(this, R.id.btn_TodayWork, TodayWorkList.class);
        HomeScreen.opens(this, R.id.btn_TomorrowWork, TomorrowWorkList.class);
        HomeScreen.opens(this, R.id.btn_ServiceHistory, Service_Engineer_History.class);
    }
}
