/*
 * Serializable response wrapper. NewHomeCategoryPresenter passes its NewHomCategoryBean to the
 * view only when code is 1 and data is non-null.
 */
package com.evtazo.home.bean;

import com.evtazo.before.bean.CommonBean;

import java.io.Serializable;

public class NewHomCategoryData extends CommonBean implements Serializable {
    private NewHomCategoryBean data;

    public NewHomCategoryBean getData() {
        return data;
    }

    public void setData(NewHomCategoryBean data) {
        this.data = data;
    }
}
