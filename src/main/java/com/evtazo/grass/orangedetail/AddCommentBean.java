package com.evtazo.grass.orangedetail;

import com.evtazo.before.bean.CommonBean;

/**
 * Response of adding a comment or reply. data is the new comment as a JSON object (parsed into a
 * map), or a plain message string when the server only answers with text.
 */
public class AddCommentBean extends CommonBean {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
