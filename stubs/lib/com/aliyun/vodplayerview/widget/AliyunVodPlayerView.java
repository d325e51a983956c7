// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.widget.AliyunVodPlayerView, over the Aliyun player SDK). There is no
// native player and no network: this is a plain dark view that names what it plays and its state.
// It keeps its source (VidAuth, or UrlSource: a local file or a network URL such as a live pull
// stream), position, speed, volume, brightness, screen mode and autoplay, and calls the app's
// listeners when things happen: a source is prepared (onPrepared, then playing if autoplay is on),
// cannot be played (onError: no vid/play auth, or a local file that is not there), is played to
// the end with the "结束" button (onCompletion, then the end panel whose "重播"/"下一节" call
// OnPlayerEndListener), the network drops or comes back, the left half is dragged up/down
// (brightness), and the back, more, download and full screen buttons are tapped. While playing, the position advances with the clock times the speed; the
// length of a video is unknown, so it does not end by itself.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.listener.OnPlayerEndListener;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.bumptech.glide.Glide;

import java.io.File;

public class AliyunVodPlayerView extends FrameLayout {

    /** What a tap on the player asks for. */
    public enum PlayViewType {
        Download
    }

    public interface NetConnectedListener {
        /** The network came back after it was lost. */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnScreenBrightnessListener {
        /** The brightness gesture set a new brightness, 0..255. */
        void onScreenBrightness(int brightness);
    }

    /** The back button of the player was tapped in the small screen mode. */
    public interface OnBackListener {
        void onBack();
    }

    private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private State state = State.IDLE;
    private VidAuth vidAuth;
    private UrlSource localSource;
    private boolean autoPlay;
    private SpeedValue speed = SpeedValue.One;
    private float volume = 1f;
    private int screenBrightness = 255;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private int basePosition;
    private long playStartedAt;
    /** Bumped on each new source, so posted work of an older source is dropped. */
    private int generation;
    /** Playing when onStop paused it: onResume plays again. */
    private boolean resumeOnStart;
    private String errorMessage;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private OnPlayerEndListener playerEndListener;
    private OnScreenBrightnessListener brightnessListener;
    private ControlView.OnShowMoreClickListener showMoreListener;
    private OnPlayerViewClickListener playerViewClickListener;
    private NetConnectedListener netConnectedListener;
    private OnBackListener backListener;

    private final TextView infoText;
    private final ImageView logoView;
    private final TextView playButton;
    private final TextView screenButton;
    private final LinearLayout endPanel;

