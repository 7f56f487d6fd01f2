/*
 * View callbacks for NewHomeCategoryPresenter: first load, filtered reload with dialog, and next
 * page.
 */
package com.evtazo.home.bean;

import com.evtazo.before.core.base.BaseView;

public interface NewHomeCategoryView extends BaseView {

    void getData(NewHomCategoryBean newHomCategoryBean);

    void getContestSelectiontData(NewHomCategoryBean newHomCategoryBean);

    void getLoadAll(NewHomCategoryBean newHomCategoryBean);
}
