/*
 * An event that holds a title and a message text. Both are set once at construction and read back
 * by subscribers.
 */
package com.eldarix.location.event;

/**
 * 推送来的好友消息
 */
public class FriendMsgEvent {

    private final String title;
    private final String msg;

    public FriendMsgEvent(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
