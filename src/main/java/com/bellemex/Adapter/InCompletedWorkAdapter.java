/*
 * Shows incomplete work records as list rows, with twelve fields of each record bound into the
 * row. Each row also lets the user open the reassignment screen for that row's ticket. The
 * caller's ArrayList is kept by reference and read directly by index on every count and bind. A
 * tap on the reassign view starts Reassign_Service with only the ticket number as an intent extra.
 */
package com.bellemex.Adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.R;
import com.bellemex.Reassign_Service;
import com.bellemex.model.InCompleteWorkList_Model;
import com.bellemex.utility.Internet_ConnectivityStatus;

import java.util.ArrayList;

public class InCompletedWorkAdapter extends BaseAdapter {
    
    /**
     * Host activity, used for the inflater, as the intent's context and to start the reassignment
     * activity.
     */
    AppCompatActivity context;
    /**
     * Backing records; getCount returns their number and every position indexes this list
     * directly.
     */
    ArrayList<InCompleteWorkList_Model> al_ICWL;
    Internet_ConnectivityStatus internet_connectivityStatus;
    String JPostValue;

    public InCompletedWorkAdapter(AppCompatActivity context, ArrayList<InCompleteWorkList_Model> al_ICWL) {
        this.context = context;
        this.al_ICWL = al_ICWL;
        internet_connectivityStatus=new Internet_ConnectivityStatus();
    }

    @Override
    public int getCount() {
        return al_ICWL.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; binding reads al_ICWL directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view argument is ignored.
        View rowView = inflater.inflate(R.layout.incomplete_single_row, null, true);

        TextView tv_ICW_TICKET_NO=(TextView)rowView.findViewById(R.id.tv_ICW_TICKET_NO);
        TextView tv_ICW_MANAGER= (TextView) rowView.findViewById(R.id.tv_ICW_MANAGER);
        TextView tv_ICW_MANAGER_EMPID=(TextView)rowView.findViewById(R.id.tv_ICW_MANAGER_EMPID);
        TextView tv_ICW_SERVICEENGINEER=(TextView)rowView.findViewById(R.id.tv_ICW_SERVICEENGINEER);
        TextView tv_ICW_SERVICEENGINEER_EMPID=(TextView)rowView.findViewById(R.id.tv_ICW_SERVICEENGINEER_EMPID);
        TextView tv_ICW_VISITDATE=(TextView)rowView.findViewById(R.id.tv_ICW_VISITDATE);
        TextView tv_ICW_VISITTIME=(TextView)rowView.findViewById(R.id.tv_ICW_VISITTIME);
        TextView tv_ICW_MACHINE=(TextView)rowView.findViewById(R.id.tv_ICW_MACHINE);
        TextView tv_ICW_MACHINESERIALNO=(TextView) rowView.findViewById(R.id.tv_ICW_MACHINESERIALNO);
        TextView tv_ICW_COVERAGE=(TextView) rowView.findViewById(R.id.tv_ICW_COVERAGE);
        TextView tv_ICW_COVERAGEDETAIL=(TextView)rowView.findViewById(R.id.tv_ICW_COVERAGEDETAIL);
        TextView tv_ICW_PRIORITY=(TextView)rowView.findViewById(R.id.tv_ICW_PRIORITY);
        // The cast works for any TextView or subclass such as Button in the layout, since the code
        // only sets a click listener on it.
        TextView btn_ICW_Re_Assign=(TextView)rowView.findViewById(R.id.btn_ICW_Re_Assign);


        tv_ICW_TICKET_NO.setText(al_ICWL.get(position).getTICKET_NO());
        tv_ICW_MANAGER.setText(al_ICWL.get(position).getMANAGER());
        tv_ICW_MANAGER_EMPID.setText(al_ICWL.get(position).getMANAGER_EMPID());
        tv_ICW_SERVICEENGINEER.setText(al_ICWL.get(position).getSERVICEENGINEER());
        tv_ICW_SERVICEENGINEER_EMPID.setText(al_ICWL.get(position).getSERVICEENGINEER_EMPID());
        tv_ICW_VISITDATE.setText(al_ICWL.get(position).getVISITDATE());
        tv_ICW_VISITTIME.setText(al_ICWL.get(position).getVISITTIME());
        tv_ICW_MACHINE.setText(al_ICWL.get(position).getMACHINE());
        tv_ICW_MACHINESERIALNO.setText(al_ICWL.get(position).getMACHINESERIALNO());
        tv_ICW_COVERAGE.setText(al_ICWL.get(position).getCOVERAGE());
        tv_ICW_COVERAGEDETAIL.setText(al_ICWL.get(position).getCOVERAGEDETAIL());
        tv_ICW_PRIORITY.setText(al_ICWL.get(position).getPRIORITY());

        // position is captured final, so the ticket number is read from al_ICWL at tap time rather
        // than at bind time.
        btn_ICW_Re_Assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,Reassign_Service.class);
                // Only the ticket number is passed. Extras are looked up by their exact key, so
                // this spelling must match what the receiving screen reads.
                intent.putExtra("myTickect",al_ICWL.get(position).getTICKET_NO());
                context.startActivity(intent);
            }
        });
        return rowView;
    }

}
