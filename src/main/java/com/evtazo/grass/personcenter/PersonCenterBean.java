/*
 * Response of the person-centre request: the outer bean wraps data, and data carries the profile,
 * the follow fields and one page of posts. Every field is read through a getter, and setFollow is
 * the only setter, which the activity uses to flip the follow state in memory.
 */
package com.evtazo.grass.personcenter;

import com.evtazo.before.bean.CommonBean;
import com.evtazo.grass.orangecommunity.IncListBean;

import java.util.List;

/**
 * Person centre data of one user (to_user_id): profile, follow state and counts, and one page of
 * the user's posts; user_id is the viewer's id.
 */
public class PersonCenterBean extends CommonBean {

    private PresonCenterDataBean data;

    public PresonCenterDataBean getData() {
        return data;
    }

    public static class PresonCenterDataBean {
        /**
         * Equal to to_user_id when the viewer is looking at their own centre.
         */
        private int user_id;
        private int to_user_id;
        private String user_nickname;
        private String user_headimgurl;
        private int user_level;
        private String introduce;
        /**
         * 1 while the viewer follows the user.
         */
        private int follow;
        private int follow_count;
        private int fans_count;
        /**
         * One page of posts; null or fewer than PAGE_SIZE rows ends paging.
         */
        private List<IncListBean> list;

        public int getUser_id() {
            return user_id;
        }

        public int getTo_user_id() {
            return to_user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_headimgurl() {
            return user_headimgurl;
        }

        public int getUser_level() {
            return user_level;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public List<IncListBean> getList() {
            return list;
        }
    }
}