    private Boolean lastConnected;
    private boolean receiverRegistered;
    private float touchDownY;
    private int touchDownBrightness;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = isNetConnected();
            if (lastConnected != null && lastConnected != connected && netConnectedListener != null) {
                if (connected) {
                    netConnectedListener.onReNetConnected(true);
                } else {
                    netConnectedListener.onNetUnConnected();
                }
            }
            lastConnected = connected;
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setGravity(Gravity.CENTER);
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setVisibility(GONE);
        addView(logoView, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.END));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.addView(button("返回", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenMode == AliyunScreenMode.Full) {
                    changeScreenMode(AliyunScreenMode.Small);
                } else if (backListener != null) {
                    backListener.onBack();
                }
            }
        }));
        View spacer = new View(context);
        topBar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(button("更多", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreListener != null) {
                    showMoreListener.showMore();
                }
            }
        }));
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        topParams.rightMargin = dp(44);
        addView(topBar, topParams);

        ControlView controlView = new ControlView(context);
        playButton = button("播放", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == State.PLAYING) {
                    pause();
                } else {
                    play();
                }
            }
        });
        controlView.addView(playButton);
        controlView.addView(button("结束", new OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        }));
        controlView.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        controlView.addView(button("下载", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerViewClickListener != null) {
                    playerViewClickListener.onClick(screenMode, PlayViewType.Download);
                }
            }
        }));
        screenButton = button("全屏", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreenMode(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            }
        });
        controlView.addView(screenButton);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        endPanel = new LinearLayout(context);
        endPanel.setOrientation(LinearLayout.HORIZONTAL);
        endPanel.setBackgroundColor(0xCC000000);
        endPanel.setVisibility(GONE);
        endPanel.addView(button("重播", new OnClickListener() {
            @Override
            public void onClick(View v) {
                basePosition = 0;
                endPanel.setVisibility(GONE);
                state = State.PAUSED;
                play();
                if (playerEndListener != null) {
                    playerEndListener.onReplay();
                }
            }
        }));
        endPanel.addView(button("下一节", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerEndListener != null) {
                    playerEndListener.onNext();
                }
            }
        }));
        addView(endPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        updateViews();
    }

    // ---- sources ----

    /** Plays the VOD video of this vid and play auth. */
    public void setAuthInfo(VidAuth vidAuth) {
        open(vidAuth, null);
    }

    /** Plays a local file (UrlSource uri = its path). */
    public void setLocalSource(UrlSource urlSource) {
        open(null, urlSource);
    }

    private void open(VidAuth auth, UrlSource local) {
        generation++;
        vidAuth = auth;
        localSource = local;
        basePosition = 0;
        resumeOnStart = false;
        errorMessage = null;
        state = State.PREPARING;
        updateViews();
        final String error = checkSource();
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (error != null) {
                    errorMessage = error;
                    state = State.ERROR;
                    updateViews();
                    if (errorListener != null) {
                        ErrorInfo info = new ErrorInfo();
                        // Every failure here reports ERROR_DATASOURCE_EMPTY, whether the vid, the
                        // play auth or the local file is missing. The real Aliyun player instead
                        // reports a code that matches the actual error, so the app cannot tell
                        // these causes apart from the code in this stub.
                        info.setCode(ErrorCode.ERROR_DATASOURCE_EMPTY);
                        errorListener.onError(info);
                    }
                    return;
                }
                state = State.PREPARED;
                updateViews();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (gen == generation && autoPlay && state == State.PREPARED) {
                    play();
                }
            }
        });
    }

    /** Why the source cannot be played, or null. */
    private String checkSource() {
        if (localSource != null) {
            String uri = localSource.getUri();
            if (uri == null || uri.isEmpty()) {
                return "没有本地文件地址";
            }
            if (isStreamUri(uri)) {
                // a network stream or file (http, rtmp...): there is no network player to ask
                return null;
            }
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            return new File(path).isFile() ? null : "本地文件不存在";
        }
        if (vidAuth == null || vidAuth.getVid() == null || vidAuth.getVid().isEmpty()) {
            return "没有视频 vid";
        }
        if (vidAuth.getPlayAuth() == null || vidAuth.getPlayAuth().isEmpty()) {
            return "没有播放凭证";
        }
        return null;
    }

    private static boolean isStreamUri(String uri) {
        return uri.matches("[a-zA-Z][a-zA-Z0-9+.-]*://.*") && !uri.startsWith("file://");
    }

    // ---- playback ----

    private void play() {
        if (state == State.COMPLETED) {
            basePosition = 0;
            endPanel.setVisibility(GONE);
        } else if (state != State.PREPARED && state != State.PAUSED) {
            return;
        }
        playStartedAt = SystemClock.uptimeMillis();
        state = State.PLAYING;
        updateViews();
    }

    private void pause() {
        if (state != State.PLAYING) {
            return;
        }
        basePosition = getVideoPosition();
        state = State.PAUSED;
        updateViews();
    }

    private void complete() {
        if (state != State.PLAYING && state != State.PAUSED && state != State.PREPARED) {
            return;
        }
        basePosition = getVideoPosition();
        state = State.COMPLETED;
        updateViews();
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    /** Moves to ms; playing goes on from there. */
    public void seekTo(int ms) {
        basePosition = Math.max(0, ms);
        if (state == State.PLAYING) {
            playStartedAt = SystemClock.uptimeMillis();
        } else if (state == State.COMPLETED) {
            state = State.PAUSED;
        }
        updateViews();
    }

    /** The position in ms. */
    public int getVideoPosition() {
        if (state != State.PLAYING) {
            return basePosition;
        }
        long played = SystemClock.uptimeMillis() - playStartedAt;
        return basePosition + (int) (played * speedFactor(speed));
    }

    public void changeSpeed(SpeedValue speedValue) {
        if (speedValue == null) {
            return;
        }
        if (state == State.PLAYING) {
            basePosition = getVideoPosition();
            playStartedAt = SystemClock.uptimeMillis();
        }
        speed = speedValue;
        updateViews();
    }

    public SpeedValue getCurrentSpeed() {
        return speed;
    }

    /** The player volume as given (1.0 = normal). */
    public void setCurrentVolume(float volume) {
        this.volume = Math.max(0f, volume);
    }

    public float getCurrentVolume() {
        return volume;
    }

    /** Brightness 0..255, as the app keeps it for its window. */
    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    /** Whether a prepared source starts playing by itself. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The logo shown in the corner (an image URL). */
    public void setIvLogo(String url) {
        if (url == null || url.isEmpty()) {
            logoView.setVisibility(GONE);
            return;
        }
        logoView.setVisibility(VISIBLE);
        Glide.with(this).load(url).into(logoView);
    }

    // ---- lifecycle ----

    public void onResume() {
        if (resumeOnStart) {
            resumeOnStart = false;
            play();
        }
    }

    public void onStop() {
        if (state == State.PLAYING) {
            pause();
            resumeOnStart = true;
        }
    }

    public void onDestroy() {
        generation++;
        if (state == State.PLAYING) {
            basePosition = getVideoPosition();
        }
        state = State.IDLE;
        handler.removeCallbacksAndMessages(null);
        unregisterNetReceiver();
        updateViews();
    }

    /**
     * Back in full screen returns to the small screen and answers false (handled here); any other
     * key answers true (left to the activity).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        updateViews();
    }

    // ---- listeners ----

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnPlayerEndListener(OnPlayerEndListener l) {
        playerEndListener = l;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        brightnessListener = l;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener l) {
        showMoreListener = l;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener l) {
        playerViewClickListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        netConnectedListener = l;
    }

    public void setOnBack(OnBackListener l) {
        backListener = l;
    }

    // ---- brightness gesture: drag up/down on the left half ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() >= getWidth() / 2f) {
                    return super.onTouchEvent(event);
                }
                touchDownY = event.getY();
                touchDownBrightness = screenBrightness;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getHeight() > 0) {
                    int b = touchDownBrightness + (int) ((touchDownY - event.getY()) / getHeight() * 255);
                    b = Math.max(0, Math.min(255, b));
                    if (b != screenBrightness) {
                        screenBrightness = b;
                        if (brightnessListener != null) {
                            brightnessListener.onScreenBrightness(b);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- network ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!receiverRegistered) {
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterNetReceiver();
        super.onDetachedFromWindow();
    }

    private void unregisterNetReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            lastConnected = null;
            getContext().unregisterReceiver(netReceiver);
        }
    }

    private boolean isNetConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }

    // ---- views ----

    private void updateViews() {
        String name = null;
        if (localSource != null) {
            name = localSource.getTitle() != null ? localSource.getTitle() : localSource.getUri();
        } else if (vidAuth != null) {
            name = vidAuth.getTitle() != null ? vidAuth.getTitle() : vidAuth.getVid();
        }
        String stateText;
        switch (state) {
            case PREPARING:
                stateText = "准备中";
                break;
            case PREPARED:
                stateText = "已就绪";
                break;
            case PLAYING:
                stateText = "播放中";
                break;
            case PAUSED:
                stateText = "已暂停";
                break;
            case COMPLETED:
                stateText = "播放结束";
                break;
            case ERROR:
                stateText = "无法播放：" + errorMessage;
                break;
            default:
                stateText = "未设置视频";
                break;
        }
        String where = localSource != null && !isStreamUri(String.valueOf(localSource.getUri())) ? "本地"
                : (localSource != null || vidAuth != null ? "在线" : "");
        infoText.setText((name == null ? "" : where + "：" + name + "\n") + stateText + " · "
                + speedLabel(speed) + "\n（播放器替身，无视频画面）");
        playButton.setText(state == State.PLAYING ? "暂停" : "播放");
        screenButton.setText(screenMode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
        endPanel.setVisibility(state == State.COMPLETED ? VISIBLE : GONE);
    }

    private TextView button(String text, OnClickListener l) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(dp(12), dp(8), dp(12), dp(8));
        b.setOnClickListener(l);
        return b;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static float speedFactor(SpeedValue s) {
        switch (s) {
            case OneQuartern:
                return 1.25f;
            case OneHalf:
                return 1.5f;
            case Twice:
                return 2f;
            default:
                return 1f;
        }
    }

    private static String speedLabel(SpeedValue s) {
        switch (s) {
            case OneQuartern:
                return "1.25X";
            case OneHalf:
                return "1.5X";
            case Twice:
                return "2.0X";
            default:
                return "1.0X";
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
