/*
 * Starts the media gallery from a bare activity with an image, a video and another image. It
 * checks the n/total indicator as the pager moves to the video and then to the last image. It then
 * saves the image on screen and finds exactly one non-empty .png in the app's save directory.
 * Storage is marked mounted and both storage permissions are granted before anything runs, since
 * the save writes a file.
 */
package com.evtazo.before.core.custom.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.base.SAppDataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The media gallery: image and video pages, swiping, saving the image on screen. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void gallerySwipesImageAndVideoPagesAndSavesAnImage() {
        // The mounted state and the permissions are set before the gallery starts, so both are in
        // place when the save runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 0 is an image, 1 the video and 2 an image; setPosition(0) makes the indicator
        // start at 1/3.
        PictureConfig config = new PictureConfig.Builder().setListData(Arrays.asList(
                new MediaBean("https://api.host.example/mobile/img/goods1.png"),
                new MediaBean("https://api.host.example/mobile/img/clip1.mp4"),
                new MediaBean("https://api.host.example/mobile/img/goods2.png"))).setPosition(0).build();
        // The bare activity only serves as the starter, so TestSupport.next can take the intent
        // that ImagePagerActivity.startActivity sent from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePagerActivity.startActivity(from, config, 0);
        ImagePagerActivity activity = TestSupport.next(from, ImagePagerActivity.class);
        TextView indicator = activity.findViewById(R.id.indicator);
        assertEquals("1/3", indicator.getText().toString());

        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // The video page is a fragment that becomes resumed only as the looper runs, so the wait
        // polls for a resumed VideoDetailFragment.
        TestSupport.await("the video page", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VideoDetailFragment && f.isResumed()));
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        // The indicator is read right after the selection with no wait.
        assertEquals("3/3", indicator.getText().toString());

        // The save applies to the page shown now, the image at position 2.
        activity.findViewById(R.id.save_pic_tv).performClick();
        String dir = SAppDataHolder.getInstance().getFileSavePath();
        // The toast marks the end of the save, so the directory is listed only after it appears.
        TestSupport.await("the saved image", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已成功保存到"));
        // listFiles returns null if the directory does not exist, which would throw on the length
        // check below.
        File[] saved = new File(dir).listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
