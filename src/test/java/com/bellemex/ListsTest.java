package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ListsTest extends AppTest {

    /** Each list screen with its list, retry row, message, retry button, and its empty and failed messages. */
    static final Object[][] SCREENS = {
            {ManagerBooked_Service.class, R.id.gridViewBookedService, R.id.idFetchAgainBookedServices, R.id.fetchAgainBookedServicesMessage,
                    R.id.fetchAgainBookedServices, "No Booked Services Found!", "Unable To Fetch Booked Services!"},
            {InCompleteWorkList.class, R.id.gv_Incomplete_WL, R.id.idFetchAgainInCompletdWork, R.id.fetchAgainInCompletdWorkMessage,
                    R.id.fetchAgainInCompletdWork, "No InCompleted Task Found!", "Unable To Fetch InCompleted Task!"},
            {AssignedWork.class, R.id.listViewAssignedWork, R.id.idFetchAgainAssignedWork, R.id.fetchAgainAssignedWorkMessage,
                    R.id.fetchAgainAssignedWork, "No Assigned Work Found!", "Unable To Fetch Assigned Work!"},
            {AssignedService_Engineer.class, R.id.gridViewBookedService, R.id.idFetchAgainAssignedService, R.id.fetchAgainAssignedServiceMessage,
                    R.id.fetchAgainAssignedService, "No Assigned Service Found!", "Unable To Fetch Assigned Service!"},
            {TodayWorkList.class, R.id.today_work_list, R.id.idFetchAgainTodayWork, R.id.fetchAgainTodayWorkMessage,
                    R.id.fetchAgainTodayWork, "No Today's Work Found!", "Unable To Fetch Today's Work!"},
            {TomorrowWorkList.class, R.id.tom_work_list, R.id.idFetchAgainTomorrowWork, R.id.fetchAgainTomorrowWorkMessage,
                    R.id.fetchAgainTomorrowWork, "No Tomorrow's Work Found!", "Unable To Fetch Tomorrow's Work!"},
            {Service_Engineer_History.class, R.id.lv_SEH, R.id.idFetchAgainAssignedService, R.id.fetchAgainAssignedServiceMessage,
                    R.id.fetchAgainAssignedService, "No Service History Found!", "Unable To Fetch Service History!"},
    };

    @SuppressWarnings("unchecked")
    static Activity open(Object[] screen) {
        // The unchecked cast relies on column 0 of each row holding an Activity class.
        return open((Class<? extends Activity>) screen[0]);
    }

    static boolean showsRow(Activity list, Object[] screen, String message) {
        // The row counts only when it is visible and its message view shows exactly the given
        // text.
        return list.findViewById((Integer) screen[2]).getVisibility() == View.VISIBLE
                && message.equals(((TextView) list.findViewById((Integer) screen[3])).getText().toString());
    }

    static int rows(Activity list, Object[] screen) {
        // A list that never got an adapter counts as having no rows.
        ListAdapter adapter = ((AdapterView<ListAdapter>) list.findViewById((Integer) screen[1])).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Opens each list screen and waits for its row with the message at that index of SCREENS, over no rows. */
    static void eachShowsRowAndNoRows(int message) throws Exception {
        for (final Object[] screen : SCREENS) {
            final Activity list = open(screen);
            until(() -> showsRow(list, screen, (String) screen[message]));
            // No rows are allowed alongside the message, so a screen that shows the message but
            // still fills its list fails.
            assertEquals(0, rows(list, screen));
        }
    }

    @Test
    public void anEmptyAnswerShowsEachListsNothingFoundRow() throws Exception {
        // Empties the bookings, assigned and history arrays, so every screen's request comes back
        // with no entries.
        withData(data -> {
            for (String list : new String[]{"bookings", "assigned", "history"}) {
                try {
                    data.put(list, new JSONArray());
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // 5 is the column of the not-found messages.
        eachShowsRowAndNoRows(5);
    }

    @Test
    public void aFailedRequestOrNoNetworkShowsTheUnableRowWhoseRetryFetchesAgain() throws Exception {
        stopStandIn();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Activity[] lists = new Activity[SCREENS.length * 2];
        for (int i = 0; i < lists.length; i++) {
            final Object[] screen = SCREENS[i % SCREENS.length];
            // Each screen opens once to a failed request, and once with no network.
            shadowOf(connectivity).setActiveNetworkInfo(i < SCREENS.length ? network : null);
            final Activity list = lists[i] = open(screen);
            until(() -> showsRow(list, screen, (String) screen[6]));
        }
        shadowOf(connectivity).setActiveNetworkInfo(network);
        startStandIn();
        for (int i = 0; i < lists.length; i++) {
            final Activity list = lists[i];
            final Object[] screen = SCREENS[i % SCREENS.length];
            list.findViewById((Integer) screen[4]).performClick();
            // The row must be hidden right after the tap, with no waiting.
            assertFalse(list.findViewById((Integer) screen[2]).isShown());
            until(() -> rows(list, screen) > 0 || showsRow(list, screen, (String) screen[5]));
        }
        // The booked-service and history lists from the failed-request half, and AssignedWork from
        // the no-network half, each end with exactly one row.
        assertEquals(1, rows(lists[0], SCREENS[0]));
        assertEquals(1, rows(lists[6], SCREENS[6]));
        assertEquals(1, rows(lists[SCREENS.length + 2], SCREENS[2]));
    }

    @Test
    public void anAnswerMissingAFieldShowsEachListsUnableRowAndNoRows() throws Exception {
        withData(data -> {
            try {
                JSONArray assigned = new JSONArray();
                // Three assigned entries carrying only a visit date, for yesterday, today and
                // tomorrow, so each date-filtered list has an entry to read that lacks every other
                // field.
                for (int days = -1; days <= 1; days++) {
                    assigned.put(new JSONObject().put("visitDate", DateFormat.getDateInstance(DateFormat.LONG, Locale.US)
                            .format(new Date(System.currentTimeMillis() + days * 86400000L))));
                }
                // Bookings and history each get one empty object, so those lists also receive an
                // entry without fields.
                data.put("assigned", assigned).put("bookings", new JSONArray("[{}]")).put("history", new JSONArray("[{}]"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        // 6 is the column of the unable messages.
        eachShowsRowAndNoRows(6);
    }

    @Test
    public void assignedWorkShowsEachServiceAndItsDetailsOnATap() throws Exception {
        final AssignedWork assigned = open(AssignedWork.class);
        until(() -> assigned.listViewAssignedWork.getAdapter() != null);
        assertEquals(1, assigned.listViewAssignedWork.getAdapter().getCount());
        View row = assigned.listViewAssignedWork.getAdapter().getView(0, null, assigned.listViewAssignedWork);
        // The row shows only the ticket, priority and customer; the other fields appear in the
        // dialog opened by tapping the card.
        assertEquals("Ticket No: \n1002\nPriority: \nMedium\nCustomer: \nHooghly Paper Mills\n", texts(row));
        row.findViewById(R.id.cv_AssignedWork).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // The dialog's full text in order, ending with its Cancel button's label.
        assertEquals("Ticket No: \n1002\nPriority: \nMedium\nAllocated To: \nNeha Paul\nAllocated To Emp Id: \nEMP102\nAllocated By: \nRavi Sen\n"
                + "Allocated By Emp Id: \nEMP002\nAllocated Date: \nNovember 30, 2026\nAllocated Time: \n10:15\nVisit Date: \nDecember 1, 2026\n"
                + "Visit Time: \n11:30\nCoverage: \nAMC\nCoverage Details: \nAMC_MAINTENANCE\nMachine: \nPaper Cutter\nMachine Model: \nPX-90\n"
                + "Machine Sl. No: \nPX90-0042\nCustomer: \nHooghly Paper Mills\nCancel\n", texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.btn_Dialog_AssignedWork_Cancel).performClick();
        assertFalse(details.isShowing());
    }
}
