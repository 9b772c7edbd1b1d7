/*
 * A button that counts down before it can be pressed again: while counting it is not clickable,
 * and stopping restores its original label. The 60 s timer with 1 s ticks, a ButtonCountDownTimer,
 * is created in setOnClickListener. Until a click listener is set, startCountDown and
 * stopCountDown change only clickability and the counting flag.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class VerifyCodeButton extends Button {
    String limitFormat = "(%s秒)后可重发";
    boolean counting;
    /**
     * Field initialisers run after the super constructor returns, so this holds the text set from
     * XML.
     */
    CharSequence originalText = getText();
    long millisInFuture = 1000 * 60;
    long countDownInterval = 1000;
    CountDownTimer countDownTimer;

    public VerifyCodeButton(Context context) {
        this(context, null);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (countDownTimer != null) {
            countDownTimer = new ButtonCountDownTimer(this, millisInFuture, countDownInterval);
        }
    }

    private void updateState(boolean running) {
        setClickable(!running);
        this.counting = running;
        if (countDownTimer != null) {
            if (running) {
                countDownTimer.start();
            } else {
                countDownTimer.cancel();
                // Puts back the label captured at construction.
                setText(originalText);
            }
        }
    }

    public void startCountDown() {
        updateState(true);
    }

    public void stopCountDown() {
        updateState(false);
    }

    public void setLimitformat(String limitFormat) {
        this.limitFormat = limitFormat;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (countDownTimer == null) {
            countDownTimer = new ButtonCountDownTimer(this, millisInFuture, countDownInterval);
        }
        super.setOnClickListener(l);
    }
}
