/*
 * A click flips and redraws the state before listeners run, so they see the new isOn.
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the toggle switch library's labeled switch: a tap toggles it, and its label and
 * colour show whether it is on.
 */
public class LabeledSwitch extends TextView {
    private boolean on;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(24, 12, 24, 12);
        setClickable(true);
        show();
    }

    public boolean isOn() {
        return on;
    }

    @Override
    public boolean performClick() {
        on = !on;
        show();
        return super.performClick();
    }

    private void show() {
        setText(on ? "ON" : "OFF");
        setTextColor(Color.WHITE);
        setBackgroundColor(on ? Color.rgb(46, 125, 50) : Color.rgb(97, 97, 97));
    }
}
