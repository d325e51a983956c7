// Stand-in for the Aliyun player SDK 5.4.x (com.aliyun.player.IPlayer): only the listener types the
// app and the vodplayerview stand-in use. There is no native player behind it.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

public interface IPlayer {

    /** Called once a source is ready to play. */
    interface OnPreparedListener {
        void onPrepared();
    }

    /** Called when playback reaches the end. */
    interface OnCompletionListener {
        void onCompletion();
    }

    /** Called when a source cannot be played. */
    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }
}
