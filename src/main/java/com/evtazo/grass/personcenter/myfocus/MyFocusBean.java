/*
 * Response of one follow-list request: the outer bean wraps data, which holds a list of
 * followed-user rows. Each row exposes getters plus setFollow.
 */
package com.evtazo.grass.personcenter.myfocus;

import com.evtazo.before.bean.CommonBean;

import java.util.ArrayList;

/**
 * One page of the users a user follows; follow is 1 while the viewer follows to_user_id.
 */
public class MyFocusBean extends CommonBean {

    private MyFocusDataBean data;

    public MyFocusDataBean getData() {
        return data;
    }

    public static class MyFocusDataBean {
        private ArrayList<MyFocusListBean> list;

        public ArrayList<MyFocusListBean> getList() {
            return list;
        }

        public static class MyFocusListBean {
            private int to_user_id;
            private String to_user_nickname;
            private String to_user_headimgurl;
            /**
             * setFollow lets the row's state change in memory after a follow or unfollow, without
             * reloading the page.
             */
            private int follow;

            public int getTo_user_id() {
                return to_user_id;
            }

            public String getTo_user_nickname() {
                return to_user_nickname;
            }

            public String getTo_user_headimgurl() {
                return to_user_headimgurl;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }
    }
}
