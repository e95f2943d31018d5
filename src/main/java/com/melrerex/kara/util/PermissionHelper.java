package com.melrerex.kara.util;

import java.util.List;

public class PermissionHelper {

    /** Result of a runtime permission request. */
    public interface PermissionCallback {
        void onAllGranted();

        void onDenied(List<String> deniedPermissions);

        void onNeverAskAgain(List<String> permissions);
    }
}
