package com.jallerex.libutils.listener;

import android.view.View;

/**
 * 点击监听：implementers handle the click in onClick2(View)
 */
public abstract class OnClickListener2 implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    public abstract void onClick2(View v);
}
