// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served here): opens the album; the picked photos come back to onActivityResult under RESULT_PHOTOS.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** The result extra: an ArrayList of Photo, in the order picked. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** An album for activity; with isShowCamera it also offers taking a new photo. The system picker draws the thumbnails, so imageEngine is not needed. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera);
    }
}
