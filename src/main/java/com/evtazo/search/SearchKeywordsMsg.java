package com.evtazo.search;

/**
 * EventBus message carrying a keyword that the search screen adds to its history.
 */
public class SearchKeywordsMsg {

    private String keywords;

    public SearchKeywordsMsg(String keywords) {
        // From search() the keyword is always trimmed and non-empty.
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
