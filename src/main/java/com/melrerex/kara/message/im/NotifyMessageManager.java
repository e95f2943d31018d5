/*
 * Lazily created singleton that holds at most one NotifyMessage listener and forwards each of its
 * calls to it. Calls made while no listener is set are dropped silently, so anything sent before
 * setNotifyMessage is lost.
 */
package com.melrerex.kara.message.im;

import com.melrerex.kara.model.User;

public class NotifyMessageManager {
    static private NotifyMessageManager notifyMessageManager;
    private NotifyMessage listener;

    static public NotifyMessageManager getInstance()  {
        if(notifyMessageManager == null) {
            notifyMessageManager =new NotifyMessageManager();
        }

        return notifyMessageManager;
    }

    /**
     * Replaces any previous listener. Passing null detaches it, so later calls do nothing.
     */
    public void setNotifyMessage(NotifyMessage listener)  {
        this.listener = listener;
    }

    public void ManagerUpdate(String content) {
        if(null != listener) {
            listener.update(content);
        }
    }

    public void sendNotifyMessage(String message) {
        if(null != listener) {
            listener.notice(message);
        }
    }

    public void queryQAMessage() {
        if(null != listener) {
            listener.queryQAMessage();
        }

    }

    public void vcDialBack(User anchor) {
        if(null != listener) {
            listener.vcDialBack(anchor);
        }
    }

    public void refreshTitle(String headTitle) {
        if(null != listener) {
            listener.refreshTitle(headTitle);
        }

    }
}
