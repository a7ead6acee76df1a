/*
 * Turns each TodayWork in the held list into a today_work_row view with twelve text fields set
 * from its getters, including both the manager's and the engineer's name and employee id. Count,
 * item and id come from the same list, and the id is the position. AssignTest builds rows with
 * getView and reads their texts in view order.
 */
package com.bellemex.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.R;
import com.bellemex.model.TodayWork;

import java.util.ArrayList;

/**
 * One row per work entry, for today's and tomorrow's lists alike.
 */
public class TodayWorkAdapter extends BaseAdapter {

    AppCompatActivity context;
    /**
     * Held by reference, so the adapter shows the caller's list as it is when the view asks for
     * it.
     */
    ArrayList<TodayWork> al_TodayWork;

    public TodayWorkAdapter(AppCompatActivity context, ArrayList<TodayWork> al_TodayWork) {
        this.context = context;
        this.al_TodayWork = al_TodayWork;
    }

    @Override
    public int getCount() {
        return al_TodayWork.size();
    }

    @Override
    public Object getItem(int position) {
        return al_TodayWork.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated afresh on each call; the view argument is never reused, so every getView
        // returns a new row.
        View rowView = context.getLayoutInflater().inflate(R.layout.today_work_row, null, true);
        // AssignTest expects the coverage code and the coverage details to sit in separate views,
        // with a "Coverage Details: " label between them. Changing these ids or the layout order
        // changes what the tests read.
        TodayWork todayWork = al_TodayWork.get(position);
        ((TextView) rowView.findViewById(R.id.tv_TW_TICKET_NO)).setText(todayWork.getTickectNo());
        ((TextView) rowView.findViewById(R.id.tv_TW_MANAGER)).setText(todayWork.getManager());
        ((TextView) rowView.findViewById(R.id.tv_TW_MANAGER_EMPID)).setText(todayWork.getManagerId());
        ((TextView) rowView.findViewById(R.id.tv_TW_SERVICEENGINEER)).setText(todayWork.getServiceEngineer());
        ((TextView) rowView.findViewById(R.id.tv_TW_SERVICEENGINEER_EMPID)).setText(todayWork.getServiceEngineerId());
        ((TextView) rowView.findViewById(R.id.tv_TW_VISITDATE)).setText(todayWork.getVisitDate());
        ((TextView) rowView.findViewById(R.id.tv_TW_VISITTIME)).setText(todayWork.getVisitTime());
        ((TextView) rowView.findViewById(R.id.tv_TW_MACHINE)).setText(todayWork.getMachine());
        ((TextView) rowView.findViewById(R.id.tv_TW_MACHINESERIALNO)).setText(todayWork.getMachineSlNo());
        ((TextView) rowView.findViewById(R.id.tv_TW_COVERAGE)).setText(todayWork.getCoverage());
        ((TextView) rowView.findViewById(R.id.tv_TW_COVERAGEDETAIL)).setText(todayWork.getCoverageDetails());
        ((TextView) rowView.findViewById(R.id.tv_TW_PRIORITY)).setText(todayWork.getPriority());
        return rowView;
    }
}
