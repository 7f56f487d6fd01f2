/*
 * Callbacks that ShareMorePresenter uses for the detail request: success with data, failure with a
 * message, or empty.
 */
package com.evtazo.grass.orangecommunity;

import com.evtazo.before.core.base.BaseView;

public interface ShareMoreView extends BaseView {

    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data);

    void onGetShareMoreDataFail(String msg);

    void onGetShareMoreDataEmpty();

}
