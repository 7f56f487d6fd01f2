/*
 * Tests PublicityMaterialActivity's list of materials and the share control on the first row. The
 * test waits for two rows and lays the list out by hand before reading the row text and its share
 * count of 8. The share click opens a popup window and also raises the count to 9; the count check
 * measures and lays out the list again on every poll so the rebound row is read. Clicking the
 * popup's album entry then saves the picture and shows a toast.
 */
package com.evtazo.grass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publicity materials: the first tab lists materials; share counts one more and saves the picture. */
@RunWith(RobolectricTestRunner.class)
public class PublicityMaterialActivityTest {

    @Test
    public void browsesAndSharesAMaterial() {
        TestSupport.login();
        // The activity is built directly with no intent extras, which gives the materials list of
        // the first tab.
        PublicityMaterialActivity activity = Robolectric.buildActivity(PublicityMaterialActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // The adapter is checked for null first, because the RecyclerView may not have one yet
        // when polling starts.
        TestSupport.await("the materials", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertTrue(TestSupport.texts(row).contains("新人专享：注册即送10元红包"));
        // The share view shows the row's share count, 8 before the click.
        assertEquals("8", ((TextView) row.findViewById(R.id.share)).getText().toString());

        row.findViewById(R.id.share).performClick();
        // The popup is fetched right after the click with no wait, so the window must be shown
        // during the click itself.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView album = popup.getContentView().findViewById(R.id.album);
        assertEquals("保存图片", album.getText().toString());
        // Each poll measures and lays the list out again, so a row rebound after the count update
        // is the one read.
        TestSupport.await("the new share count", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return "9".equals(((TextView) list.getChildAt(0).findViewById(R.id.share)).getText().toString());
        });

        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs(); // a device has it
        album.performClick();
        // Saving is finished only when its toast appears, so the test waits for it.
        TestSupport.await("the picture saved", () -> "图片保存相册成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
