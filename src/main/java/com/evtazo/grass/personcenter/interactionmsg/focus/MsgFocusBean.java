/*
 * Response of one new-follower request: the outer bean wraps data, which holds a list of user
 * rows. Each row exposes getters plus setFollow.
 */
package com.evtazo.grass.personcenter.interactionmsg.focus;

import com.evtazo.before.bean.CommonBean;

import java.util.ArrayList;

/**
 * One page of new-follower messages; follow is 1 when the viewer follows the user back.
 */
public class MsgFocusBean extends CommonBean {

    private MsgFocusDataBean data;

    public MsgFocusDataBean getData() {
        return data;
    }

    public static class MsgFocusDataBean {
        private ArrayList<MsgFocusListBean> list;

        public ArrayList<MsgFocusListBean> getList() {
            return list;
        }

        public static class MsgFocusListBean {
            private int user_id;
            private String user_nickname;
            private String user_headimgurl;
            /**
             * setFollow lets a row's follow state be changed in memory without reloading the page.
             */
            private int follow;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_headimgurl() {
                return user_headimgurl;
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
