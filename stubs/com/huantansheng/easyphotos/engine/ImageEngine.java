// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served here): the image loader an album is given. The stand-in album lets the system picker draw its own thumbnails, so it calls no member.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
