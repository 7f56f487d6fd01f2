/*
 * Wraps one card's raw data map; CardScrollAdapter reads its "image" entry.
 */
package com.evtazo.common.view.scrollCard;

import java.util.Map;

public class CardItem {

    Map cardInfo;

    public CardItem(Map map) {
        this.cardInfo = map;
    }

    public Map getCardInfo() {
        return cardInfo;
    }
}
