package com.talberia.shenshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row under an appointment's pictures that the detail empties on each comment reply and hides
 * when there are no comments.
 */
public class WaroLinearLayout extends LinearLayout {
    public WaroLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
