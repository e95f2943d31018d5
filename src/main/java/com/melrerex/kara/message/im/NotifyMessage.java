/*
 * Callback interface that NotifyMessageManager forwards each of its calls to, one method per call.
 */
package com.melrerex.kara.message.im;

import com.melrerex.kara.model.User;

public interface NotifyMessage {
    void update(String content);

    void notice(String message);

    void queryQAMessage();

    void vcDialBack(User anchor);
    //刷新head标题
    void refreshTitle(String headTitle);

}
