// Stand-in for JPush Android SDK 3.x/4.x (cn.jpush.android.api.JPushInterface): the push service's client calls.
// There is no JPush server here: the alias and tags given are kept in the app's SharedPreferences ("jpush_stand_in"),
// checked by JPush's rules, and the result is broadcast to the app's JPushMessageReceiver, as the real service
// answers once an operation completes. Valid alias/tag: 1..40 UTF-8 bytes of letters (Chinese included), digits and
// _ - @ ! # $ & * + = . |
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String SPECIAL_CHARS = "_-@!#$&*+=.|";
    private static final int MAX_BYTES = 40;

    private static final int ERROR_INVALID_ARGUMENT = 6001;
    private static final int ERROR_INVALID_ALIAS = 6003;
    private static final int ERROR_ALIAS_TOO_LONG = 6004;
    private static final int ERROR_INVALID_TAG = 6005;
    private static final int ERROR_TAG_TOO_LONG = 6006;

    public static void setAlias(Context context, int sequence, String alias) {
        int errorCode = alias == null ? ERROR_INVALID_ARGUMENT
                : !isValidChars(alias) ? ERROR_INVALID_ALIAS
                : tooLong(alias) ? ERROR_ALIAS_TOO_LONG : 0;
        if (errorCode == 0) {
            prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        }
        deliver(context, JPushMessageReceiver.OP_ALIAS, sequence, errorCode, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        deliver(context, JPushMessageReceiver.OP_ALIAS, sequence, 0, null, null);
    }

    /** Replaces the tags kept for this device. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        int errorCode = tags == null ? ERROR_INVALID_ARGUMENT : 0;
        if (tags != null) {
            for (String tag : tags) {
                if (tag == null || !isValidChars(tag)) {
                    errorCode = ERROR_INVALID_TAG;
                    break;
                }
                if (tooLong(tag)) {
                    errorCode = ERROR_TAG_TOO_LONG;
                    break;
                }
            }
        }
        if (errorCode == 0) {
            prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        }
        deliver(context, JPushMessageReceiver.OP_TAGS, sequence, errorCode, null, tags);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
        deliver(context, JPushMessageReceiver.OP_TAGS, sequence, 0, null, new HashSet<String>());
    }

    /** Returns the tags of the given set that JPush accepts, in their order; null stays null. */
    public static Set<String> filterValidTags(Set<String> tags) {
        if (tags == null) {
            return null;
        }
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && isValidChars(tag) && !tooLong(tag)) {
                valid.add(tag);
            }
        }
        return valid;
    }

    private static boolean isValidChars(String s) {
        if (s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c) && SPECIAL_CHARS.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean tooLong(String s) {
        return s.getBytes(Charset.forName("UTF-8")).length > MAX_BYTES;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends the operation's result to the app's receiver (JPushMessageReceiver subclass in the manifest). */
    private static void deliver(Context context, String operation, int sequence, int errorCode, String alias,
                                Set<String> tags) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, operation);
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        if (tags != null) {
            intent.putStringArrayListExtra(JPushMessageReceiver.EXTRA_TAGS, new ArrayList<>(tags));
        }
        context.sendBroadcast(intent);
    }
}
