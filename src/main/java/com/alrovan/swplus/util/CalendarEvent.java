/*
 * A fixed set of event values, set once in the constructor and never checked.
 * CalendarProviderManager.addCalendarEvent copies each getter into a column of the Events row it
 * inserts.
 */
package com.alrovan.swplus.util;

/**
 * An event for the phone's calendar: title, description, place, start and end (ms), all-day (1)
 * or not (0), and a repeat rule (RFC 5545 RRULE, null for none).
 */
public class CalendarEvent {
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    /**
     * Written unchanged to the ALL_DAY column.
     */
    private int isAllDay;
    /**
     * When null, no RRULE column is written and the event occurs once.
     */
    private String rRule;

    public CalendarEvent(String title, String description, String eventLocation, long start, long end, int isAllDay, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.isAllDay = isAllDay;
        this.rRule = rRule;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getIsAllDay() {
        return isAllDay;
    }

    public String getRRule() {
        return rRule;
    }
}
