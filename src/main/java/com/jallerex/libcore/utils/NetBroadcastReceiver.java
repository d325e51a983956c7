/*
 * Forwards connectivity-change broadcasts to the one NetEvevt set through setEvevt, passing the
 * network state code read from NetUtils. Broadcasts with another action, and any that arrive while
 * no listener is set, are ignored.
 */
package com.jallerex.libcore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jallerex.libutils.NetUtils;

/**
 * 网络状态变化广播，registered by BaseActivity for CONNECTIVITY_ACTION
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetEvevt evevt;

    public void setEvevt(NetEvevt evevt) {
        this.evevt = evevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && evevt != null) {
            // -1 无网络, 0 移动网络, 1 WIFI (NetUtils)
            evevt.onNetChange(NetUtils.getNetWorkState(context));
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
