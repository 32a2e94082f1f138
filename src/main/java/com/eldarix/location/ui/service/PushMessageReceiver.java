/*
 * Acts only on the push SDK's custom-message broadcast and ignores other actions. It posts the
 * title and message extras as a FriendMsgEvent on the default EventBus; either extra is null when
 * absent.
 */
package com.eldarix.location.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.eldarix.location.event.FriendMsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送的自定义消息（标题、内容）转成 FriendMsgEvent，主页弹出好友消息框
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            EventBus.getDefault().post(new FriendMsgEvent(intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
        }
    }
}
