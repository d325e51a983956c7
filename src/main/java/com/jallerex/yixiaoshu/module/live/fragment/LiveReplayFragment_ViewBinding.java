/*
 * Assigns the rv_live RecyclerView found in the root view to the rvLive field of
 * LiveReplayFragment, which initView then sets up. unbind releases it.
 */
package com.jallerex.yixiaoshu.module.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.yixiaoshu.R;

public class LiveReplayFragment_ViewBinding implements Unbinder {
  private LiveReplayFragment target;

  public LiveReplayFragment_ViewBinding(LiveReplayFragment target, View source) {
    this.target = target;

    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before nulling rvLive makes a second unbind throw instead of
    // repeating.
    LiveReplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLive = null;
  }
}
