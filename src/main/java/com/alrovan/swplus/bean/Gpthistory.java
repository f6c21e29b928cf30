/*
 * Pairs one date string with that day's list of GpthistoryContext entries; the list is held as
 * handed over, so changes to it show through the getter.
 */
package com.alrovan.swplus.bean;

import java.util.List;

/**
 * A day of the AI assistant's history as the server sends it: the date and that day's questions.
 */
public class Gpthistory {

    private String recordTime;
    private List<GpthistoryContext> recordList;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public List<GpthistoryContext> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GpthistoryContext> recordList) {
        this.recordList = recordList;
    }
}
