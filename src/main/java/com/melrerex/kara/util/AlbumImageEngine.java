package com.melrerex.kara.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The image engine handed to EasyPhotos albums (one shared instance). */
public class AlbumImageEngine implements ImageEngine {
    private static final AlbumImageEngine INSTANCE = new AlbumImageEngine();

    public static AlbumImageEngine getInstance() {
        return INSTANCE;
    }
}
