/*
 * Response wrapper that adds a data object carrying one program_img string to the fields inherited
 * from CommonBean.
 */
package com.evtazo.common.route;

import com.evtazo.before.bean.CommonBean;

public class QrcodeBean extends CommonBean{
    private QrcodeDataBean data;

    public QrcodeDataBean getData() {
        return data;
    }

    public void setData(QrcodeDataBean data) {
        this.data = data;
    }

    /**
     * Non-static, package-private inner class, so each instance is tied to an enclosing
     * QrcodeBean.
     */
    class QrcodeDataBean{
        private String program_img;

        public String getProgram_img() {
            return program_img;
        }

        public void setProgram_img(String program_img) {
            this.program_img = program_img;
        }
    }
}
