/*
 * Opens article 101 as a signed-in user and checks its title, author, read count and audio bar. It
 * then likes the article and uses the share sheet's copy action to put the article's page link on
 * the clipboard. The media player is told the audio's length in advance, so the duration text can
 * be checked exactly.
 */
package com.evtazo.commcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.before.core.custom.ArticleBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Article detail: text and audio of the article, like, and the share sheet's copy action. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    private static final String VOICE = "https://api.host.example/mobile/audio/post101.mp3";

    @Test
    public void articleShowsTextAndAudioTakesALikeAndSharesItsLink() {
        TestSupport.login();
        // ShadowMediaPlayer needs info for a source before it can prepare it. A length of 65000 ms
        // with no preparation delay shows as /01:05, since 65 s is 1 min 5 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        // The id is passed as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "101");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // contentEquals compares against the CharSequence the view holds, without converting it
        // first.
        TestSupport.await("the article", () -> "如何开始你的第一次分享".contentEquals(title.getText()));
        assertEquals("李导师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("阅读 128", ((TextView) activity.findViewById(R.id.tv_read)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_layout).getVisibility());
        TextView duration = activity.findViewById(R.id.voice_time_progress_tv);
        TestSupport.await("the audio prepared", () -> "/01:05".contentEquals(duration.getText()));

        TextView likes = activity.findViewById(R.id.likes_tv);
        assertEquals("9", likes.getText().toString());
        // The count goes from 9 to 10 at the tap itself, before the reply. The await below waits
        // for the reply's toast.
        activity.findViewById(R.id.zan_layout).performClick();
        assertEquals("10", likes.getText().toString());
        // This toast uses a custom view, so its text is read from cus_toast_text and not through
        // getTextOfLatestToast.
        TestSupport.await("the like reply", () -> ShadowToast.getLatestToast() != null
                && "点赞成功".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.cus_toast_text)).getText()));

        activity.findViewById(R.id.right_share_orange).performClick();
        // The sheet is a fragment added under the tag "avatar" and is looked up by that tag.
        TestSupport.await("the share sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("avatar") != null);
        ArticleBottomDialog sheet = (ArticleBottomDialog) activity.getSupportFragmentManager().findFragmentByTag("avatar");
        // The copy row lives in the sheet's dialog, not in the activity's layout.
        sheet.getDialog().findViewById(R.id.copy_layout).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://api.host.example/mobile/h5/post101.html", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("已经成功复制网页链接"));
    }
}
