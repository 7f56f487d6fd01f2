/*
 * Robolectric tests that sign in before each test and check two mine-area screens. The earnings
 * screen shows values loaded after it opens, and the feedback screen refuses an empty submission
 * before sending a filled one.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.income.EstimatedEarningsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Estimated earnings of the last days, and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class EarningsAndFeedbackTest {

    @Before
    public void signedInOnTheStandInHost() {
        TestSupport.login();
    }

    /**
     * The estimate is awaited because it arrives after the screen opens; once it has, the order
     * count is read directly.
     */
    @Test
    public void estimatedEarningsShowTheLastDays() {
        EstimatedEarningsActivity earnings = Robolectric.buildActivity(EstimatedEarningsActivity.class).setup().get();
        TextView estimate = earnings.findViewById(R.id.estimate_tv);
        TestSupport.await("the earnings", () -> estimate.getText().toString().contains("¥45.60"));
        // The label, two line breaks and the count share one text view.
        assertEquals("有效订单量\n\n9", ((TextView) earnings.findViewById(R.id.valid_orders_tv)).getText().toString());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty form is refused with a toast, and the screen stays open.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多优惠券");
        feedback.findViewById(R.id.submit_btn).performClick();
        // A successful send closes the screen and leaves a thank-you toast.
        TestSupport.await("the feedback reply", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
