package com.evtazo.grass.morecomment;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.grass.orangecommunity.GrassCommentBean;

/**
 * Response of the replies page of one comment: the comment with all its replies and the viewer's
 * user id.
 */
public class MoreCommentBean extends CommonBean {

    private MoreCommentDataBean data;

    public MoreCommentDataBean getData() {
        return data;
    }

    public static class MoreCommentDataBean {
        /**
         * This is an int, so it is 0 when the response carries no user id.
         */
        private int user_id;
        /**
         * Holds every reply, whereas in the feed GrassComment_list carries only the first ones.
         */
        private GrassCommentBean GrassComment;

        public int getUser_id() {
            return user_id;
        }

        public GrassCommentBean getGrassComment() {
            return GrassComment;
        }
    }
}
