/*
 * View callbacks for SpellPurchasePresenter: initial data, a filtered reload and a further page,
 * each as a SpellPurchaseBen.
 */
package com.evtazo.home.bean;

import com.evtazo.before.core.base.BaseView;

public interface SpellPurchaseView extends BaseView {

    void getData(SpellPurchaseBen spellPurchaseBen);

    void getContestSelectiontData(SpellPurchaseBen spellPurchaseBen);

    void getLoadAll(SpellPurchaseBen spellPurchaseBen);

}
