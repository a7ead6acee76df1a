/*
 * Splash screen that waits 3 seconds and then routes the user. If the "myintro" flag in the
 * "mayaSharePref" preferences is false or absent, it opens Login_Page. Otherwise it opens the home
 * screen that matches the "whologin" role string saved in "logInUserCode".
 */
package com.bellemex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SplashScreen extends AppCompatActivity {

    Handler handler = new Handler();
    SharedPreferences prefs;
    String whoLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);

        final SharedPreferences getPrefs = getSharedPreferences("mayaSharePref", MODE_PRIVATE);
        final boolean pref_IntroCheck = getPrefs.getBoolean("myintro", false);// false by default
        prefs = getSharedPreferences("logInUserCode", MODE_PRIVATE);
        whoLogin = prefs.getString("whologin",null);

        if(whoLogin==null)
        {

        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());

        // The Runnable runs on the main thread after 3000 ms, and each branch calls finish() so
        // that Back does not return to the splash. A role that is neither of the two exact,
        // case-sensitive strings starts nothing and leaves the splash showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!pref_IntroCheck) {
                    startActivity(new Intent(SplashScreen.this, Login_Page.class));
                    finish();
                }
                else if (whoLogin.equals("Service Engineer"))
                {
                    startActivity(new Intent(SplashScreen.this, Field_Engineer_HomeScreen.class));
                    finish();
                }
                else if (whoLogin.equals("Service Manager"))
                {
                    startActivity(new Intent(SplashScreen.this, HomeScreen.class));
                    finish();
                }
            }
        }, 3000);
        }
    }
