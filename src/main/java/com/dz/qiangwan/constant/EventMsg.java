/*
 * Event object built from a message string; the constructor keeps nothing.
 */
package com.dz.qiangwan.constant;

public class EventMsg {
    public EventMsg(String msg) {
    }
}
