/*
 * Drives the manager's assign form and the reassign form through their spinners, the coverage
 * details dialog and the date picker, against the service process. Each test then checks the
 * effect by reopening the booked, incomplete, today and tomorrow lists. Tickets 1001 and 1002 and
 * the names and codes picked come from the default data file. Every pick relies on loaded having
 * first waited for the spinners' entries.
 */
package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bellemex.Adapter.InCompletedWorkAdapter;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AssignTest extends AppTest {

    /** The ids of the assign form's views, in the order: by, to, coverage, details, priority, visit date, submit. */
    static final int[] ASSIGN = {R.id.ms_allocated_by, R.id.ms_allocated_to, R.id.ms_service_coverage, R.id.ms_service_details,
            R.id.ms_priorityclass, R.id.edit_VisitDate, R.id.btn_AssignNow};
    /**
     * Same order as ASSIGN, so loaded and fill work on either form through the index alone.
     */
    static final int[] REASSIGN = {R.id.ms_allocated_by_reassign, R.id.ms_allocated_to_re_assign, R.id.ms_service_coverage_reassign,
            R.id.ms_service_details_re_assign, R.id.ms_priorityclass_re_assign, R.id.edit_VisitDate_re_assign, R.id.btn_AssignNow_Reassign};

    /**
     * These spinners' entries arrive asynchronously, so picking before the expected names and
     * priority appear would fail. The two coverage spinners are not waited on.
     */
    static void loaded(final Activity form, final int[] ids) throws Exception {
        until(() -> has(spinner(form, ids[0]), "Asha Rao") && has(spinner(form, ids[1]), "Vikram Das")
                && has(spinner(form, ids[4]), "High"));
    }

    /** Fills the form as a user does, choosing the coverage details in their dialog, and submits it. */
    static void fill(Activity form, int[] ids, String coverage, String detail, int visitInDays) throws Exception {
        loaded(form, ids);
        pick(spinner(form, ids[0]), "Asha Rao");
        pick(spinner(form, ids[1]), "Vikram Das");
        pick(spinner(form, ids[2]), coverage);
        // Choosing in the details spinner opens the dialog read next; the same coverage code is
        // picked in both spinners.
        pick(spinner(form, ids[3]), coverage);
        Dialog details = ShadowDialog.getLatestDialog();
        RadioGroup choices = (RadioGroup) details.findViewById(R.id.radio_groupDecline);
        // Clicks every radio button whose text equals detail. If none matches, none is chosen and
        // the form is sent without details.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((RadioButton) choices.getChildAt(i)).getText().equals(detail)) {
                choices.getChildAt(i).performClick();
            }
        }
        // tv_CancelSubmit closes the dialog keeping the choice, as the joined coverage string
        // checked later shows. tv_Servicebooked_Cancel closes it without one.
        details.findViewById(R.id.tv_CancelSubmit).performClick();
        pick(spinner(form, ids[4]), "High");
        // A value of 0 leaves the visit date field as the form set it and skips the picker.
        if (visitInDays != 0) {
            Calendar visit = Calendar.getInstance();
            // Calendar rolls over month and year ends, so one day after the last of December lands
            // in January of the next year.
            visit.add(Calendar.DAY_OF_MONTH, visitInDays);
            form.findViewById(ids[5]).performClick();
            // Tapping the field posts the picker, so the test waits for it instead of reading the
            // latest dialog at once.
            until(() -> ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog);
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(visit.get(Calendar.YEAR), visit.get(Calendar.MONTH), visit.get(Calendar.DAY_OF_MONTH));
            // Setting the date alone does not notify the form; the positive button runs its date
            // listener.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The form must show the date in the same long, locale-dependent style that CheckIn
            // uses.
            assertEquals(DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(visit.getTime()), text(form, ids[5]));
        }
        form.findViewById(ids[6]).performClick();
    }

    /**
     * Mirrors the intent the list screens build, with the ticket under "myTickect".
     */
    static Intent forTicket(Class<?> screen, String ticket) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("myTickect", ticket);
    }

    @Test
    public void aBookingAssignedForTomorrowLeavesTheBookingsForTomorrowsWork() throws Exception {
        final ManagerBooked_Service booked = open(ManagerBooked_Service.class);
        until(() -> booked.gridView.getAdapter() != null);
        // getView with a null view builds a row whose Assign button starts the assign screen, as a
        // user's tap would.
        booked.gridView.getAdapter().getView(0, null, booked.gridView).findViewById(R.id.btn_BS_Assign).performClick();
        Manager_Assigned_Service_In_Adapter assign = next(booked, Manager_Assigned_Service_In_Adapter.class);
        assertEquals("1001", assign.getIntent().getStringExtra("myTickect"));

        fill(assign, ASSIGN, "WTY", "COMPLAIN", 1);
        // The wording must match the app's toast exactly, spelling included.
        until(() -> "Successfully data submited".equals(ShadowToast.getTextOfLatestToast()));

        // A new instance reloads from the service, so the assigned booking must be gone and the
        // empty-list message shown.
        final ManagerBooked_Service after = open(ManagerBooked_Service.class);
        until(() -> after.idFetchAgainBookedServices.isShown());
        assertEquals("No Booked Services Found!", after.fetchAgainBookedServicesMessage.getText().toString());
        final TomorrowWorkList tomorrow = open(TomorrowWorkList.class);
        until(() -> tomorrow.tomorrow_list.getAdapter() != null);
        String row = texts(tomorrow.tomorrow_list.getAdapter().getView(0, null, tomorrow.tomorrow_list));
        // Each value must be followed by a newline, so it has to end a text view: "WTY\n" matches
        // the coverage text but not "WTY_COMPLAIN\n".
        for (String shown : new String[]{"1001", "Asha Rao", "EMP001", "Vikram Das", "EMP101", "Bench Lathe", "BX200-0001", "WTY", "WTY_COMPLAIN", "High"}) {
            assertTrue(shown + " in " + row, row.contains(shown + "\n"));
        }
    }

    @Test
    public void theAssignFormPostsTheCodesOfTheChosenCoverageAndDetails() throws Exception {
        Manager_Assigned_Service_In_Adapter assign = open(Manager_Assigned_Service_In_Adapter.class, forTicket(Manager_Assigned_Service_In_Adapter.class, "1001"));
        fill(assign, ASSIGN, "OW", "GOODWILL", 0);
        // The form keeps the coverage code and detail joined by an underscore, so OW and GOODWILL
        // give OW_GOODWILL.
        assertEquals("OW_GOODWILL", text(assign, R.id.textViewCoverageDtlString));
        until(() -> "Successfully data submited".equals(ShadowToast.getTextOfLatestToast()));
        final TodayWorkList today = open(TodayWorkList.class);
        until(() -> today.today_list.getAdapter() != null);
        String row = texts(today.today_list.getAdapter().getView(0, null, today.today_list));
        // In the row, the coverage text is followed by the coverage-details label and then the
        // joined code.
        assertTrue(row, row.contains("\nOW\nCoverage Details: \nOW_GOODWILL\n"));
    }

    @Test
    public void eachFormAsksFirstForTheAllocatedBy() throws Exception {
        // Submitting straight after loading, with nothing picked, must name the allocated-by field
        // first on both forms.
        for (Class<? extends Activity> screen : new Class[]{Manager_Assigned_Service_In_Adapter.class, Reassign_Service.class}) {
            Activity form = open(screen, forTicket(screen, "1002"));
            loaded(form, screen == Reassign_Service.class ? REASSIGN : ASSIGN);
            form.findViewById(screen == Reassign_Service.class ? R.id.btn_AssignNow_Reassign : R.id.btn_AssignNow).performClick();
            assertEquals("Enter Allocated By", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anOverdueTaskIsReassignedFromTheIncompleteList() throws Exception {
        final InCompleteWorkList incomplete = open(InCompleteWorkList.class);
        until(() -> incomplete.gv_Incomplete_WL.getAdapter() != null);
        InCompletedWorkAdapter rows = (InCompletedWorkAdapter) incomplete.gv_Incomplete_WL.getAdapter();
        android.view.View row = rows.getView(0, null, incomplete.gv_Incomplete_WL);
        // The first incomplete row must be ticket 1002, the one reassigned below.
        assertTrue(texts(row).contains("1002\n"));
        row.findViewById(R.id.btn_ICW_Re_Assign).performClick();
        Reassign_Service reassign = next(incomplete, Reassign_Service.class);

        fill(reassign, REASSIGN, "AMC", "SAMPARK", 0);
        // The reassign form reports success with a different toast from the assign form's.
        until(() -> "ThankYou".equals(ShadowToast.getTextOfLatestToast()));

        final InCompleteWorkList after = open(InCompleteWorkList.class);
        // The test waits until the reloaded incomplete list shows idFetchAgainInCompletdWork, as
        // the booked list shows its empty-list view.
        until(() -> after.idFetchAgainInCompletdWork.isShown());
        final TodayWorkList today = open(TodayWorkList.class);
        until(() -> today.today_list.getAdapter() != null);
        String shown = texts(today.today_list.getAdapter().getView(0, null, today.today_list));
        assertTrue(shown, shown.contains("1002\n") && shown.contains("Vikram Das\n") && shown.contains("AMC_SAMPARK\n"));
        // Reopening the list must not start any other screen.
        assertTrue(shadowOf(after).getNextStartedActivity() == null);
    }

    @Test
    public void cancellingTheCoverageDetailsLeavesThemToBeChosen() throws Exception {
        Reassign_Service reassign = open(Reassign_Service.class, forTicket(Reassign_Service.class, "1002"));
        loaded(reassign, REASSIGN);
        pick(spinner(reassign, REASSIGN[0]), "Asha Rao");
        pick(spinner(reassign, REASSIGN[1]), "Vikram Das");
        pick(spinner(reassign, REASSIGN[2]), "AMC");
        pick(spinner(reassign, REASSIGN[3]), "AMC");
        // Closes the details dialog without a choice, leaving the coverage details unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Servicebooked_Cancel).performClick();
        pick(spinner(reassign, REASSIGN[4]), "High");
        reassign.findViewById(REASSIGN[6]).performClick();
        // The toast names the missing details even though by, to, coverage and priority were all
        // chosen.
        assertEquals("Enter Coverage Details", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReassignThatCannotBeSentClosesItsDialogAndSaysSo() throws Exception {
        Reassign_Service reassign = open(Reassign_Service.class, forTicket(Reassign_Service.class, "1002"));
        loaded(reassign, REASSIGN);
        // The process stops after the spinners have loaded, so only the submit meets a stopped
        // service; the @After stop then finds nothing to do.
        stopStandIn();
        fill(reassign, REASSIGN, "AMC", "SAMPARK", 0);
        until(() -> "Unable to process your request. Please try again!".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog shown must no longer be showing once the error toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
