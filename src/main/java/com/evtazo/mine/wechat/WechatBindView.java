/*
 * View callbacks for the verification-code request result, success message or error text.
 */
package com.evtazo.mine.wechat;

import com.evtazo.before.core.base.BaseView;

public interface WechatBindView extends BaseView {

    void onGetAuthCodeSucc(String msg);

    void onGetAuthCodeFail(String err);
}
