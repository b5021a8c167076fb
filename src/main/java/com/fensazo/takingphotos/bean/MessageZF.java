package com.fensazo.takingphotos.bean;

/**
 * EventBus message about payment and VIP data; 111 means the update data was refreshed.
 */
public class MessageZF {
    private final int code;

    public MessageZF(int code) {
        this.code = code;
    }
}
