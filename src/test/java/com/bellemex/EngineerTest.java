package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EngineerTest extends AppTest {

    static View firstAssignedService() throws Exception {
        final AssignedService_Engineer assigned = open(AssignedService_Engineer.class);
        until(() -> assigned.gridView.getAdapter() != null);
        // Builds the first row directly from the adapter with no view to reuse, so the row's texts
        // can be read and its buttons clicked.
        return assigned.gridView.getAdapter().getView(0, null, assigned.gridView);
    }

    @Test
    public void assignedServicesShowEachEmployeeIdUnderItsOwnLabel() throws Exception {
        View row = firstAssignedService();
        String shown = texts(row);
        // Each employee id must follow its own label, which catches the two ids being swapped
        // between the allocated-to and allocated-by fields.
        assertTrue(shown, shown.contains("Allocated To Emp Id: \nEMP102\n"));
        assertTrue(shown, shown.contains("Allocated By Emp Id: \nEMP002\n"));
        for (String field : new String[]{"1002", "Medium", "Neha Paul", "Ravi Sen", "November 30, 2026", "10:15", "December 1, 2026",
                "11:30", "AMC", "AMC_MAINTENANCE", "Paper Cutter", "PX-90", "PX90-0042", "Hooghly Paper Mills"}) {
            assertTrue(field, shown.contains(field + "\n"));
        }
    }

    @Test
    public void checkingInSavesTheDateTimeAndPositionForTheTicket() throws Exception {
        // Permission and a last known GPS position are set before any screen opens, so CheckIn
        // shows these coordinates instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5);
        here.setLongitude(88.25);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        View row = firstAssignedService();
        row.findViewById(R.id.buttonChkIn).performClick();
        // The check-out button becomes visible as soon as check-in is tapped, before the CheckIn
        // screen is used.
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttonChkOut).getVisibility());
        CheckIn checkIn = next((android.app.Activity) row.getContext(), CheckIn.class);
        // Today's date in the default locale's long style, which is how the CheckIn screen shows
        // it.
        String today = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(new Date());
        assertEquals("1002\nMedium\nPX90-0042\n" + today + "\n", text(checkIn, R.id.tv_CheckIn_Ticket) + "\n" + text(checkIn, R.id.tv_CheckIn_Priority)
                + "\n" + text(checkIn, R.id.tv_CheckIn_MachineSlNo) + "\n" + text(checkIn, R.id.tv_CheckIn_Date) + "\n");
        // Latitude and longitude appear exactly as set above, joined by a comma and a space.
        assertEquals("22.5, 88.25", text(checkIn, R.id.tv_CheckIn_Location));
        checkIn.findViewById(R.id.btn_CheckIn).performClick();
        assertTrue(checkIn.isFinishing());
        String saved = checkIn.getSharedPreferences("locationPref", Context.MODE_PRIVATE).getString("1002", "");
        // The saved entry reads today's date, a space, hours and minutes, then the two
        // coordinates, each after a comma and a space.
        assertTrue(saved, saved.matches(today + " \\d\\d:\\d\\d, 22.5, 88.25"));
    }

    @Test
    public void withoutThePermissionCheckInAsksForItAndShowsThePositionOnceGranted() throws Exception {
        CheckIn checkIn = open(CheckIn.class);
        assertEquals("", text(checkIn, R.id.tv_CheckIn_Location));
        // Opening without the permission leaves the position empty and requests fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(checkIn).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered to the activity directly, with request code 0, after granting;
        // this test sets no last known position, so the screen falls back to Position unknown.
        checkIn.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Position unknown", text(checkIn, R.id.tv_CheckIn_Location));
    }

    @Test
    public void checkingOutShowsTheTicketsCheckInAndClearsIt() throws Exception {
        View row = firstAssignedService();
        android.app.Activity assigned = (android.app.Activity) row.getContext();
        row.findViewById(R.id.buttonChkIn).performClick();
        // A check-in is saved first, so the check-out screen has an entry for ticket 1002 to show.
        next(assigned, CheckIn.class).findViewById(R.id.btn_CheckIn).performClick();
        row.findViewById(R.id.buttonChkOut).performClick();
        CheckOut checkOut = next(assigned, CheckOut.class);
        assertEquals("1002", text(checkOut, R.id.tv_CheckOut_Ticket));
        assertEquals("AMC_MAINTENANCE", text(checkOut, R.id.tv_CheckOut_CoverageDetails));
        // Only the date part is checked, since the time of the check-in depends on when the test
        // runs.
        assertTrue(text(checkOut, R.id.tv_CheckOut_CheckIn).startsWith(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(new Date())));
        checkOut.findViewById(R.id.btn_CheckOut).performClick();
        assertTrue(checkOut.isFinishing());
        // Reopening check-out after it finished finds no saved entry, which shows that the
        // check-in was cleared.
        row.findViewById(R.id.buttonChkOut).performClick();
        assertEquals("Not checked in", text(next(assigned, CheckOut.class), R.id.tv_CheckOut_CheckIn));
    }

    static void visitIn(JSONObject data, int days) {
        try {
            // Writes now plus the given number of days, in US long style, into the first assigned
            // service's visitDate; 86400000 is the number of milliseconds in a day. The long
            // literal keeps the product from overflowing int: 25 days is 2160000000 ms, beyond the
            // int maximum of 2147483647.
            data.getJSONArray("assigned").getJSONObject(0).put("visitDate", DateFormat.getDateInstance(DateFormat.LONG, Locale.US)
                    .format(new Date(System.currentTimeMillis() + days * 86400000L)));
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not declare JSONException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Expected text of one work-list row, each label and value ended by a newline; %s takes the
     * visit date, which depends on the day the test runs.
     */
    static final String WORK_ROW = "Ticket No: \n1002\nManager: \nRavi Sen\nManager Emp Id: \nEMP002\nService Engineer: \nNeha Paul\n"
            + "Engineer Emp Id: \nEMP102\nVisit Date: \n%s\nVisit Time: \n11:30\nMachine: \nPaper Cutter\nMachine Sl. No: \nPX90-0042\n"
            + "Coverage: \nAMC\nCoverage Details: \nAMC_MAINTENANCE\nPriority: \nMedium\n";

    @Test
    public void todaysWorkListsTheServicesToVisitToday() throws Exception {
        // Moving the visit to today makes that one service the only entry due today.
        withData(data -> visitIn(data, 0));
        final TodayWorkList today = open(TodayWorkList.class);
        until(() -> today.today_list.getAdapter() != null);
        assertEquals(1, today.today_list.getAdapter().getCount());
        // The date is formatted the same way visitIn wrote it, so the row is expected to show the
        // stored text unchanged.
        assertEquals(String.format(WORK_ROW, DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(new Date())),
                texts(today.today_list.getAdapter().getView(0, null, today.today_list)));
    }

    @Test
    public void tomorrowsWorkListsTheServicesToVisitTomorrow() throws Exception {
        withData(data -> visitIn(data, 1));
        final TomorrowWorkList tomorrow = open(TomorrowWorkList.class);
        until(() -> tomorrow.tomorrow_list.getAdapter() != null);
        assertEquals(1, tomorrow.tomorrow_list.getAdapter().getCount());
        // Only the start is compared, which is enough to identify ticket 1002 in tomorrow's list.
        assertTrue(texts(tomorrow.tomorrow_list.getAdapter().getView(0, null, tomorrow.tomorrow_list)).startsWith("Ticket No: \n1002\n"));
    }

    @Test
    public void historyListsTheCompletedServices() throws Exception {
        final Service_Engineer_History history = open(Service_Engineer_History.class);
        until(() -> history.lv_SEH.getAdapter() != null);
        assertEquals("Ticket: \n0990\nMachine Model: \nCX-500\nSerial No: \nCX500-0007\nComplete Status: \nCompleted\n"
                        + "Visit Date: \nNovember 20, 2026\nVisit Time: \n09:45\nDue HMR: \n1200\nLocation: \nHowrah works, bay 1\nCompleted Status: \nClosed\n",
                texts(history.lv_SEH.getAdapter().getView(0, null, history.lv_SEH)));
    }
}
