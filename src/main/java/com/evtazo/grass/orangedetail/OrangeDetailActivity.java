/*
 * Shows the post detail page. The activity sets up the title bar and the comment bar, and the
 * hosted OrangeDetailFragment loads the post and sends comments. The shared state is applyComment.
 * onAddApply sets it, and each successful publish reads it to pick between a post comment and a
 * reply, then clears it. After each publish the bar goes back to commenting on the post, with its
 * text and hint cleared. applyComment is not saved in the instance state, so after recreation a
 * pending reply target is lost.
 */
package com.evtazo.grass.orangedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.grass.orangecommunity.GrassCommentBean;

/**
 * Post detail screen: hosts an OrangeDetailFragment for the post id in the "id" extra and the
 * comment bar under it. A comment goes to the post unless a comment was picked for a reply
 * through onAddApply.
 */
public class OrangeDetailActivity extends BaseActivity {

    /**
     * Taken from the "id" extra, and null when the intent has none. It is passed to the fragment
     * and used for post comments.
     */
    private String articleId;
    private EditText commentEt;
    private OrangeDetailFragment detailFragment;
    /**
     * The comment being replied to; null while the input comments on the post itself.
     */
    private GrassCommentBean applyComment;

    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.publish_tv:
                    // The text is trimmed, so whitespace-only input is rejected as empty.
                    String content = commentEt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        // Shows a toast saying the content cannot be empty. The bar keeps its
                        // state.
                        Toast.makeText(OrangeDetailActivity.this, "发布内容不可为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (applyComment == null) {
                        detailFragment.onAddCommentForOrangeItem(articleId, content);
                    } else {
                        // Passes, as strings, the picked comment's id, its post id and its
                        // author's id, followed by the text.
                        detailFragment.onAddApplyForComment(String.valueOf(applyComment.getId()),
                                String.valueOf(applyComment.getArticle_id()), String.valueOf(applyComment.getUser_id()), content);
                    }
                    // Resets to post-comment mode as soon as the send is handed off, whatever the
                    // send's outcome.
                    applyComment = null;
                    commentEt.setText("");
                    // Clears the "回复…" hint that onAddApply set.
                    commentEt.setHint("");
                    // hideKeyboard comes from BaseActivity.
                    hideKeyboard(commentEt);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orange_detail);
        setIsshow(true);

        ImageButton backBtn = findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(clickListener);
        TextView titleTv = findViewById(R.id.title_textview);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("动态详情");
        commentEt = findViewById(R.id.add_comment_et);
        TextView publishTv = findViewById(R.id.publish_tv);
        publishTv.setOnClickListener(clickListener);

        articleId = getIntent().getStringExtra("id");
        // After a configuration change the fragment manager restores the fragment into this
        // container. Looking it up first avoids adding a second copy.
        detailFragment = (OrangeDetailFragment) getSupportFragmentManager().findFragmentById(R.id.orange_detail_layout);
        if (detailFragment == null) {
            detailFragment = OrangeDetailFragment.newInstance(articleId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.orange_detail_layout, detailFragment)
                    .commit();
        }
    }

    /**
     * Turns the comment bar into a reply to the given comment.
     */
    void onAddApply(GrassCommentBean commentBean) {
        // Replaces any earlier target, so only the latest picked comment gets the reply.
        applyComment = commentBean;
        commentEt.setHint(String.format("回复%s:", commentBean.getUser_nickname()));
        commentEt.requestFocus();
    }
}
