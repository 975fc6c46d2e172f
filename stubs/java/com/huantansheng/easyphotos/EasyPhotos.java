// Stand-in for EasyPhotos (not served by any registry): the entry point that sets up a picture picker
// for an activity or a support fragment; the picked paths come back in onActivityResult.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** The result Intent's extra holding the picked files' absolute paths (an ArrayList<String>). */
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null, showCamera, imageEngine);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment, showCamera, imageEngine);
    }
}
