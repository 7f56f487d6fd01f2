package com.evtazo.launch;

/**
 * Reply of index/alertstatus: the launch alert (splash ad) settings under "alert".
 */
public class LauchuBen {

    private AlertBean alert;

    public AlertBean getAlert() {
        return alert;
    }

    /**
     * Status 1 shows the ad screen with image for time seconds; url and title are opened on click.
     */
    public static class AlertBean {
        /**
         * Any status other than 1, including 0 when the key is missing, shows no ad screen.
         */
        private int status;
        private String image;
        private String url;
        private String title;
        /**
         * time counts whole seconds and reads 0 when the key is missing.
         */
        private int time;
        private int button;

        public int getStatus() {
            return status;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getTime() {
            return time;
        }

        public int getButton() {
            return button;
        }
    }
}
