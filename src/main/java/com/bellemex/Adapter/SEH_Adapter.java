/*
 * Fills one single_row_seh row per SEH_Model in the held list, setting nine text views from the
 * model's getters. Count, items and ids are taken straight from that same list, with the position
 * used as the id.
 */
package com.bellemex.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.R;
import com.bellemex.model.SEH_Model;

import java.util.ArrayList;

/**
 * One row per service history entry, showing each of its fields.
 */
public class SEH_Adapter extends BaseAdapter {

    AppCompatActivity context;
    /**
     * Shared with the caller, not copied; getView reads the entry at the requested position on
     * each call.
     */
    ArrayList<SEH_Model> al_SEH_Model;

    public SEH_Adapter(AppCompatActivity context, ArrayList<SEH_Model> al_SEH_Model) {
        this.context = context;
        this.al_SEH_Model = al_SEH_Model;
    }

    @Override
    public int getCount() {
        return al_SEH_Model.size();
    }

    @Override
    public Object getItem(int position) {
        return al_SEH_Model.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, even when the view parameter holds one that could
        // be reused.
        View rowView = context.getLayoutInflater().inflate(R.layout.single_row_seh, null, true);
        // A getter returning null leaves its view empty, since TextView shows null text as empty.
        // completeStatus and complitedStatus fill two separate views.
        SEH_Model seh_model = al_SEH_Model.get(position);
        ((TextView) rowView.findViewById(R.id.tv_SEH_Ticket)).setText(seh_model.getTicket());
        ((TextView) rowView.findViewById(R.id.tv_SEH_MachineModel)).setText(seh_model.getMachineModel());
        ((TextView) rowView.findViewById(R.id.tv_SEH_SerialNo)).setText(seh_model.getSerialNo());
        ((TextView) rowView.findViewById(R.id.tv_SEH_CompleteStatus)).setText(seh_model.getCompleteStatus());
        ((TextView) rowView.findViewById(R.id.tv_SEH_VisitDate)).setText(seh_model.getVisitDate());
        ((TextView) rowView.findViewById(R.id.tv_SEH_VisitTime)).setText(seh_model.getVisitTime());
        ((TextView) rowView.findViewById(R.id.tv_SEH_DueHMR)).setText(seh_model.getDueHMR());
        ((TextView) rowView.findViewById(R.id.tv_SEH_Location)).setText(seh_model.getLocation());
        ((TextView) rowView.findViewById(R.id.tv_SEH_ComplitedStatus)).setText(seh_model.getComplitedStatus());
        return rowView;
    }
}
