/*
 * Checks that PersonCenterActivity, opened with an empty intent for the signed-in user, ends up
 * showing both the profile intro and the user's own post text.
 */
package com.evtazo.grass.personcenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Person centre of the signed-in user: profile, intro and own posts. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

    @Test
    public void showsProfileAndOwnPosts() {
        TestSupport.login();
        // An empty intent opens the centre of the signed-in user, since no user is named.
        PersonCenterActivity activity = Robolectric.buildActivity(PersonCenterActivity.class, new Intent()).setup().get();
        // Both texts are needed together, so the profile and the own-posts list must both have
        // loaded before the wait ends.
        TestSupport.await("the profile and own posts", () -> {
            String shown = TestSupport.texts(activity.getWindow().getDecorView());
            return shown.contains("爱分享的橙子用户") && shown.contains("今天的穿搭分享");
        });
    }
}
