/*
 * Shows a no-connection screen with a snackbar whose Try Again action checks connectivity, closing
 * the activity when connected and showing the snackbar again otherwise, reusing one status checker
 * throughout.
 */
package com.bellemex.utility;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bellemex.R;

public class NoInternet_Connection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet__connection);

        final Internet_ConnectivityStatus s=new Internet_ConnectivityStatus();
        showSnackBar(s);

    }
    /**
     * LENGTH_INDEFINITE keeps the snackbar up until its action is tapped; each failed retry calls
     * this method again to build a new one.
     */
    void showSnackBar(final Internet_ConnectivityStatus s){
        Snackbar.make(findViewById(R.id.activity_no_internet__connection), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                .setAction("Try Again", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            if (s.isConnected(NoInternet_Connection.this)){
                                NoInternet_Connection.this.finish();
                            }
                            else {
                                showSnackBar(s);
                            }

                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))

                .show();
    }
}
