package com.talberia.shenshi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rounded image, as the comments' avatars are.
 */
public class RoundedMImageView extends RoundedM1ImageView {
    public RoundedMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
