/*
 * Supplies RecyclerView rows from a list of string maps, inflating one service item layout per
 * holder. Tapping a row's check-in button builds and shows a full-width, untitled dialog with
 * allocation, allocated-by and priority fields plus cancel and ok buttons; cancel dismisses it.
 * getCurrentTime formats the current moment as a readable timestamp.
 */
package com.bellemex.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.bellemex.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * RecyclerView adapter over workDetails; each item row carries check-in and check-out buttons.
 */
public class AssignedWorkAdapter extends  RecyclerView.Adapter<AssignedWorkAdapter.MyViewHolder> {
    ArrayList<HashMap<String, String>> workDetails;
    private final Activity context;
    private int count = 1;
    private int i = 0;
    String sendTitle = "";
    String get_userid;
    private ProgressDialog progressDialog;

    public class MyViewHolder  extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);

        }
    }


    public AssignedWorkAdapter(Activity context, ArrayList<HashMap<String, String>> workDetails) {
        this.workDetails = workDetails;
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType ) {
        // With attachToRoot false, the parent supplies layout params while RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.service_item, parent, false);
        Button checkin = (Button) itemView.findViewById(R.id.checkin);
        Button checkout = (Button) itemView.findViewById(R.id.checkout);


        MyViewHolder holder = new MyViewHolder(itemView);

        // Attached once when the holder is created, not on each bind; the dialog it opens does not
        // depend on the row's position.
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context, R.style.NewDialog);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                View checkInDialogLayout = inflater.inflate(R.layout.check_in_dialog, null);
                // Only outside touches are turned off here, so the back key can still cancel the
                // dialog.
                dialog.setCanceledOnTouchOutside(false);
                // Must come before setContentView; the platform rejects window feature requests
                // once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(checkInDialogLayout);
                // The current window attributes are copied so that only width and height change;
                // they are applied after show.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                // Looked up in the inflated layout that is this dialog's content, so each dialog
                // gets its own fields.
                final EditText allocated   = (EditText) checkInDialogLayout.findViewById(R.id.alocated);
                EditText allocated_by = (EditText) checkInDialogLayout.findViewById(R.id.alocated_by);
                EditText priority_check = (EditText) checkInDialogLayout.findViewById(R.id.priority_check);
                Button cncl_popup = (Button) checkInDialogLayout.findViewById(R.id.cncl_popup);
                Button ok_popup = (Button) checkInDialogLayout.findViewById(R.id.ok);

                cncl_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                ok_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                });

                dialog.show();
            }
        });
        return holder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null workDetails makes this throw; an empty list shows no rows.
        return workDetails.size();
    }

    public String getCurrentTime(){
        // Abbreviated weekday, unpadded day of month, abbreviated month, four-digit year and
        // 24-hour time; with no locale given, names and time zone follow device defaults. A new
        // formatter per call means no SimpleDateFormat is shared between threads.
        DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
        String date = df.format(Calendar.getInstance().getTime());
        return date;
    }
}
