/*
 * Binds each Manager_BookedService in the list to a freshly inflated row. getView copies eleven of
 * the booking's text fields into the row's views. It also gives the Assign button a listener that
 * starts Manager_Assigned_Service_In_Adapter with that booking's ticket number under the
 * "myTickect" extra. getCount, getItem and getItemId all read the same list, so the grid shows
 * whatever the list holds when it asks.
 */
package com.bellemex.Adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.Manager_Assigned_Service_In_Adapter;
import com.bellemex.R;
import com.bellemex.model.Manager_BookedService;

import java.util.ArrayList;

/**
 * A card per booked service for the manager's grid. Its Assign button opens the assign screen for
 * that booking's ticket.
 */
public class MyRecyclerViewBookedService_Adapter extends BaseAdapter {

    /**
     * This must be an activity, because it supplies the layout inflater for rows and starts the
     * assign screen.
     */
    AppCompatActivity context;
    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show once
     * the grid redraws.
     */
    ArrayList<Manager_BookedService> al_BookedService;

    public MyRecyclerViewBookedService_Adapter(AppCompatActivity context, ArrayList<Manager_BookedService> al_BookedService) {
        this.context = context;
        this.al_BookedService = al_BookedService;
    }

    @Override
    public int getCount() {
        return al_BookedService.size();
    }

    @Override
    public Object getItem(int position) {
        return al_BookedService.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a different booking once the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored and a new row is inflated on each call. With a
        // null root the third argument has no effect, so the row comes back unattached.
        View rowView = context.getLayoutInflater().inflate(R.layout.single_row_booked_service, null, true);
        final Manager_BookedService bookedService = al_BookedService.get(position);
        ((TextView) rowView.findViewById(R.id.tv_BS_TicketNo)).setText(bookedService.getTicketNo());
        ((TextView) rowView.findViewById(R.id.tv_BS_BookingType)).setText(bookedService.getBookingType());
        ((TextView) rowView.findViewById(R.id.tv_BS_BookingMode)).setText(bookedService.getBookingMode());
        ((TextView) rowView.findViewById(R.id.tv_BS_CustomerName)).setText(bookedService.getCustomerName());
        ((TextView) rowView.findViewById(R.id.tv_BS_MachineModel)).setText(bookedService.getMachineModel());
        ((TextView) rowView.findViewById(R.id.tv_BS_MachineSlNo)).setText(bookedService.getMachineSlNo());
        ((TextView) rowView.findViewById(R.id.tv_BS_ServiceCoverage)).setText(bookedService.getServiceCoverage());
        ((TextView) rowView.findViewById(R.id.tv_BS_ComplainReceiveFrom)).setText(bookedService.getComplainReceiveFrom());
        ((TextView) rowView.findViewById(R.id.tv_BS_ContactSitePerson)).setText(bookedService.getContactSitePerson());
        ((TextView) rowView.findViewById(R.id.tv_BS_NatureOfService)).setText(bookedService.getNatureOFService());
        ((TextView) rowView.findViewById(R.id.tv_BS_MachineLocation)).setText(bookedService.getMachineLocation());
        rowView.findViewById(R.id.btn_BS_Assign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Manager_Assigned_Service_In_Adapter.class);
                // The key's spelling must match what the receiving screen reads; AssignTest checks
                // that the ticket arrives under it.
                intent.putExtra("myTickect", bookedService.getTicketNo());
                context.startActivity(intent);
            }
        });
        return rowView;
    }
}
