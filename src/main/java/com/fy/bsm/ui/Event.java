/*
 * Plain message with public mutable fields; receivers tell events apart by comparing message.
 */
package com.fy.bsm.ui;

/**
 * EventBus 消息：message 是事件名，object 是随事件传递的数据
 */
public class Event {

    public String message;
    public Object object;

    public Event(String message, Object object) {
        this.message = message;
        this.object = object;
    }
}
