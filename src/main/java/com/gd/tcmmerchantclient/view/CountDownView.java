package com.gd.tcmmerchantclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the seconds left as minutes and seconds, e.g. 2370 shows "39:30", and counts down once a
 * second after start. A rebound row calls initTime and start again; start drops the old tick.
 */
public class CountDownView extends TextView {

    private long seconds;
    private OnTimeCompleteListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
                showTime();
            }
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onTimeComplete();
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(long seconds) {
        this.seconds = seconds;
        showTime();
    }

    public void start() {
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    private void showTime() {
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
