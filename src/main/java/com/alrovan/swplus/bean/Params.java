/*
 * Carries the details of one analytics event as optional strings. Fields never set stay null, so
 * one class covers events that use only an id, a from/to pair, a time span or a sort order.
 */
package com.alrovan.swplus.bean;

/**
 * The object an analytics event is about (its id, the ids it links, a time span or sort order),
 * written as JSON into EventLog's params.
 */
public class Params {

    private String id;
    private String fromId;
    private String toId;
    /**
     * Times are text, not parsed dates, so their format is left to whoever fills them.
     */
    private String startTime;
    private String endTime;
    /**
     * Also a string, even though it names an order.
     */
    private String sortType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
