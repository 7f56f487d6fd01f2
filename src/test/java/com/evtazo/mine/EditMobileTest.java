/*
 * Robolectric test of the first step of changing the phone number. After sign-in, the screen loads
 * the masked current number and sends a code with a countdown. It enables submit once a code is
 * entered, then starts the new-number step.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the phone number, step 1: the old number's code, then on to the new number. */
@RunWith(RobolectricTestRunner.class)
public class EditMobileTest {

    @Before
    public void signedInOnTheStandInHost() {
        TestSupport.login();
    }

    @Test
    public void codeIsSentToTheOldNumberAndAnEnteredCodeLeadsToTheNewNumber() {
        EditMobile1Activity step1 = Robolectric.buildActivity(EditMobile1Activity.class).setup().get();
        TextView old = step1.findViewById(R.id.mobile_old);
        // The current number arrives masked in the reply, so the test waits for it before anything
        // else.
        TestSupport.await("the current number", () -> "138****0001".contentEquals(old.getText()));
        TextView send = step1.findViewById(R.id.get_vertify);
        assertTrue(send.isEnabled());
        // Submit stays disabled until a code is typed.
        assertFalse("no code entered: submit refused", step1.findViewById(R.id.submit_btn).isEnabled());

        send.performClick();
        // the countdown ticks each second once the code is sent
        TestSupport.await("the countdown", () -> {
            // Advances the looper by 200 ms per poll until the countdown's seconds suffix shows.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return send.getText().toString().endsWith("秒");
        });
        // The send button stays disabled while it counts down.
        assertFalse(send.isEnabled());

        ((EditText) step1.findViewById(R.id.vertify_code_edittext)).setText("123456");
        assertTrue(step1.findViewById(R.id.submit_btn).isEnabled());
        step1.findViewById(R.id.submit_btn).performClick();
        // Submitting starts the next step; the await covers the reply that has to come back first.
        TestSupport.await("the new-number step", () -> org.robolectric.Shadows.shadowOf(step1).peekNextStartedActivity() != null);
        TestSupport.next(step1, EditMobile2Activity.class);
    }
}
