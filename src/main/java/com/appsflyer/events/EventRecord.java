package com.appsflyer.events;

import event.BaseEvent;

class EventRecord {
    private long startTime = 0L;
    private String name;
    private int count = 0;
    private BaseEvent payload;
    private int typeId = 0;

    /**
     * typeId is set from PrefsHelper.currentTimeSeconds() at construction. startTime and count
     * stay zero until a caller sets them.
     */
    EventRecord(String name, BaseEvent payload) {
        this.typeId = PrefsHelper.currentTimeSeconds();
        this.name = name;
        this.payload = payload;
    }

    long getId() {
        return startTime;
    }

    public void setSentTimes(int count) {
        this.count = count;
    }

    void setId(long startTime) {
        this.startTime = startTime;
    }

    int getEventTime() {
        return this.typeId;
    }

    BaseEvent getParams() {
        return payload;
    }

    public int getSentTimes() {
        return count;
    }

    String getEventType() {
        return name;
    }
}
