/*
 * Model of the settings reply. CommonBean supplies the shared reply fields, and data holds the
 * account values that SettingsActivity shows. Any of these values may be null. The activity turns
 * a null into empty text and turns an empty or null WeChat nickname into 未绑定.
 */
package com.evtazo.mine.settings;

import com.evtazo.before.bean.CommonBean;

/**
 * Reply of user/setting/index: the account data shown on the settings screen.
 */
public class ZPSettingsBean extends CommonBean {
    private SettingsDataBean data;

    public SettingsDataBean getData() {
        return data;
    }

    public void setData(SettingsDataBean data) {
        this.data = data;
    }

    public static class SettingsDataBean {
        /**
         * Handed to the image loader as the avatar address, with an empty string used when it is
         * null.
         */
        private String headimgurl;
        private String nickname;
        /**
         * Shown exactly as delivered, with no masking or formatting here.
         */
        private String mobile;
        /**
         * Nickname of the bound WeChat account.
         */
        private String wx_nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }
    }
}
