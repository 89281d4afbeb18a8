package com.ralrelix.internal.ibeacon;

import java.util.Date;

/**
 * One sighting of a third-party iBeacon: its UUID, major and minor, when it was seen, and its advertisement as hex
 * text.
 */
public class SightingiBeacon implements Cloneable {
    private String uuid;
    private int major;
    private int minor;
    private Date date;
    private String payload;

    public SightingiBeacon(String uuid, int major, int minor, Date date, String payload) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.date = date;
        this.payload = payload;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public Date getDate() {
        return date;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * A copy with its own date, so that changes to this sighting do not reach it.
     */
    @Override
    public Object clone() {
        return new SightingiBeacon(uuid, major, minor, date != null ? new Date(date.getTime()) : null, payload);
    }
}
