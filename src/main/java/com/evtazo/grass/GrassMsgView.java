/*
 * Callbacks through which GrassMsgPresenter delivers loaded data or a failure message.
 */
package com.evtazo.grass;

import com.evtazo.before.core.base.BaseView;

public interface GrassMsgView extends BaseView {

    void onGetGrassDataSucc(GrassMsgBean.GrassMsgDataBean data);

    void onGetGrassDataFail(String msg);
}
