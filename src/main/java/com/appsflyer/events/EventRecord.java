/*
 * Value holder for one queued event: its type tag, BaseEvent payload, creation time in seconds, an
 * id and a sent count.
 */
package com.appsflyer.events;

import event.BaseEvent;

class EventRecord {
    private long id = 0L;
    private String eventType;
    private int count = 0;
    private BaseEvent payload;
    private int eventTime = 0;

    /**
     * eventTime is set from PrefsHelper.currentTimeSeconds() at construction. id and count
     * stay zero until a caller sets them.
     */
    EventRecord(String eventType, BaseEvent payload) {
        this.eventTime = PrefsHelper.currentTimeSeconds();
        this.eventType = eventType;
        this.payload = payload;
    }

    long getId() {
        return id;
    }

    /**
     * The count is whatever the caller stores; nothing in this class increments it.
     */
    public void setSentTimes(int count) {
        this.count = count;
    }

    void setId(long id) {
        this.id = id;
    }

    int getEventTime() {
        return this.eventTime;
    }

    /**
     * Returns the payload event object itself, not a parameter map.
     */
    BaseEvent getParams() {
        return payload;
    }

    public int getSentTimes() {
        return count;
    }

    String getEventType() {
        return eventType;
    }
}
