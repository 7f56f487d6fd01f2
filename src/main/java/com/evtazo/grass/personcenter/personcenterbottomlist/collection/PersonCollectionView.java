package com.evtazo.grass.personcenter.personcenterbottomlist.collection;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonBean;

/**
 * Callbacks for the collection list page. Each request reports exactly one of its Succ, Fail or
 * Empty methods, apart from the silent cases in the presenter.
 */
public interface PersonCollectionView extends BaseView {
    /**
     * 获取个人中心数据成功
     *
     * @param data
     */
    void onGetPersonCollectionListSucc(PersonBean.PersonDataBean data);

    /**
     * 获取个人中心数据为空
     */
    void onGetPersonCollectionListEmpty();

    /**
     * 获取个人中心数据失败
     *
     * @param msg
     */
    void onGetPersonCollectionListFail(String msg);

    /**
     * 关注操作成功
     *
     * @param msg
     */
    void onChangePersonCenterFocusStateSucc(String msg);

    /**
     * 关注操作失败
     *
     * @param msg
     */
    void onChangePersonCenterFocusStateFail(String msg);

    /**
     * 获取分享详情数据成功
     *
     * @param data
     */
    void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data);

    /**
     * 获取分享详情数据失败
     *
     * @param msg
     */
    void onGetShareMoreDataFail(String msg);

    /**
     * 获取分享详情数据为空
     *
     */
    void onGetShareMoreDataEmpty();

    /**
     * 点赞按钮点击成功
     *
     * @param msg
     * @param like
     */
    void onChangeZanStateSucc(String msg, int like);

    /**
     * 点赞按钮点击失败
     *
     * @param msg
     */
    void onChangeZanStateFail(String msg);
    /**
     * 删除自己帖子成功
     * @param msg
     */
    void onDeleteOrangeItemSucc(String msg);
    /**
     * 删除自己帖子失败
     * @param msg
     */
    void onDeleteOrangeItemFail(String msg);

    /**
     * 更改收藏状态成功
     * @param msg
     */
    void onChangeCollectStateSucc(String msg);
    /**
     * 更改收藏状态失败
     * @param msg
     */
    void onChangeCollectStateFail(String msg);
}
