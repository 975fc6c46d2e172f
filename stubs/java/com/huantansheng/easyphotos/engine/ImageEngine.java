// Stand-in for EasyPhotos (not served by any registry): how the picker draws a picture from a file
// path into a row's thumbnail.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}
