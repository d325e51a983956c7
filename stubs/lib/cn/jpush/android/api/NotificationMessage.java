// Stand-in for JPush Android SDK 3.x/4.x (cn.jpush.android.api.NotificationMessage): the notification the user
// opened, handed to JPushMessageReceiver.onNotifyMessageOpened.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** The push's extra fields, as JSON text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationTitle=" + notificationTitle
                + ", notificationContent=" + notificationContent + ", notificationExtras=" + notificationExtras + "}";
    }
}
