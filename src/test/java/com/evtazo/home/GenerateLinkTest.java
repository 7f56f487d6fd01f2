/*
 * Starts GenerateActivity directly and drives its convert button. A pasted goods link is converted
 * and leads to NewLinkShareActivity. An empty field is dropped before any request, so no dialog
 * appears and nothing is started. Whitespace-only text passes the screen's check, is refused by
 * the server, and shows the failure dialog under its tag.
 */
package com.evtazo.home;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.home.GenerateLink.GenerateActivity;
import com.evtazo.home.GenerateLink.NewLinkShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Link conversion, started directly (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class GenerateLinkTest {

    @Test
    public void pastedLinkConvertsAndOpensTheShareScreen() {
        GenerateActivity screen = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_genetateLink)).setText("https://item.jd.com/100012043978.html");
        screen.findViewById(R.id.btn_generateLink_commit).performClick();
        // Conversion is asynchronous; the share screen is only peeked here, so TestSupport.next
        // can still take it from the queue.
        TestSupport.await("the converted link",
                () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        TestSupport.next(screen, NewLinkShareActivity.class);
    }

    @Test
    public void emptyFieldIsIgnoredAndARefusalShowsTheFailureDialog() {
        GenerateActivity screen = Robolectric.buildActivity(GenerateActivity.class).setup().get();
        screen.findViewById(R.id.btn_generateLink_commit).performClick();
        // An always-true condition gives pending main-thread work one chance to run. The absence
        // checks that follow are then meaningful and not merely early.
        TestSupport.await("nothing", () -> true);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("LinkagefailureDialogFrament"));
        // getNextStartedActivity consumes the queue, so this also ensures the later assert sees
        // only what the second tap started.
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());

        // blank text passes the screen's check; the server refuses it
        ((EditText) screen.findViewById(R.id.et_genetateLink)).setText("   ");
        screen.findViewById(R.id.btn_generateLink_commit).performClick();
        TestSupport.await("the failure dialog",
                () -> screen.getSupportFragmentManager().findFragmentByTag("LinkagefailureDialogFrament") != null);
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
