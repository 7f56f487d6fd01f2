package com.evtazo.before.bean;

/**
 * Payload of the upload-signature reply: {"sign":{"sign", "nocestr", "timestamp"}}, the values
 * that go with a file upload.
 */
public class SignBen {

    private SignMold sign;

    public SignMold getSign() {
        return sign;
    }

    public static class SignMold {
        private String sign;
        private String nocestr;
        /**
         * A Long, so a missing key gives null rather than 0, and unboxing it then throws.
         */
        private Long timestamp;

        public String getSign() {
            return sign;
        }

        public String getNocestr() {
            return nocestr;
        }

        public Long getTimestamp() {
            return timestamp;
        }
    }
}
