package com.jallerex.yixiaoshu;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libutils.AppInfoUtils;

/**
 * The app's start. Sets up what the code later calls without a Context: the router, the stored
 * keys and the app info helpers.
 */
public class YxsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SP2Utils.init(this);
        AppInfoUtils.init(this);
        ARouter.init(this);
    }
}
