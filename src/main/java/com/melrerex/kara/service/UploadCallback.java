/*
 * Bridges app foreground changes to RecordService: entering the foreground passes the service to
 * ServiceLauncher.promoteToForeground, and entering the background does nothing.
 */
package com.melrerex.kara.service;

import com.melrerex.kara.util.ActivityLifecycleHelper;
import com.melrerex.kara.util.ServiceLauncher;

class UploadCallback implements ActivityLifecycleHelper.ForegroundCallback {

    final RecordService service;

    UploadCallback(RecordService service) {
        this.service = service;
    }

    @Override
    public void onEnterForeground() {
        ServiceLauncher.promoteToForeground(service);
    }

    @Override
    public void onEnterBackground() {}
}
