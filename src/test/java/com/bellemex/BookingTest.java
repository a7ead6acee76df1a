package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTest {

    static Complain_Service_Booking openForm() throws Exception {
        final Complain_Service_Booking booking = open(Complain_Service_Booking.class);
        final AutoCompleteTextView customer = (AutoCompleteTextView) booking.findViewById(R.id.actv_CustomerName);
        // The customer adapter is part of the condition because chooseCustomer reads it straight
        // away and calls getItem on it, which a null adapter would fail.
        until(() -> has(spinner(booking, R.id.ms_bookingMode), "Phone")
                && has(spinner(booking, R.id.ms_Service_Coverage), "WTY") && customer.getAdapter() != null);
        return booking;
    }

    /** Chooses the customer's suggestion, as a tap in the name field's dropdown does. */
    static void chooseCustomer(Complain_Service_Booking booking, String name) {
        AutoCompleteTextView customer = (AutoCompleteTextView) booking.findViewById(R.id.actv_CustomerName);
        ListAdapter customers = customer.getAdapter();
        int index = 0;
        // Linear search by equality over the adapter's items; the name must be present, since the
        // loop has no upper bound.
        while (!customers.getItem(index).equals(name)) {
            index++;
        }
        // The listener is invoked directly with a null parent and view, so it must work from the
        // position alone; the id is given the same value as the position.
        customer.getOnItemClickListener().onItemClick(null, null, index, index);
    }

    static void chooseMachine(final Complain_Service_Booking booking) throws Exception {
        // E-mail is chosen here and the booked-service row later expects it, so changing one means
        // changing the other.
        pick(spinner(booking, R.id.ms_bookingMode), "E-mail");
        chooseCustomer(booking, "Ganga Steel Works");
        until(() -> has(spinner(booking, R.id.ms_Machine_Model), "CX-500"));
        // The chosen customer is expected to own exactly three machine models, BX-200 among them,
        // and BX-200 in turn exactly three serial numbers.
        assertEquals(3, spinner(booking, R.id.ms_Machine_Model).getItems().size());
        pick(spinner(booking, R.id.ms_Machine_Model), "BX-200");
        until(() -> has(spinner(booking, R.id.ms_Machine_Sl_No), "BX200-0002"));
        assertEquals(3, spinner(booking, R.id.ms_Machine_Sl_No).getItems().size());
        pick(spinner(booking, R.id.ms_Machine_Sl_No), "BX200-0002");
    }

    static void fill(Complain_Service_Booking booking) throws Exception {
        chooseMachine(booking);
        pick(spinner(booking, R.id.ms_Service_Coverage), "AMC");
        type(booking, R.id.et_Complain_Receive_From, "P. Mitra");
        type(booking, R.id.et_Contact_No_Of_Site_Person, "9830005555");
        type(booking, R.id.et_Nature_Of_Service, "Tailstock jams");
        type(booking, R.id.et_Machine_Location, "Howrah works, bay 2");
    }

    @Test
    public void aBookedComplaintGetsATicketAndIsListedForAssignment() throws Exception {
        Complain_Service_Booking booking = openForm();
        fill(booking);
        booking.findViewById(R.id.btn_submit).performClick();
        // Only a dialog whose layout holds the ticket view satisfies this condition, so another
        // dialog shown during the submit does not.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ticket) != null);
        Dialog ticket = ShadowDialog.getLatestDialog();
        assertEquals("1003", ((TextView) ticket.findViewById(R.id.tv_Ticket)).getText().toString());
        assertTrue(((TextView) ticket.findViewById(R.id.tv_Date)).getText().toString().matches("\\d\\d-\\w{3}-\\d{4}"));
        assertTrue(((TextView) ticket.findViewById(R.id.tv_Time)).getText().toString().matches("\\d\\d:\\d\\d"));

        final ManagerBooked_Service booked = open(ManagerBooked_Service.class);
        until(() -> booked.gridView.getAdapter() != null);
        // Position 1 is read as the new booking's row; the checks below expect its texts as one
        // string with each field ended by a newline.
        String row = texts(booked.gridView.getAdapter().getView(1, null, booked.gridView));
        for (String shown : new String[]{"1003", "Complaint", "E-mail", "Ganga Steel Works", "BX-200", "BX200-0002", "AMC",
                "P. Mitra", "9830005555", "Tailstock jams", "Howrah works, bay 2"}) {
            // Requiring the trailing newline makes each value match a whole field: AMC matches a
            // field reading exactly AMC but not one reading AMC_MAINTENANCE.
            assertTrue(shown + " in " + row, row.contains(shown + "\n"));
        }
    }

    @Test
    public void aComplaintThatCannotBeSentIsReportedWithNoTicket() throws Exception {
        Complain_Service_Booking booking = openForm();
        fill(booking);
        stopStandIn();
        booking.findViewById(R.id.btn_submit).performClick();
        until(() -> "Unable to process your request. Please try again!".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, shown during the submit, must be dismissed and must not carry the
        // ticket layout.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ticket));
    }

    @Test
    public void submittingWithoutABookingModeAsksForIt() throws Exception {
        final Complain_Service_Booking booking = open(Complain_Service_Booking.class);
        until(() -> has(spinner(booking, R.id.ms_bookingMode), "Phone"));
        booking.findViewById(R.id.btn_submit).performClick();
        // There is no waiting here, so the toast is expected as a direct result of the click.
        assertEquals("Enter Booking Mode", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherCustomerOrNoneAsksAgainForTheMachine() throws Exception {
        final Complain_Service_Booking booking = openForm();
        chooseMachine(booking);
        chooseCustomer(booking, "Hooghly Paper Mills");
        // Choosing another customer reloads its machine models, which drops the BX-200 choice, so
        // the submit then reports the machine model as missing.
        until(() -> has(spinner(booking, R.id.ms_Machine_Model), "PX-90"));
        booking.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Machine Model", ShadowToast.getTextOfLatestToast());
        // Select stands for no customer, and with it the customer name is reported even though a
        // booking mode is still set.
        chooseCustomer(booking, "Select");
        booking.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Customer Name", ShadowToast.getTextOfLatestToast());
    }
}
