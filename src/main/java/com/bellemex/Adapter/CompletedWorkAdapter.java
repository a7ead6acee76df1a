/*
 * Shows completed work records as list rows with ticket number, priority and coverage detail, and
 * opens a detail dialog when a row's card is tapped. The caller builds the ArrayList and passes it
 * in at construction. The adapter keeps that same reference and reads it by index on every count
 * and bind. Both the row and its dialog take their values from the record at the row's position.
 * The dialog stays open until its Okay button is pressed.
 */
package com.bellemex.Adapter;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellemex.R;
import com.bellemex.model.CompletedWork_Model;

import java.util.ArrayList;

public class CompletedWorkAdapter extends BaseAdapter {

    /**
     * Host activity, used to get the layout inflater for rows and as the context of each detail
     * dialog.
     */
    AppCompatActivity context;
    /**
     * Backing records, read directly by getCount and by every binding, so each position given to
     * getView must be below its size.
     */
    ArrayList<CompletedWork_Model> al_CWL;

    public CompletedWorkAdapter(AppCompatActivity context, ArrayList<CompletedWork_Model> al_CWL) {
        this.context = context;
        this.al_CWL = al_CWL;
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return al_CWL.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read their record from al_CWL by index instead of
        // through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the recycled view argument is never reused; with
        // a null parent the attach flag has no effect.
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.single_row_cwl, null, true);

        TextView tv_CWL_TickectNo = (TextView) rowView.findViewById(R.id.tv_CWL_TickectNo);
        TextView tv_CWL_Priority = (TextView) rowView.findViewById(R.id.tv_CWL_Priority);
        TextView tv_CWL_CoverageDetails = (TextView) rowView.findViewById(R.id.tv_CWL_CoverageDetails);

        // The row shows only these three fields; the remaining ones appear in the dialog.
        String ticketNo=al_CWL.get(i).getTICKET_NO();
        String priority=al_CWL.get(i).getPRIORITY();
        String coverageDetails=al_CWL.get(i).getCOVERAGEDETAIL();

        tv_CWL_TickectNo.setText(ticketNo);
        tv_CWL_Priority.setText(priority);
        tv_CWL_CoverageDetails.setText(coverageDetails);

        CardView cv_CompleatedWork=(CardView) rowView.findViewById(R.id.cv_CompleatedWork);
        // The listener captures i and reads al_CWL again at tap time, so the dialog shows whatever
        // record sits at that index when the card is tapped, not when the row was bound.
        cv_CompleatedWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog=new Dialog(context);
                dialog.setContentView(R.layout.dialog_compleated_work);
                // Back presses and outside touches cannot close the dialog, which leaves the Okay
                // button as the only way to close it.
                dialog.setCancelable(false);

                final TextView tv__CW_Dialog_TickectNo=(TextView)dialog.findViewById(R.id.tv__CW_Dialog_TickectNo);
                TextView tv_CW_Dialog_Manager=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Manager);
                TextView tv_CW_Dialog_Manager_EMP_ID=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Manager_EMP_ID);
                TextView tv__CW_Dialog_Service_Engineer=(TextView)dialog.findViewById(R.id.tv__CW_Dialog_Service_Engineer);
                TextView tv_CW_Dialog_Service_Engineer_EMPID=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Service_Engineer_EMPID);
                TextView tv_CW_Dialog_Visit_Date=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Visit_Date);
                TextView tv_CW_Dialog_Visit_TIme=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Visit_TIme);
                TextView tv_CW_Dialog_Machine=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Machine);
                TextView tv_CW_Dialog_Machine_Serial_No=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Machine_Serial_No);
                TextView tv_CW_Dialog_Coverage=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Coverage);
                TextView tv_CW_Dialog_Coverage_Details=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Coverage_Details);
                TextView tv_CW_Dialog_Priority=(TextView)dialog.findViewById(R.id.tv_CW_Dialog_Priority);

                // The dialog repeats the row's three values and adds the manager, engineer, visit,
                // machine and coverage values from the same record.
                String ticketNo=al_CWL.get(i).getTICKET_NO();
                String Manager=al_CWL.get(i).getMANAGER();
                String Manager_EMP_ID=al_CWL.get(i).getMANAGER_EMPID();
                String Service_Engineer=al_CWL.get(i).getSERVICEENGINEER();
                String Service_Engineer_EMPID=al_CWL.get(i).getSERVICEENGINEER_EMPID();
                String Visit_Date=al_CWL.get(i).getVISITDATE();
                String Visit_TIme=al_CWL.get(i).getVISITTIME();
                String Machine=al_CWL.get(i).getMACHINE();
                String Machine_Serial_No=al_CWL.get(i).getMACHINESERIALNO();
                String Coverage=al_CWL.get(i).getCOVERAGE();
                String Coverage_Details=al_CWL.get(i).getCOVERAGEDETAIL();
                String Priority=al_CWL.get(i).getPRIORITY();


                tv__CW_Dialog_TickectNo.setText(ticketNo);
                tv_CW_Dialog_Manager.setText(Manager);
                tv_CW_Dialog_Manager_EMP_ID.setText(Manager_EMP_ID);
                tv__CW_Dialog_Service_Engineer.setText(Service_Engineer);
                tv_CW_Dialog_Service_Engineer_EMPID.setText(Service_Engineer_EMPID);
                tv_CW_Dialog_Visit_Date.setText(Visit_Date);
                tv_CW_Dialog_Visit_TIme.setText(Visit_TIme);
                tv_CW_Dialog_Machine.setText(Machine);
                tv_CW_Dialog_Machine_Serial_No.setText(Machine_Serial_No);
                tv_CW_Dialog_Coverage.setText(Coverage);
                tv_CW_Dialog_Coverage_Details.setText(Coverage_Details);
                tv_CW_Dialog_Priority.setText(Priority);


                Button btn_CW_Dialog_Okay=(Button)dialog.findViewById(R.id.btn_CW_Dialog_Okay);
                btn_CW_Dialog_Okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This explicit dismiss is required because the dialog was made
                        // non-cancelable above.
                        dialog.dismiss();
                    }
                });

                // A new dialog is built and shown on every tap of the card.
                dialog.show();

            }
        });

        return rowView;
    }
}
