/*
 * One shared LRU cache of bitmaps by string key, limited by total bytes rather than by entry
 * count.
 */
package com.melrerex.kara.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded bitmaps by key, up to 1/8 of the heap. */
public class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        // LruCache rejects a null key with an exception, so a null key is answered with null here
        // instead.
        return key == null ? null : cache.get(key);
    }
}
