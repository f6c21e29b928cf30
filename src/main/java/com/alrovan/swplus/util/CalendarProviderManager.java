/*
 * addCalendarEvent checks both calendar permissions, gets a calendar id from obtainCalendarId,
 * inserts the Events row and then a Reminders row tied to the new event's id. obtainCalendarId
 * returns the first calendar row the provider gives. If there is none, it inserts a local calendar
 * as a sync adapter, and its id comes back the same way.
 */
package com.alrovan.swplus.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

import java.util.TimeZone;

/**
 * Writes events into the phone's calendar (CalendarContract), into its first calendar, or into a
 * local calendar of the app's own that it adds when the phone has none.
 */
public class CalendarProviderManager {
    /**
     * Used as the calendar's name, account, display name and owner; it must match the account
     * query parameters for the sync-adapter insert.
     */
    private static final String ACCOUNT_NAME = "swplus";

    /**
     * Adds the event with a reminder at its start. Returns 0 when it is written, -1 when the
     * calendar refuses it, -2 when the calendar permissions are missing.
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        // Both are needed: the calendar lookup reads the provider and the two inserts write to it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return -2;
        }
        // Any exception on the way, including a failed id parse, becomes -1.
        try {
            long calendarId = obtainCalendarId(context);
            if (calendarId < 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
            values.put(CalendarContract.Events.DTSTART, event.getStart());
            values.put(CalendarContract.Events.DTEND, event.getEnd());
            values.put(CalendarContract.Events.ALL_DAY, event.getIsAllDay());
            // The device's current zone; DTSTART and DTEND are milliseconds since the epoch.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (event.getRRule() != null) {
                values.put(CalendarContract.Events.RRULE, event.getRRule());
            }
            // Set together with the reminder row inserted below.
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (eventUri == null) {
                return -1;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last segment of the returned URI: ".../events/42" gives
            // 42.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Zero minutes puts the alert at the event's start.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The URI this returns is not read, so 0 reports that the event row was written.
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    private static long obtainCalendarId(Context context) {
        // No selection, so the first row of any account's calendars is taken.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Runs on the early return as well, so the cursor is always closed.
                cursor.close();
            }
        }
        // Reached when the query returns no cursor or no rows.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar directly needs the sync-adapter flag and the account name and type
        // matching the values above.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri calendarUri = context.getContentResolver().insert(uri, values);
        // A null URI gives -1, which addCalendarEvent turns into its own -1.
        return calendarUri == null ? -1 : Long.parseLong(calendarUri.getLastPathSegment());
    }
}
