/*
 * Handles messages for the conversation screen: one code starts a call through LiveManager from a
 * list of strings, another shows an error toast, and any other code is ignored.
 */
package com.melrerex.kara.ui.message.conversation

import android.os.Handler
import android.os.Message
import com.melrerex.kara.live.LiveManager
import org.json.JSONObject

class ConversationHandler(
        private val activity: ConversationActivity
) : Handler() {
    override fun handleMessage(msg: Message) {
        when(msg.what) {
            1000001 -> {
                // obj must be a list of at least five strings: index 0 goes to startCall, and
                // indices 1 to 4 become nickname, user_id, rc_id and head_url.
                val data = msg.obj as List<String>
                val json = JSONObject()
                try {
                    json.put("user_id", data[2])
                    json.put("nickname", data[1])
                    json.put("rc_id", data[3])
                    json.put("head_url", data[4])
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                LiveManager.getInstance().startCall(activity, data[0], json)
            }
            1000002 -> {
                activity.showToast("error")
            }
        }
    }
}
