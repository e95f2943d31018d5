// Stand-in for RongCloud Push's PushNotificationMessage (not served here).
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String objectName;

    public PushNotificationMessage(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }
}
