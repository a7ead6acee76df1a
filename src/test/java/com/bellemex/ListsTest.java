package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ListsTest extends AppTest {

    /** Each list screen with its list, retry row, message, retry button, and its empty and failed messages. */
    static final Object[][] SCREENS = {
            {ManagerBooked_Service.class, R.id.gridViewBookedService, R.id.idFetchAgainBookedServices, R.id.fetchAgainBookedServicesMessage,
                    R.id.fetchAgainBookedServices, "No Booked Services Found!", "Unable To Fetch Booked Services!"},
            {InCompleteWorkList.class, R.id.gv_Incomplete_WL, R.id.idFetchAgainInCompletdWork, R.id.fetchAgainInCompletdWorkMessage,
                    R.id.fetchAgainInCompletdWork, "No InCompleted Task Found!", "Unable To Fetch InCompleted Task!"},
            {AssignedWork.class, R.id.listViewAssignedWork, R.id.idFetchAgainAssignedWork, R.id.fetchAgainAssignedWorkMessage,
                    R.id.fetchAgainAssignedWork, "No Assigned Work Found!", "No Assigned Work Found!"},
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
        return open((Class<? extends Activity>) screen[0]);
    }

    static boolean showsRow(Activity list, Object[] screen, String message) {
        return list.findViewById((Integer) screen[2]).getVisibility() == View.VISIBLE
                && message.equals(((TextView) list.findViewById((Integer) screen[3])).getText().toString());
    }

    static int rows(Activity list, Object[] screen) {
        ListAdapter adapter = ((AdapterView<ListAdapter>) list.findViewById((Integer) screen[1])).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void anEmptyAnswerShowsEachListsNothingFoundRow() throws Exception {
        withData(data -> {
            for (String list : new String[]{"bookings", "assigned", "history"}) {
                try {
                    data.put(list, new JSONArray());
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        for (final Object[] screen : SCREENS) {
            final Activity list = open(screen);
            until(() -> showsRow(list, screen, (String) screen[5]));
            assertEquals(0, rows(list, screen));
        }
    }

    @Test
    public void aFailedRequestShowsTheUnableRowWhoseRetryFetchesAgain() throws Exception {
        stopStandIn();
        Activity[] lists = new Activity[SCREENS.length];
        for (int i = 0; i < SCREENS.length; i++) {
            final Activity list = lists[i] = open(SCREENS[i]);
            final Object[] screen = SCREENS[i];
            until(() -> showsRow(list, screen, (String) screen[6]));
        }
        startStandIn();
        for (int i = 0; i < SCREENS.length; i++) {
            final Activity list = lists[i];
            final Object[] screen = SCREENS[i];
            list.findViewById((Integer) screen[4]).performClick();
            assertFalse(list.findViewById((Integer) screen[2]).isShown());
            until(() -> rows(list, screen) > 0 || showsRow(list, screen, (String) screen[5]));
        }
        assertEquals(1, rows(lists[0], SCREENS[0]));
        assertEquals(1, rows(lists[6], SCREENS[6]));
    }

    @Test
    public void assignedWorkShowsEachServiceAndItsDetailsOnATap() throws Exception {
        final AssignedWork assigned = open(AssignedWork.class);
        until(() -> assigned.listViewAssignedWork.getAdapter() != null);
        assertEquals(1, assigned.listViewAssignedWork.getAdapter().getCount());
        View row = assigned.listViewAssignedWork.getAdapter().getView(0, null, assigned.listViewAssignedWork);
        assertEquals("Ticket No: \n1002\nPriority: \nMedium\nCustomer: \nHooghly Paper Mills\n", texts(row));
        row.findViewById(R.id.cv_AssignedWork).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Ticket No: \n1002\nPriority: \nMedium\nAllocated To: \nNeha Paul\nAllocated To Emp Id: \nEMP102\nAllocated By: \nRavi Sen\n"
                + "Allocated By Emp Id: \nEMP002\nAllocated Date: \nNovember 30, 2026\nAllocated Time: \n10:15\nVisit Date: \nDecember 1, 2026\n"
                + "Visit Time: \n11:30\nCoverage: \nAMC\nCoverage Details: \nAMC_MAINTENANCE\nMachine: \nPaper Cutter\nMachine Model: \nPX-90\n"
                + "Machine Sl. No: \nPX90-0042\nCustomer: \nHooghly Paper Mills\nCancel\n", texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.btn_Dialog_AssignedWork_Cancel).performClick();
        assertFalse(details.isShowing());
    }
}
