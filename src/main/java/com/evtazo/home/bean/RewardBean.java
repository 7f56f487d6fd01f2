package com.evtazo.home.bean;

/**
 * Pull-down reward data of index/getPullRewardBanner: url opens from the reward image and info
 * holds the new-user image and its page.
 */
public class RewardBean {

    private int status; // 1 shows the new-user image
    /**
     * url opens from the reward image whatever the status is. Only the new-user image in info
     * depends on status.
     */
    private String url;
    /**
     * Unlike the other beans, neither this class nor InfoBean is Serializable, so neither can go
     * into an Intent extra as it stands.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * New-user image and the page it opens.
     */
    public static class InfoBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
