package com.evtazo.grass.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Report: without a reason the server refuses (fixed text shown); with one the report is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Submits twice on the same screen: first with no reason chosen, then with the first reason.
     */
    @Test
    public void sendsTheChosenReason() {
        TestSupport.login();
        Intent intent = new Intent().putExtra("id", 501).putExtra("type", 1);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.report_rv);

        activity.findViewById(R.id.submit_tv).performClick();
        // The refusal ({"data":""}) does not parse into the bean: the code falls back to its fixed text.
        TestSupport.await("the refusal", () -> "1分钟内不允许重复举报".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the screen open so a reason can still be picked.
        assertFalse(activity.isFinishing());
        // The submit button drops a repeat tap within its guard, so wait past 900 ms of wall-clock
        // time before submitting again.
        long clicked = System.currentTimeMillis();
        TestSupport.await("the double-click guard", () -> System.currentTimeMillis() - clicked > 900);

        // Lays the list out so a holder exists for position 0.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 4000);
        View first = reasons.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        activity.findViewById(R.id.submit_tv).performClick();
        TestSupport.await("the report sent", activity::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }
}
