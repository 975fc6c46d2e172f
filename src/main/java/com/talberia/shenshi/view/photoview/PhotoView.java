package com.talberia.shenshi.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The browsers' zoomable page image: pinch and double-tap zoom from the photoview library.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
