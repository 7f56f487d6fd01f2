/*
 * View contract for hotline settings: receives loaded data and the edit-success signal.
 */
package com.evtazo.mine.settings;

import com.evtazo.before.core.base.BaseView;

public interface HotlineSetingView extends BaseView {
    void getData(HotlinDataBean datas);

    void editData();
}
