/*
 * Sends a greeting text to a user, then, whether the send succeeds or fails, reads that user's
 * recent messages and removes the private conversation when at most one comes back. Both methods
 * sit in a companion object, so callers need no instance.
 */
package com.melrerex.kara.message.im.policy

import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.utils.SimpleObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class IMPolicy{
    companion object {

        fun deleteConversationIfNotContact(targetId:String){
            RongIMUtils.getLatestMsg(targetId, 2, object : RongIMUtils.Callback<List<Message>> {
                // A failed lookup leaves the conversation as it is.
                override fun onFail(msg: String?) {
//                do nothing
                }
                override fun onSuccess(messages: List<Message>?) {
//                  如果没有回复 删除掉
                    if (null == messages || messages.size <= 1) {
                        // subscribeOn(mainThread) makes Observable.just emit on the main thread,
                        // so removeConversation runs there, and the null argument means no result
                        // callback is given.
                        Observable.just(targetId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(object :SimpleObserver<String>(){
                            override fun onNext(t: String) {
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, t,null)
                            }
                        })
                    }
                }
            })
        }

        fun sendGreetPolicyMsg(targetId : String , data : SayHelloBean){
            // Counted before sending, so the event is recorded even when the send fails.
            AnalyticsHelper.onGreetPolicySend()
            RongIMUtils.sendTextMessage(targetId,data.hello_content,data.content_extra,object : RongIMUtils.Callback<Message>{
                override fun onSuccess(message: Message?) {
                    //判断是否需要删除会话
                    deleteConversationIfNotContact(targetId)
                }
                override fun onFail(msg: String?) {
                    deleteConversationIfNotContact(targetId)
                }

            })

        }

    }

}
