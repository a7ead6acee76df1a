/*
 * Backs a ListView with AssignedWork entries, showing ticket number, priority and customer in each
 * row. Tapping a row's card opens a dialog that reads sixteen fields of the entry at that position
 * and shows them, including allocation, visit, coverage and machine details. getItem and getItemId
 * expose the entry and its index so ListView callbacks can map a row back to the list.
 */
package com.bellemex.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellemex.R;
import com.bellemex.model.AssignedWork;

import java.util.ArrayList;

public class AssignedWorkAdpter_biswa extends BaseAdapter {
    ArrayList<AssignedWork> listItems;
    Context myContext;
    private LayoutInflater inflater;

    public AssignedWorkAdpter_biswa(Context context, ArrayList<AssignedWork> listItems) {


        // Taken once from the context so each getView call can inflate rows without another
        // lookup.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myContext = context;
        this.listItems = listItems;

    }


    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // An index outside 0 to size minus 1 throws from ArrayList.get.
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so ids shift when entries are added or removed before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new Holder is made each call and is not stored on the view, so it only groups this
        // call's three labels.
        final Holder holder = new Holder();

        // The offered recycled view is discarded, so every call inflates a fresh row.
        convertView = null;

        // No parent is passed, so the row is not attached here; ListView adds the returned view
        // itself.
        convertView = inflater.inflate(R.layout.assignedwork_single_row, null);
        holder.tv_TicketNo = (TextView) convertView.findViewById(R.id.tvTickectNo);
        holder.tv_Priority = (TextView) convertView.findViewById(R.id.tvMy_Priority);
        holder.tv_Customer = (TextView) convertView.findViewById(R.id.tvMy_Customer);


        holder.tv_TicketNo.setText(listItems.get(position).getTickectNo());
        holder.tv_Priority.setText(listItems.get(position).getPriority());
        holder.tv_Customer.setText(listItems.get(position).getCustomer());


        CardView cv_AssignedWork = (CardView) convertView.findViewById(R.id.cv_AssignedWork);
        // The listener captures position and reads the list when tapped, so the dialog shows the
        // entry at that index at click time.
        cv_AssignedWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(myContext);
                // Content must be set before the findViewById calls below, which search the
                // dialog's content.
                dialog.setContentView(R.layout.assigned_work_dialog);
                // Back presses and outside touches are ignored, leaving the cancel button to close
                // the dialog.
                dialog.setCancelable(false);

                TextView tv_Dialog_TickectNo = (TextView) dialog.findViewById(R.id.tv_Dialog_TickectNo);
                TextView tv_Dialog_Priority = (TextView) dialog.findViewById(R.id.tv_Dialog_Priority);
                TextView tv_Dialog_AllocatedTo = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedTo);
                TextView tv_Dialog_AllocatedToEmpId = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedToEmpId);
                TextView tv_Dialog_AllocatedBy = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedBy);
                TextView tv_Dialog_AllocatedEmpid = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedEmpid);
                TextView tv_Dialog_AllocatedDate = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedDate);
                TextView tv_Dialog_AllocatedTime = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedTime);
                TextView tv_Dialog_AllocatedVDate = (TextView) dialog.findViewById(R.id.tv_Dialog_AllocatedVDate);
                TextView tv_Dialog_VisitTime = (TextView) dialog.findViewById(R.id.tv_Dialog_VisitTime);
                TextView tv_Dialog_Coverage = (TextView) dialog.findViewById(R.id.tv_Dialog_Coverage);
                TextView tv_Dialog_CoverageDetails = (TextView) dialog.findViewById(R.id.tv_Dialog_CoverageDetails);
                TextView tv_Dialog_Machine = (TextView) dialog.findViewById(R.id.tv_Dialog_Machine);
                TextView tv_Dialog_MachineModel = (TextView) dialog.findViewById(R.id.tv_Dialog_MachineModel);
                TextView tv_Dialog_MachineSlNo = (TextView) dialog.findViewById(R.id.tv_Dialog_MachineSlNo);
                TextView tv_Dialog_Customer = (TextView) dialog.findViewById(R.id.tv_Dialog_Customer);


                // All sixteen values come from the same list element read at click time.
                String ticketNo = listItems.get(position).getTickectNo();
                String priority = listItems.get(position).getPriority();
                String dialog_AllocatedTo = listItems.get(position).getAllocatedTo();
                String allocatedToEmpId = listItems.get(position).getAllocatedToEmpid();
                String allocatedBy = listItems.get(position).getAllocatedBy();
                String allocatedByEmpId = listItems.get(position).getAllocatedByEmpid();
                String allocatedDate = listItems.get(position).getAllocatedDate();
                String allocatedTime = listItems.get(position).getAllocatedTime();
                String visitDate = listItems.get(position).getVisitDate();
                String visitTime = listItems.get(position).getVisitTime();
                String coverage = listItems.get(position).getCoverage();
                String coverageDetails = listItems.get(position).getCoverageDetails();
                String machine = listItems.get(position).getMachine();
                String machineModel = listItems.get(position).getMachineModel();
                String machineSerialNo = listItems.get(position).getMachineSerialNo();
                String customer = listItems.get(position).getCustomer();



                // As paired here, tv_Dialog_AllocatedVDate receives the visit date and
                // tv_Dialog_AllocatedEmpid the allocating employee's id.
                tv_Dialog_TickectNo.setText(ticketNo);
                tv_Dialog_Priority.setText(priority);
                tv_Dialog_AllocatedTo.setText(dialog_AllocatedTo);
                tv_Dialog_AllocatedToEmpId.setText(allocatedToEmpId);
                tv_Dialog_AllocatedBy.setText(allocatedBy);
                tv_Dialog_AllocatedEmpid.setText(allocatedByEmpId);
                tv_Dialog_AllocatedDate.setText(allocatedDate);
                tv_Dialog_AllocatedTime.setText(allocatedTime);
                tv_Dialog_AllocatedVDate.setText(visitDate);
                tv_Dialog_VisitTime.setText(visitTime);
                tv_Dialog_Coverage.setText(coverage);
                tv_Dialog_CoverageDetails.setText(coverageDetails);
                tv_Dialog_Machine.setText(machine);
                tv_Dialog_MachineModel.setText(machineModel);
                tv_Dialog_MachineSlNo.setText(machineSerialNo);
                tv_Dialog_Customer.setText(customer);


                Button btn_Dialog_AssignedWork_Cancel = (Button) dialog.findViewById(R.id.btn_Dialog_AssignedWork_Cancel);

                btn_Dialog_AssignedWork_Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Shown only after every label is filled and the cancel handler is set, so it
                // opens complete.
                dialog.show();
            }
        });

        return convertView;
    }

    /**
     * Plain holder of the three row labels, filled inside getView.
     */
    public class Holder {
        TextView tv_TicketNo, tv_Priority, tv_Customer;

    }
}
