/*
 * Opens the assistant settings through the group assistant's right_tv and checks the open_tv
 * switch. Its initial "已开启" state is awaited, then two clicks must turn it off and back on.
 */
package com.evtazo.xchelper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assistant settings, opened from the group assistant's header: the switch read and toggled. */
@RunWith(RobolectricTestRunner.class)
public class XCHelperSettingActivityTest {

    @Test
    public void switchIsReadAndToggledBothWays() {
        TestSupport.login();
        XCHelperActivity helper = Robolectric.buildActivity(XCHelperActivity.class).setup().get();
        helper.findViewById(R.id.right_tv).performClick();
        XCHelperSettingActivity settings = TestSupport.next(helper, XCHelperSettingActivity.class);
        TextView open = settings.findViewById(R.id.open_tv);
        TestSupport.await("the switch state", () -> "已开启".contentEquals(open.getText()));

        // Each click's new label is awaited before the next click, so the second toggle starts
        // from the off state.
        open.performClick();
        TestSupport.await("the switch turned off", () -> "已关闭".contentEquals(open.getText()));
        open.performClick();
        TestSupport.await("the switch turned on", () -> "已开启".contentEquals(open.getText()));
    }
}
