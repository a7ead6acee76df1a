/*
 * Shows the ticket, priority and machine serial number passed in the intent and stamps the current
 * date and time. Once location permission is held, it fills the location view from the GPS
 * provider's last known fix, asking for the permission first when it is missing. Pressing Check In
 * saves date, time and position as one text under the ticket number, then closes the screen. The
 * location is read from the view at press time, so whatever it shows then is what gets saved.
 */
package com.bellemex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.bellemex.Adapter.AssignedService_Enginner_Adapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Checks the engineer in on a ticket: the date, time and last known position are saved for the
 * ticket in the LOCATION_PREF preferences, where CheckOut reads them.
 */
public class CheckIn extends AppCompatActivity {

    TextView tv_CheckIn_Date, tv_CheckIn_Time, tv_CheckIn_Location;
    String myTickectNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_in);
        // getStringExtra gives null when the extra is absent, and this value becomes the
        // preference key used on Check In.
        myTickectNo = getIntent().getStringExtra("myTickect");
        ((TextView) findViewById(R.id.tv_CheckIn_Ticket)).setText(myTickectNo);
        ((TextView) findViewById(R.id.tv_CheckIn_Priority)).setText(getIntent().getStringExtra("myPriority"));
        ((TextView) findViewById(R.id.tv_CheckIn_MachineSlNo)).setText(getIntent().getStringExtra("myMachineSlNo"));
        tv_CheckIn_Date = (TextView) findViewById(R.id.tv_CheckIn_Date);
        tv_CheckIn_Time = (TextView) findViewById(R.id.tv_CheckIn_Time);
        tv_CheckIn_Location = (TextView) findViewById(R.id.tv_CheckIn_Location);

        // One Calendar read feeds both date and time, so they describe the same instant. Two
        // separate reads could straddle midnight and pair one day's date with the next day's time.
        Calendar calendar = Calendar.getInstance();
        tv_CheckIn_Date.setText(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(calendar.getTime()));
        // Uses the 24-hour clock, so five past two in the afternoon shows as 14:05.
        tv_CheckIn_Time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime()));

        if (ContextCompat.checkSelfPermission(this, AssignedService_Enginner_Adapter.LOCATION_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            showLocation();
        } else {
            // Until the permission callback runs, the location view keeps the text its layout
            // gives it. If permission is refused, that text is what Check In saves.
            ActivityCompat.requestPermissions(this, new String[]{AssignedService_Enginner_Adapter.LOCATION_PERMISSION},
                    AssignedService_Enginner_Adapter.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

        findViewById(R.id.btn_CheckIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is the date, a space, the time, a comma and space, then the location
                // text. A second check-in for the same ticket overwrites the first.
                getSharedPreferences(AssignedService_Enginner_Adapter.LOCATION_PREF, MODE_PRIVATE).edit()
                        .putString(myTickectNo, tv_CheckIn_Date.getText() + " " + tv_CheckIn_Time.getText() + ", " + tv_CheckIn_Location.getText())
                        .apply();
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code with a granted first result shows the position; an empty
        // result array does nothing.
        if (requestCode == AssignedService_Enginner_Adapter.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showLocation();
        }
    }

    @SuppressWarnings("MissingPermission")
    void showLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Takes the cached GPS fix without requesting a new one, so it is null when that provider
        // has none.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A fix at latitude 12.5 and longitude 77.25 shows as "12.5, 77.25".
        tv_CheckIn_Location.setText(location == null ? "Position unknown" : location.getLatitude() + ", " + location.getLongitude());
    }
}
