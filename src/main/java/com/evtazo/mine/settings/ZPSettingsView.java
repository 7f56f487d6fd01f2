/*
 * View callbacks for settings data and real-name results, each with success and failure variants.
 */
package com.evtazo.mine.settings;

import com.evtazo.before.core.base.BaseView;

public interface ZPSettingsView extends BaseView {

    void onRequestSettingsBeanSucc(ZPSettingsBean.SettingsDataBean data);

    void onRequestSettingsBeanFail(String err);

    void onRequestTrueNameSucc(String trueName);

    void onRequestTrueNameFail(String err);
}
