/*
 * Drives a code-sending countdown: each tick hides the button and shows the text view with the
 * remaining whole seconds plus the reset suffix, and onFinish swaps them back.
 */
package com.talberia.shenshi.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CodeDownTimer extends CountDownTimer {
    private TextView authCodeButton;
    private TextView authCodeTextView;
    private String time;
    private String reset;


    public CodeDownTimer(long millisInFuture, long countDownInterval, TextView button, TextView text,String reset) {
        super(millisInFuture, countDownInterval);

        authCodeButton = button;
        authCodeTextView = text;
        this.reset = reset;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        authCodeTextView.setVisibility(View.VISIBLE);
        authCodeButton.setVisibility(View.GONE);
        // Integer division truncates, so 59,900 ms shows "59".
        time = String.valueOf(millisUntilFinished/1000);
        authCodeTextView.setText(time + reset);
    }

    @Override
    public void onFinish() {
        authCodeButton.setVisibility(View.VISIBLE);
        authCodeTextView.setVisibility(View.GONE);

    }
}
