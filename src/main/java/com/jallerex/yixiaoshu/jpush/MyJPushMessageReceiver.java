/*
 * Wraps the push SDK's alias and tag calls as static helpers and handles its callbacks. Alias and
 * tag results are only logged, and opening a notification routes either to the page named in its
 * extras or to the main screen.
 */
package com.jallerex.yixiaoshu.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallerex.libcore.router.PathRouter;
import com.jallerex.yixiaoshu.utils.MessageUtils;

import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送：别名（用户 id）、标签的设置和清除，以及通知的点击处理
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJPushMessageReceiver";
    // Every alias/tag call carries its own sequence, which comes back in the result callback.
    private static int sequence = 1;

    /**
     * 设置别名
     */
    public static void setAlias(Context context, String alias) {
        // Post-increment hands out 1, 2, 3 and so on, shared by all four helpers, and the counter
        // starts again at 1 in a new process.
        JPushInterface.setAlias(context, sequence++, alias);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, sequence++);
    }

    /**
     * 设置标签组（覆盖之前的标签）
     */
    public static void setTags(Context context, Set<String> tags) {
        JPushInterface.setTags(context, sequence++, tags);
    }

    /**
     * 清除所有标签
     */
    public static void cleanTags(Context context) {
        JPushInterface.cleanTags(context, sequence++);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Results are only logged, and a failed alias or tag operation is not retried here.
        Log.i(TAG, "onAliasOperatorResult: " + jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onTagOperatorResult: " + jPushMessage);
    }

    /**
     * 点击通知：附加字段带 detailUrl 时打开对应页面（同消息列表），否则打开首页
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.i(TAG, "onNotifyMessageOpened: " + message);
        // jsonToMap throws on blank text, so only non-blank extras are parsed.
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(message.notificationExtras) && message.notificationExtras.trim().length() > 0) {
            map = MessageUtils.jsonToMap(message.notificationExtras);
        }
        if (map != null && map.containsKey("detailUrl")) {
            // A detailUrl key that is present with a null value is still passed to putUrl.
            MessageUtils.putUrl(map.get("detailUrl"));
        } else {
            PathRouter.route2Main();
        }
    }
}
