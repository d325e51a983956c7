// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.listener.OnPlayerEndListener): the buttons of the end-of-video panel.
package com.aliyun.vodplayerview.listener;

public interface OnPlayerEndListener {
    /** "下一节" was tapped after the video ended. */
    void onNext();

    /** "重播" was tapped after the video ended. */
    void onReplay();
}
