/*
 * Runs the search screen end to end without signing in. Hot words are awaited until their wrapper
 * holds three children. An empty query sent through the keyboard's search action must show a toast
 * and start nothing. A typed query sent with the search button must start NewSearchResultActivity
 * with the keywords. A second SearchActivity then shows the query kept as history, and clearing it
 * through the confirm dialog's positive button must empty that history wrapper.
 */
package com.evtazo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The search screen: hot words from search/index, the kept history, and starting a search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.acceptProtocol();
    }

    @Test
    public void hotWordsHistoryAndSearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = activity.findViewById(R.id.hot_keywords_wrapper);
        TestSupport.await("hot words", () -> hot.getChildCount() == 3);
        assertTrue(TestSupport.texts(hot).contains("连衣裙"));

        // an empty query is refused with a toast
        EditText keywords = activity.findViewById(R.id.keywords_textview);
        // onEditorAction calls the field's editor-action handling the way the keyboard's search
        // key would, while the field is still empty.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        keywords.setText("蓝牙耳机");
        activity.findViewById(R.id.search_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("蓝牙耳机", intent.getStringExtra("keywords"));

        // the history is kept for the next visit, and cleared after confirming
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.history_keywords_wrapper);
        // Stripping " |" from texts' output must leave the bare keyword, so exactly one history
        // entry is expected.
        assertEquals("蓝牙耳机", TestSupport.texts(history).replace(" |", ""));
        again.findViewById(R.id.clear_history_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        // history was looked up before the dialog opened, so the clear must empty that same
        // wrapper rather than replace it.
        assertEquals(0, history.getChildCount());
    }
}
