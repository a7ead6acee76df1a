/*
 * Supplies a RecyclerView with one row view per map in a shared list, inflating the tom_work_item
 * layout for each row it is asked to create. The list is consulted only for its size, so the
 * number of maps alone decides how many rows the view requests.
 */
package com.bellemex.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellemex.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter with one row per map in workDetails. The list is kept by reference, so changes made to it
 * elsewhere change what the adapter reports.
 */
public class TomorrowWorkAdapter   extends RecyclerView.Adapter<TomorrowWorkAdapter.MyViewHolder> {

    ArrayList<HashMap<String, String>> workDetails;
    private int count = 1, i =0 ;
    private final Activity context;

    private ProgressDialog progressDialog;
    String get_userid;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, msg;

        public MyViewHolder(View view) {
            super(view);
        }
    }



    /**
     * workDetails must not be null, because getItemCount calls size on it with no check. The
     * ProgressDialog is built from the same Activity that later inflates the rows.
     */
    public TomorrowWorkAdapter(Activity context, ArrayList<HashMap<String, String>> workDetails) {
        this.workDetails = workDetails;
        this.context = context;  progressDialog = new ProgressDialog(context);

    }

    /**
     * Passing parent with attachToRoot false lets the layout's own parameters apply while leaving
     * RecyclerView to attach the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.tom_work_item, parent, false);

        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }



    /**
     * An empty list yields zero, so no view holders are created or bound.
     */
    @Override
    public int getItemCount() {
        return workDetails.size();
    }


}
