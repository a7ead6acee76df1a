/*
 * Checks that each button on the manager and engineer home screens starts its own screen.
 */
package com.bellemex;

import android.app.Activity;

import org.junit.Test;

public class HomeTest extends AppTest {

    /**
     * Clicks the button, then hands the home screen and the expected class to next so the started
     * screen can be checked; each call reuses the same home screen.
     */
    static void opens(Activity home, int button, Class<? extends Activity> screen) {
        home.findViewById(button).performClick();
        next(home, screen);
    }

    @Test
    public void managerHomeOpensEachManagerScreen() {
        HomeScreen home = open(HomeScreen.class);
        opens(home, R.id.btn_BookComplain, Complain_Service_Booking.class);
        opens(home, R.id.btn_BookedService, ManagerBooked_Service.class);
        opens(home, R.id.btn_InCompleteWork, InCompleteWorkList.class);
        opens(home, R.id.btn_AssignedWork, AssignedWork.class);
    }

    @Test
    public void engineerHomeOpensEachEngineerScreen() {
        Field_Engineer_HomeScreen home = open(Field_Engineer_HomeScreen.class);
        opens(home, R.id.btn_AssignedService, AssignedService_Engineer.class);
        opens(home, R.id.btn_TodayWork, TodayWorkList.class);
        opens(home, R.id.btn_TomorrowWork, TomorrowWorkList.class);
        opens(home, R.id.btn_ServiceHistory, Service_Engineer_History.class);
    }
}
