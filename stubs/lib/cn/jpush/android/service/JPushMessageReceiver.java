// Stand-in for JPush Android SDK 3.x/4.x (cn.jpush.android.service.JPushMessageReceiver): the base class of the app's
// push receiver. The push service (here JPushInterface) broadcasts ACTION_RECEIVE_MESSAGE to the app's own package;
// onReceive turns the broadcast into the matching callback. The manifest declares the subclass with that action.
// Broadcast format: EXTRA_OPERATION = OP_ALIAS / OP_TAGS (with EXTRA_SEQUENCE, EXTRA_ERROR_CODE, EXTRA_ALIAS,
// EXTRA_TAGS as a String ArrayList) or OP_NOTIFICATION_OPENED (with EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT and
// EXTRA_EXTRAS, the push's extra fields as JSON text) for a notification the user tapped.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String OP_ALIAS = "alias";
    public static final String OP_TAGS = "tags";
    public static final String OP_NOTIFICATION_OPENED = "notification_opened";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra(EXTRA_OPERATION);
        if (OP_ALIAS.equals(op)) {
            onAliasOperatorResult(context, toMessage(intent));
        } else if (OP_TAGS.equals(op)) {
            onTagOperatorResult(context, toMessage(intent));
        } else if (OP_NOTIFICATION_OPENED.equals(op)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            onNotifyMessageOpened(context, message);
        }
    }

    private static JPushMessage toMessage(Intent intent) {
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        return new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0), intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                intent.getStringExtra(EXTRA_ALIAS), tags == null ? null : new LinkedHashSet<>(tags));
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
