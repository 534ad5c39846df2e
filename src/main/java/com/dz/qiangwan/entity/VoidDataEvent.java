package com.dz.qiangwan.entity;

/**
 * Posted when a list request returns no data; from tells which screen asked.
 */
public class VoidDataEvent {
    private int from;

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
