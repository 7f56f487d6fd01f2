package com.evtazo.xchelper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.utils.download.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assistant settings, opened from the group assistant's header: the switch read and toggled. */
@RunWith(RobolectricTestRunner.class)
public class XCHelperSettingActivityTest {

    @After
    public void letTheNextApplicationStartSetGlidesTagId() throws Exception {
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    @Test
    public void switchIsReadAndToggledBothWays() {
        TestSupport.login();
        // the host the application start stores (HttpUtils.init stores it only on its first run in a JVM)
        SharedPreferenceUtils.putString("APP_HOST_URL", "https://api.host.example/");
        XCHelperActivity helper = Robolectric.buildActivity(XCHelperActivity.class).setup().get();
        helper.findViewById(R.id.right_tv).performClick();
        XCHelperSettingActivity settings = TestSupport.next(helper, XCHelperSettingActivity.class);
        TextView open = settings.findViewById(R.id.open_tv);
        TestSupport.await("the switch state", () -> "已开启".contentEquals(open.getText()));

        open.performClick();
        TestSupport.await("the switch turned off", () -> "已关闭".contentEquals(open.getText()));
        open.performClick();
        TestSupport.await("the switch turned on", () -> "已开启".contentEquals(open.getText()));
    }
}
