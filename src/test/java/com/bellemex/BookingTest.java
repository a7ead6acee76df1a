package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends AppTest {

    @Test
    public void aBookedComplaintGetsATicketAndIsListedForAssignment() throws Exception {
        final Complain_Service_Booking booking = open(Complain_Service_Booking.class);
        final AutoCompleteTextView customer = (AutoCompleteTextView) booking.findViewById(R.id.actv_CustomerName);
        until(() -> has(spinner(booking, R.id.ms_bookingMode), "Phone")
                && has(spinner(booking, R.id.ms_Service_Coverage), "WTY") && customer.getAdapter() != null);
        pick(spinner(booking, R.id.ms_bookingMode), "E-mail");
        ListAdapter customers = customer.getAdapter();
        int ganga = 0;
        while (!customers.getItem(ganga).equals("Ganga Steel Works")) {
            ganga++;
        }
        customer.getOnItemClickListener().onItemClick(null, null, ganga, ganga);
        until(() -> has(spinner(booking, R.id.ms_Machine_Model), "CX-500"));
        assertEquals(3, spinner(booking, R.id.ms_Machine_Model).getItems().size());
        pick(spinner(booking, R.id.ms_Machine_Model), "BX-200");
        until(() -> has(spinner(booking, R.id.ms_Machine_Sl_No), "BX200-0002"));
        assertEquals(3, spinner(booking, R.id.ms_Machine_Sl_No).getItems().size());
        pick(spinner(booking, R.id.ms_Machine_Sl_No), "BX200-0002");
        pick(spinner(booking, R.id.ms_Service_Coverage), "AMC");
        type(booking, R.id.et_Complain_Receive_From, "P. Mitra");
        type(booking, R.id.et_Contact_No_Of_Site_Person, "9830005555");
        type(booking, R.id.et_Nature_Of_Service, "Tailstock jams");
        type(booking, R.id.et_Machine_Location, "Howrah works, bay 2");
        booking.findViewById(R.id.btn_submit).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Ticket) != null);
        Dialog ticket = ShadowDialog.getLatestDialog();
        assertEquals("1003", ((TextView) ticket.findViewById(R.id.tv_Ticket)).getText().toString());
        assertTrue(((TextView) ticket.findViewById(R.id.tv_Date)).getText().toString().matches("\\d\\d-\\w{3}-\\d{4}"));
        assertTrue(((TextView) ticket.findViewById(R.id.tv_Time)).getText().toString().matches("\\d\\d:\\d\\d"));

        final ManagerBooked_Service booked = open(ManagerBooked_Service.class);
        until(() -> booked.gridView.getAdapter() != null);
        String row = texts(booked.gridView.getAdapter().getView(1, null, booked.gridView));
        for (String shown : new String[]{"1003", "Complaint", "E-mail", "Ganga Steel Works", "BX-200", "BX200-0002", "AMC",
                "P. Mitra", "9830005555", "Tailstock jams", "Howrah works, bay 2"}) {
            assertTrue(shown + " in " + row, row.contains(shown + "\n"));
        }
    }

    @Test
    public void submittingWithoutABookingModeAsksForIt() throws Exception {
        final Complain_Service_Booking booking = open(Complain_Service_Booking.class);
        until(() -> has(spinner(booking, R.id.ms_bookingMode), "Phone"));
        booking.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Booking Mode", ShadowToast.getTextOfLatestToast());
    }
}
