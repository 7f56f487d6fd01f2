/*
 * Builds the invite screen for a signed-in user. It waits for the pager to get an adapter, which
 * happens once the cards arrive, and expects two cards. It then taps the code view and checks the
 * clipboard text and the toast.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The invite screen: the server's cards and the invite code. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void signedInOnTheStandInHost() {
        // The invite screen is built signed in, for the single test below.
        TestSupport.login();
    }

    @Test
    public void showsTheInviteCardsAndCopiesTheCode() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ViewPager pager = invite.findViewById(R.id.viewpager);
        // The pager has no adapter until the cards load, so a non-null adapter is the sign that
        // the load has finished.
        TestSupport.await("the invite cards", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());

        invite.findViewById(R.id.kouling).performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code must land as the first item of the primary clip.
        assertEquals("AB12CD", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
