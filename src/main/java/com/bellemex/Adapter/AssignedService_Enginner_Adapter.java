/*
 * Fills a ListView with one row per assigned service entry, copying sixteen text values from the
 * model at that position into the row's labels. Each row's check-in button opens the CheckIn
 * screen with the ticket, priority and machine serial number, then reveals that row's check-out
 * button. The check-out button opens the CheckOut screen with the ticket and coverage details. The
 * class is also a date and time picker listener: both callbacks write into one shared Calendar and
 * then call update, which prints that Calendar into the date and time labels.
 */
package com.bellemex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.bellemex.CheckIn;
import com.bellemex.CheckOut;
import com.bellemex.R;
import com.bellemex.model.AssignedService_Enginner_Model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AssignedService_Enginner_Adapter extends BaseAdapter implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public static final String LOCATION_PREF = "locationPref";
    /**
     * Same text as the platform's fine-location permission name; a permission result carrying the
     * request code 0 below is the one matched to this request.
     */
    public static final String LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION";
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 0;
    TextView tv_ASE_Date, tv_ASE_Time;
    EditText tv_ASE_Gps;
    Activity activity;
    private DateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private Calendar calendar;
    ArrayList<AssignedService_Enginner_Model> al_ASE_Model;
    /**
     * 24-hour hours and minutes, both zero-padded: 9:05 in the evening prints as 21:05.
     */
    private static final String TIME_PATTERN = "HH:mm";
    AppCompatActivity context;
    private String userChoosenTask;
    Context my_context;

    /**
     * The list is kept by reference, so changes made to it appear once the ListView is told the
     * data changed.
     */
    public AssignedService_Enginner_Adapter(AppCompatActivity context, ArrayList<AssignedService_Enginner_Model> al_ASE_Model) {
        this.context = context;
        this.al_ASE_Model = al_ASE_Model;
    }

    @Override
    public int getCount() {
        return al_ASE_Model.size();
    }

    @Override
    public Object getItem(int i) {
        // Null for every position; getView reads the list directly instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the passed-in view is never reused, so any state
        // set on a row lasts only until the list builds that row again.
        view = inflater.inflate(R.layout.single_row_assigned_service_enginner, null, true);

        TextView tv_TicketNo = (TextView) view.findViewById(R.id.tv_TicketNo);
        TextView tv_Priority = (TextView) view.findViewById(R.id.tv_Priority);
        TextView tv_AllocatedTo = (TextView) view.findViewById(R.id.tv_AllocatedTo);
        TextView tv_AllocatedToEmpId = (TextView) view.findViewById(R.id.tv_AllocatedToEmpId);
        TextView tv_AllocatedBy = (TextView) view.findViewById(R.id.tv_AllocatedBy);
        TextView tv_AllocatedByEmpId = (TextView) view.findViewById(R.id.tv_AllocatedByEmpId);
        TextView tv_AllocatedDate = (TextView) view.findViewById(R.id.tv_AllocatedDate);
        TextView tv_AllocatedTime = (TextView) view.findViewById(R.id.tv_AllocatedTime);
        TextView tv_VisitDate = (TextView) view.findViewById(R.id.tv_VisitDate);
        TextView tv_VisitTime = (TextView) view.findViewById(R.id.tv_VisitTime);
        TextView tv_Coverage = (TextView) view.findViewById(R.id.tv_Coverage);
        final TextView tv_CoverageDetails = (TextView) view.findViewById(R.id.tv_CoverageDetails);
        TextView tv_Machine = (TextView) view.findViewById(R.id.tv_Machine);
        TextView tv_MachineModel = (TextView) view.findViewById(R.id.tv_MachineModel);
        TextView tv_MachineSerialNo = (TextView) view.findViewById(R.id.tv_MachineSerialNo);
        TextView tv_Customer = (TextView) view.findViewById(R.id.tv_Customer);
        final Button buttonChkIn = (Button) view.findViewById(R.id.buttonChkIn);
        // Final so the check-in listener below can change the check-out button of this same row.
        final Button buttonChkOut = (Button) view.findViewById(R.id.buttonChkOut);


        tv_TicketNo.setText(al_ASE_Model.get(position).getTicketNo());
        tv_Priority.setText(al_ASE_Model.get(position).getPriority());
        tv_AllocatedTo.setText(al_ASE_Model.get(position).getAllocatedTo());
        tv_AllocatedToEmpId.setText(al_ASE_Model.get(position).getAllocatedToEmpId());
        tv_AllocatedBy.setText(al_ASE_Model.get(position).getAllocatedBy());
        tv_AllocatedByEmpId.setText(al_ASE_Model.get(position).getAllocatedByEmpId());
        tv_AllocatedDate.setText(al_ASE_Model.get(position).getAllocatedDate());
        tv_AllocatedTime.setText(al_ASE_Model.get(position).getAllocatedTime());
        tv_VisitDate.setText(al_ASE_Model.get(position).getVisitDate());
        tv_VisitTime.setText(al_ASE_Model.get(position).getVisitTime());
        tv_Coverage.setText(al_ASE_Model.get(position).getCoverage());
        tv_CoverageDetails.setText(al_ASE_Model.get(position).getCoverageDetails());
        tv_Machine.setText(al_ASE_Model.get(position).getMachine());
        tv_MachineModel.setText(al_ASE_Model.get(position).getMachineModel());
        tv_MachineSerialNo.setText(al_ASE_Model.get(position).getMachineSerialNo());
        tv_Customer.setText(al_ASE_Model.get(position).getCustomer());


        // The listener reads the list at click time through the captured position, so it uses
        // whatever element sits at that index when tapped.
        buttonChkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it_CheckIn = new Intent(context, CheckIn.class);

                // The receiving screen must read these values under exactly these key spellings.
                it_CheckIn.putExtra("myTickect", al_ASE_Model.get(position).getTicketNo());
                it_CheckIn.putExtra("myPriority", al_ASE_Model.get(position).getPriority());
                it_CheckIn.putExtra("myMachineSlNo", al_ASE_Model.get(position).getMachineSerialNo());
                context.startActivity(it_CheckIn);
                // The check-out button appears on this row once check-in is tapped; re-inflating
                // the row brings back the layout's own visibility.
                buttonChkOut.setVisibility(View.VISIBLE);
            }
        });


        buttonChkOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it_CheckOut = new Intent(context, CheckOut.class);
                // Same ticket key as check-in, paired here with the coverage details.
                it_CheckOut.putExtra("myTickect", al_ASE_Model.get(position).getTicketNo());
                it_CheckOut.putExtra("myCoverageDtls", al_ASE_Model.get(position).getCoverageDetails());
                context.startActivity(it_CheckOut);
            }
        });


        return view;
    }

    @Override
    public void onDateSet(com.android.datetimepicker.date.DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // The month uses Calendar's zero-based numbering (0 is January); the hour and minute
        // already in the calendar are kept.
        calendar.set(year, monthOfYear, dayOfMonth);
        update();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Only hour and minute change; the date and any seconds stay from earlier settings.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        update();
    }

    private void update() {
        // Both labels are printed from the same calendar instant, so after either picker the date
        // and time shown agree.
        tv_ASE_Date.setText(dateFormat.format(calendar.getTime()));
        tv_ASE_Time.setText(timeFormat.format(calendar.getTime()));
    }
}
