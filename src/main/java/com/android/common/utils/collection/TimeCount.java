package com.android.common.utils.collection;

import android.os.CountDownTimer;

/**
 * A one-second countdown of the given length (a verification code's resend timer) that reports each tick and the end
 * to its {@link TimeCountInterface}.
 */
public class TimeCount extends CountDownTimer {

    public interface TimeCountInterface {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private TimeCountInterface timeCountInterface;

    public TimeCount(long millisInFuture) {
        // Ticks every 1000 ms. millisUntilFinished is seldom a whole number of seconds, so
        // rounding it is up to the listener.
        super(millisInFuture, 1000L);
    }

    public void setTimeCountInterface(TimeCountInterface timeCountInterface) {
        this.timeCountInterface = timeCountInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks before a listener is set are dropped, not queued.
        if (timeCountInterface != null) {
            timeCountInterface.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (timeCountInterface != null) {
            timeCountInterface.onFinish();
        }
    }
}
