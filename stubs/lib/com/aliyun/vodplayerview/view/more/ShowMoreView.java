// Stand-in for the Aliyun vodplayerview demo module as changed by the app
// (com.aliyun.vodplayerview.view.more.ShowMoreView): the "more" panel of the player, built in code:
// three buttons (缓存, 清除缓存, 弹幕), the speed choice and two SeekBars, brightness (0..255) and
// volume (0..100). Each control calls the listener the app set for it. The speed radio buttons take
// the ids rb_speed_normal, rb_speed_onequartern, rb_speed_onehalf and rb_speed_twice from the app's
// resources, which the app compares the checked id with.
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class ShowMoreView extends LinearLayout {

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private OnDownloadButtonClickListener downloadListener;
    private OnScreenCastButtonClickListener screenCastListener;
    private OnBarrageButtonClickListener barrageListener;
    private OnSpeedCheckedChangedListener speedListener;
    private OnLightSeekChangeListener lightListener;
    private OnVoiceSeekChangeListener voiceListener;

    private final SeekBar lightSeek;
    private final SeekBar voiceSeek;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.addView(button("缓存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onDownloadClick();
                }
            }
        }), weight());
        buttons.addView(button("清除缓存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenCastListener != null) {
                    screenCastListener.onScreenCastClick();
                }
            }
        }), weight());
        buttons.addView(button("弹幕", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barrageListener != null) {
                    barrageListener.onBarrageClick();
                }
            }
        }), weight());
        addView(buttons);

        addView(label("倍速"));
        RadioGroup speedGroup = new RadioGroup(context);
        speedGroup.setOrientation(HORIZONTAL);
        int normal = speedButton(speedGroup, "rb_speed_normal", "1.0X");
        int oneQuartern = speedButton(speedGroup, "rb_speed_onequartern", "1.25X");
        int oneHalf = speedButton(speedGroup, "rb_speed_onehalf", "1.5X");
        int twice = speedButton(speedGroup, "rb_speed_twice", "2.0X");
        SpeedValue speed = value == null || value.getSpeed() == null ? SpeedValue.One : value.getSpeed();
        switch (speed) {
            case OneQuartern:
                speedGroup.check(oneQuartern);
                break;
            case OneHalf:
                speedGroup.check(oneHalf);
                break;
            case Twice:
                speedGroup.check(twice);
                break;
            default:
                speedGroup.check(normal);
                break;
        }
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (speedListener != null) {
                    speedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        addView(speedGroup);

        addView(label("亮度"));
        lightSeek = new SeekBar(context);
        lightSeek.setMax(255);
        lightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (lightListener != null) {
                    lightListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) {
                    lightListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (lightListener != null) {
                    lightListener.onStop(seekBar);
                }
            }
        });
        addView(lightSeek);

        addView(label("音量"));
        voiceSeek = new SeekBar(context);
        voiceSeek.setMax(100);
        voiceSeek.setProgress(value == null ? 0 : Math.max(0, Math.min(100, value.getVolume())));
        voiceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (voiceListener != null) {
                    voiceListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStop(seekBar);
                }
            }
        });
        addView(voiceSeek);
    }

    /** Puts the brightness bar (0..255) at the given value. */
    public void setBrightness(int brightness) {
        lightSeek.setProgress(Math.max(0, Math.min(255, brightness)));
    }

    /** Puts the volume bar at the given player volume, where 1.0 is 100. */
    public void setVoiceVolume(float volume) {
        voiceSeek.setProgress(Math.max(0, Math.min(100, (int) (volume * 100))));
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener l) {
        downloadListener = l;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) {
        screenCastListener = l;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener l) {
        barrageListener = l;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) {
        speedListener = l;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        lightListener = l;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        voiceListener = l;
    }

    private int speedButton(RadioGroup group, String idName, String text) {
        RadioButton rb = new RadioButton(getContext());
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        rb.setId(id != 0 ? id : View.generateViewId());
        rb.setText(text);
        rb.setTextColor(Color.DKGRAY);
        group.addView(rb);
        return rb.getId();
    }

    private Button button(String text, OnClickListener l) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(l);
        return b;
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.START);
        tv.setPadding(0, dp(12), 0, dp(4));
        return tv;
    }

    private static LayoutParams weight() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
