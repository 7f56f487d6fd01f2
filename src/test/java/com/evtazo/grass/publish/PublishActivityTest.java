/*
 * Drives a logged-in PublishActivity through a whole post. Publishing with text alone is refused
 * by a toast. A picture is then returned through a faked picker result, and goods are linked by
 * searching in two sources on AddRelativeGoodsActivity. A final publish tap ends with
 * PersonCenterActivity. Each step waits on the previous one, because the search results, the goods
 * broadcast and the upload all arrive asynchronously.
 */
package com.evtazo.grass.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.grass.addrelativegoods.AddRelativeGoodsActivity;
import com.evtazo.grass.personcenter.PersonCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Publish: pick a picture through the picker, link goods found by search, upload and post. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Test
    public void picksMediaLinksGoodsAndPublishes() throws Exception {
        TestSupport.login();
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.publish_et)).setText("新买的保温杯，很好用");
        activity.findViewById(R.id.publish_right_tv).performClick();
        // Text is set but no picture has been chosen yet, so publishing stops at this toast and
        // nothing is sent.
        assertEquals("请选择视频或图片", ShadowToast.getTextOfLatestToast());

        // The add cell opens the choice dialog; "pictures" starts the system picker.
        RecyclerView media = activity.findViewById(R.id.media_rv);
        row(media, 0).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.select_pic_tv).performClick();
        // The picture option starts its picker for a result, so the intent is taken from the
        // shadow's result queue rather than from the plain started-activity queue.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        // The file must exist on disk before its file Uri is handed back as the picker's data.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Two cells: the picked picture plus the add cell that stays at the end.
        assertEquals(2, media.getAdapter().getItemCount());

        // Link goods: search JD, then ChengXuan, and tap a result, which comes back by broadcast.
        activity.findViewById(R.id.add_or_minus_relative_goods_layout).performClick();
        AddRelativeGoodsActivity goods = TestSupport.next(activity, AddRelativeGoodsActivity.class);
        TestSupport.await("the goods page", () -> goods.findViewById(R.id.goods_et) != null);
        goods.findViewById(R.id.right_goods_layout).performClick();
        ((EditText) goods.findViewById(R.id.goods_et)).setText("耳机");
        goods.findViewById(R.id.search_tv).performClick();
        TestSupport.await("the JD goods found", () -> TestSupport.texts(goods.getWindow().getDecorView()).contains("京东蓝牙耳机"));
        long clicked = System.currentTimeMillis();
        // Real wall-clock time has to pass, not looper time, because the tab switch just below
        // must not be swallowed as a repeat of the last tap; 900 ms is the margin the test waits
        // past.
        TestSupport.await("the double-click guard", () -> System.currentTimeMillis() - clicked > 900);
        goods.findViewById(R.id.left_goods_layout).performClick();
        ((EditText) goods.findViewById(R.id.goods_et)).setText("保温杯");
        goods.findViewById(R.id.search_tv).performClick();
        TestSupport.await("the goods found", () -> TestSupport.texts(goods.getWindow().getDecorView()).contains("诚选纯棉毛巾"));
        RecyclerView found = goods.findViewById(R.id.fn_recycler);
        row(found, 0).performClick();
        // Advances the main looper's clock by 1.5 s so delayed tasks run: the chosen goods reach
        // PublishActivity by broadcast, and the goods page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(goods.isFinishing());
        assertEquals("诚选不锈钢保温杯", ((TextView) activity.findViewById(R.id.relative_goods_title_tv)).getText().toString());

        // Publish: signature, upload, post, then the person centre.
        activity.findViewById(R.id.publish_right_tv).performClick();
        // Publishing signs, uploads and posts in sequence; only the final success finishes the
        // activity, so this wait covers all three.
        TestSupport.await("the post published", activity::isFinishing);
        TestSupport.next(activity, PersonCenterActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the list is laid out. A measure with
     * spec 0 (unspecified) followed by a 1080×4000 layout makes the first rows bind.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
