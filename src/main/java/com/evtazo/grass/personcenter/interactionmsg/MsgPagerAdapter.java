/*
 * Serves the interaction-message pager from four fragments supplied by the caller, which remain
 * the caller's own instances. The page count comes from the titles array, so tabs and pages stay
 * four. getItem maps positions 0 to 2 to likes, follows and comments, and the default branch
 * returns the download fragment for 3 or any other position.
 */
package com.evtazo.grass.personcenter.interactionmsg;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evtazo.grass.personcenter.interactionmsg.comment.MsgCommentFragment;
import com.evtazo.grass.personcenter.interactionmsg.dianzan.MsgZanFragment;
import com.evtazo.grass.personcenter.interactionmsg.download.MsgDownloadFragment;
import com.evtazo.grass.personcenter.interactionmsg.focus.MsgFocusFragment;

/**
 * 互动消息页面适配器: likes, follows, comments and downloads, in that tab order.
 */
public class MsgPagerAdapter extends FragmentStatePagerAdapter {
    private MsgZanFragment zanFragment;
    private MsgFocusFragment focusFragment;
    private MsgCommentFragment commentFragment;
    private MsgDownloadFragment downloadFragment;
    /**
     * Tab titles in page order. Its length is the page count, and getPageTitle indexes it
     * directly, so positions outside 0 to 3 throw.
     */
    private String[] titles = {"点赞", "关注", "评论", "下载"};

    public MsgPagerAdapter(FragmentManager fm, MsgZanFragment zanFragment, MsgFocusFragment focusFragment,
                           MsgCommentFragment commentFragment, MsgDownloadFragment downloadFragment) {
        super(fm);
        this.zanFragment = zanFragment;
        this.focusFragment = focusFragment;
        this.commentFragment = commentFragment;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return zanFragment;
            case 1:
                return focusFragment;
            case 2:
                return commentFragment;
            // Position 3 and anything else returns the download fragment.
            default:
                return downloadFragment;
        }
    }

    @Override
    public int getCount() {
        // Always 4, the number of titles.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
