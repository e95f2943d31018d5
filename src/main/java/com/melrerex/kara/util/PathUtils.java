/*
 * Returns the single shared album image engine for EasyPhotos.
 */
package com.melrerex.kara.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class PathUtils {

    public static ImageEngine getImageEngine() {
        return AlbumImageEngine.getInstance();
    }
}
