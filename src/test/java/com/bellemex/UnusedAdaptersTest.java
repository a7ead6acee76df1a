/*
 * Checks three list adapters on their own, with a HomeScreen as their context. A completed-work
 * row shows its ticket, priority and coverage, and tapping it opens a details dialog that its Okay
 * button closes. An assigned-work item opens a check-in dialog that its cancel button closes, and
 * a tomorrow-work item shows its heading. Each dialog is fetched as the latest one Robolectric has
 * shown, so each lookup must come right after the click that opens it.
 */
package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.bellemex.Adapter.AssignedWorkAdapter;
import com.bellemex.Adapter.CompletedWorkAdapter;
import com.bellemex.Adapter.TomorrowWorkAdapter;
import com.bellemex.model.CompletedWork_Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnusedAdaptersTest extends AppTest {

    @Test
    public void theAdaptersNoScreenUsesYetRenderWithTheirLayouts() {
        HomeScreen host = open(HomeScreen.class);
        CompletedWork_Model work = new CompletedWork_Model();
        work.setTICKET_NO("0990");
        work.setPRIORITY("High");
        work.setCOVERAGEDETAIL("WTY_COMPLAIN");
        work.setMANAGER("Asha Rao");
        // getView gets no view to reuse and no parent, so the row is inflated fresh. The expected
        // text gives each label, then its value, each followed by a newline.
        View row = new CompletedWorkAdapter(host, new ArrayList<>(Collections.singletonList(work))).getView(0, null, null);
        assertEquals("Ticket No: \n0990\nPriority: \nHigh\nCoverage Details: \nWTY_COMPLAIN\n", texts(row));
        row.findViewById(R.id.cv_CompleatedWork).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(texts(details.getWindow().getDecorView()).startsWith("Ticket No: \n0990\nManager: \nAsha Rao\n"));
        details.findViewById(R.id.btn_CW_Dialog_Okay).performClick();
        assertFalse(details.isShowing());

        // The same one-entry list feeds both holder adapters. Their views are only created, never
        // bound with onBindViewHolder, so the map can stay empty.
        ArrayList<HashMap<String, String>> one = new ArrayList<>(Collections.singletonList(new HashMap<String, String>()));
        AssignedWorkAdapter assigned = new AssignedWorkAdapter(host, one);
        assertEquals(1, assigned.getItemCount());
        View item = assigned.onCreateViewHolder(new FrameLayout(host), 0).itemView;
        item.findViewById(R.id.checkin).performClick();
        Dialog checkIn = ShadowDialog.getLatestDialog();
        assertNotNull(checkIn.findViewById(R.id.alocated));
        checkIn.findViewById(R.id.cncl_popup).performClick();
        assertFalse(checkIn.isShowing());

        TomorrowWorkAdapter tomorrow = new TomorrowWorkAdapter(host, one);
        assertEquals(1, tomorrow.getItemCount());
        assertEquals("Tomorrow's work\n", texts(tomorrow.onCreateViewHolder(new FrameLayout(host), 0).itemView));
    }
}
