/*
 * Plain data holder for one hot search keyword, made of a record id and its word, exposed both as
 * public fields and through getters and setters.
 */
package com.evtazo.common.model;

public class SearchHotKeywordsModel {

    public Integer Recordid;
    public String Word;

    public Integer getRecordid() {
        return Recordid;
    }

    public void setRecordid(Integer recordid) {
        Recordid = recordid;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String word) {
        Word = word;
    }
}
