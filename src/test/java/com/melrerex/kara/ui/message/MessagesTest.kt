/*
 * Plays the Messages tab and chat screens as account 10003 against the backend store. ImRelay.send
 * injects a message from another account, ImRelay.messagesOf lists what 10003 sent, and RongIM's
 * local history shows what arrived. Before each test, connect logs in, clears the IM token and
 * connects RongIM only if it is not already connected as 10003, so one connection can serve
 * several tests. The helpers wait for stored messages, decode sent payloads, set the front screen
 * and open chats. Texts carry System.nanoTime so that history left by an earlier test cannot
 * satisfy a wait.
 */
package com.melrerex.kara.ui.message

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.ImRelay
import com.melrerex.kara.R
import com.melrerex.kara.app.UserData
import com.melrerex.kara.message.im.RongIMUtils
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.CallUserInfo
import com.melrerex.kara.ui.UiKit
import com.melrerex.kara.ui.main.MainActivity
import com.melrerex.kara.ui.message.conversation.ConversationActivity
import com.melrerex.kara.ui.message.conversation.MyConversationFragment
import com.melrerex.kara.ui.status.detail.StatusDetailActivity
import com.melrerex.kara.ui.video.VideoCallActivity
import com.melrerex.kara.ui.voice.SingleVoiceActivity
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.InformationNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The Messages tab and the chat as account 10003; the test plays the other accounts through ImRelay. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val me = "10003"

    @Before
    fun connect() {
        UiKit.loginAs(me.toLong())
        UserData.getInstance().rcToken = null // the IM token comes from /mydataconfig
        UserData.getInstance().headUrl = UiKit.backend.store().userById(me.toLong())["head_url"].asString
        // A missing connection, or one as another user, is redone; otherwise the existing one is
        // reused.
        if (RongIM.getInstance().currentUserId != me || RongIM.getInstance().currentConnectionStatus != ConnectionStatus.CONNECTED) {
            RongIMUtils.connect()
        }
        // Waits for both conditions, so a previous user who is still connected does not pass.
        UiKit.waitUntil { RongIM.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED && RongIM.getInstance().currentUserId == me }
    }

    private fun fromOther(from: String, objectName: String, body: JSONObject) {
        ImRelay.send(from, me, "private", objectName, body.toString())
        // Returns only once a message from that sender with a sentTime is in local history, so
        // later steps can open a chat that already holds it.
        UiKit.waitUntil { RongIM.getInstance().getHistory(ConversationType.PRIVATE, from).any { it.sentTime > 0 && it.senderUserId == from } }
    }

    /**
     * Each relayed content is a JSON string, parsed here so tests can read fields such as content,
     * duration or extra.
     */
    private fun sent(to: String, objectName: String) = ImRelay.messagesOf(me).filter { it["to"].asString == to && it["objectName"].asString == objectName }
            .map { JSONObject(it["content"].asString) }

    private fun onTop(screen: Class<*>) {
        val app = RuntimeEnvironment.getApplication()
        // Replaces the task list with one task whose top activity is the given screen.
        shadowOf(app.getSystemService(ActivityManager::class.java))
                .setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, screen) }))
    }

    private fun mainOnTop() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        onTop(MainActivity::class.java)
    }

    private fun openChat(with: String): ConversationActivity {
        RongIMUtils.startConversation(RuntimeEnvironment.getApplication(), ConversationType.PRIVATE, with, "Chat")
        // UiKit.open needs a component, so the started intent is pointed at ConversationActivity
        // with setClass.
        return UiKit.open(UiKit.nextStarted()!!.setClass(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)) as ConversationActivity
    }

    @Test
    fun messagesTabListsConversationsWithTheUnreadBadgeAndTheServiceLink() {
        val text = "Namaste ${System.nanoTime()}"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navMessage
        ImRelay.send("10004", me, "private", "RC:TxtMsg", JSONObject().put("content", text).toString())
        UiKit.waitUntil { text in UiKit.texts(main) }
        val badge = main.findViewById<TextView>(R.id.redPointView)
        UiKit.waitUntil { badge.visibility == View.VISIBLE }
        // Only a lower bound is checked; the badge must hold a number, since toInt fails on
        // anything else.
        assertTrue(badge.text.toString().toInt() >= 1)

        val tab = main.supportFragmentManager.fragments.single { it is MessageFragment }
        main.findViewById<View>(R.id.tv_service).performClick()
        // The service dialog is looked for among the tab's child fragments, not the activity's.
        UiKit.waitUntil { tab.childFragmentManager.fragments.any { it is DialogFragment } }
    }

    @Test
    fun aMessageInTheLateEveningIsQuietAllDayLogsPrivatelyAndShowsDespiteABadColor() {
        val zone = TimeZone.getDefault()
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Picks a fixed offset that makes local time 23:30 now. At 10:00 UTC it is (1410 − 600)
        // min = 13.5 h, and at 23:45 UTC it is −15 min. The offset is set once, so the clock then
        // runs on from 23:30.
        TimeZone.setDefault(SimpleTimeZone((23 * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)) * 60000, "late"))
        try {
            mainOnTop()
            RongIM.getInstance().setViewing(null, null) // no chat open
            // Quiet is switched on before any message arrives, so the first one is decided under
            // it.
            RongIMUtils.setNotificationQuiet(null)
            val text = "Late ${System.nanoTime()}"
            val later = "Later ${System.nanoTime()}"
            val after = "After ${System.nanoTime()}"
            fun send(t: String, extra: JSONObject? = null) =
                    ImRelay.send("10004", me, "private", "RC:TxtMsg", JSONObject().put("content", t).put("extra", extra?.toString()).toString())
            // textcolor holds no colour; the chat check below still expects the text to appear.
            send(text, JSONObject().put("extratext", text).put("textcolor", "not a color"))
            send(later)
            // Messages are handled in order: once the later one is stored, the first one's notice was decided.
            UiKit.waitUntil { RongIM.getInstance().getHistory(ConversationType.PRIVATE, "10004").any { (it.content as? TextMessage)?.content == later } }
            // Quiet ends only after the first two messages were handled, so after must raise a
            // notice while text must not.
            RongIMUtils.cancelNotificationQuiet(null)
            send(after)
            val notices = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            // A notice without EXTRA_TEXT turns into the string null here, so it matches nothing
            // instead of throwing.
            fun noticed(t: String) = notices.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == t }
            UiKit.waitUntil { noticed(after) }
            assertFalse(noticed(text))

            val log = "cupid/recode.log"
            // The record goes to cupid/recode.log in the app's files dir; the same path on
            // external storage must not hold it.
            assertTrue(File(RuntimeEnvironment.getApplication().filesDir, log).readText().contains(text))
            assertFalse(File(Environment.getExternalStorageDirectory(), log).let { it.exists() && it.readText().contains(text) })

            val chat = openChat("10004")
            UiKit.waitUntil { UiKit.texts(chat).any { it.contains(text) } }
        } finally {
            // Restores the zone and lifts quiet even on failure, so later tests in the same
            // process run on the normal clock.
            TimeZone.setDefault(zone)
            RongIMUtils.cancelNotificationQuiet(null)
        }
    }

    @Test
    fun chatSendsTextVoiceAndImagesToTheOtherAccount() {
        val chat = openChat("10004")
        val text = "Hello Meera ${System.nanoTime()}"
        val root = chat.supportFragmentManager.fragments.single { it is MyConversationFragment }.view!!
        // Lists a view and all its descendants, children first, so single can find the one
        // EditText in the whole fragment.
        fun all(v: View): List<View> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        all(root).filterIsInstance<EditText>().single().setText(text)
        all(root).filterIsInstance<Button>().single { it.text == "Send" }.performClick()
        UiKit.waitUntil { sent("10004", "RC:TxtMsg").any { it.optString("content") == text } }
        UiKit.waitUntil { text in UiKit.texts(chat) }

        val talk = all(root).filterIsInstance<Button>().single { it.text == "Hold to talk" }
        // Both events carry time 0, so the hold lasts no time; the wait still requires a sent
        // voice message with a duration of at least 1.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        UiKit.waitUntil { sent("10004", "RC:VcMsg").any { it.getInt("duration") >= 1 } }

        // Hands a three-byte file to the fragment's image result handler directly, as a picker
        // would; only the sending of an RC:ImgMsg is checked, not the image.
        val image = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        (chat.supportFragmentManager.fragments.single { it is MyConversationFragment } as MyConversationFragment)
                .onImageResult(linkedMapOf(Uri.fromFile(image).toString() to 1), false)
        UiKit.waitUntil { sent("10004", "RC:ImgMsg").isNotEmpty() }
    }

    @Test
    fun theOpenChatsPartnerIsSeenTypingAndTakesAMessageBack() {
        val chat = openChat("10004")
        // Reports the chat as the front screen, so the typing notice is handled as for an open
        // chat.
        onTop(ConversationActivity::class.java)
        fun extra(type: String, key: String, seconds: Int) = JSONObject().put("extratype", type).put(key, seconds).toString()
        ImRelay.send("10004", me, "private", "RC:TxtMsg", JSONObject().put("content", "Hi").put("extra", extra("inputting_message", "input_time", 2)).toString())
        // The typing extra switches the chat title to the inputting string.
        UiKit.waitUntil { chat.findViewById<TextView>(R.id.tv_title).text == chat.getString(R.string.conversation_other_is_inputting) }

        val text = "Oops ${System.nanoTime()}"
        // The recall extra is expected to remove the text from history and leave an
        // InformationNotificationMessage.
        ImRelay.send("10004", me, "private", "RC:TxtMsg", JSONObject().put("content", text).put("extra", extra("recall_message", "recall_delay", 0)).toString())
        UiKit.waitUntil {
            val history = RongIM.getInstance().getHistory(ConversationType.PRIVATE, "10004")
            history.any { it.content is InformationNotificationMessage } && history.none { (it.content as? TextMessage)?.content == text }
        }
    }

    @Test
    fun greetingQuestionOptionsAnswerTheGreeting() {
        // replayextra is itself a JSON string; the answer sent back carries it as its extra, which
        // the check below reads for replayhello.
        val extra = JSONObject().put("extratype", "sayhello").put("replayextra", "{\"extratype\":\"replayhello\"}")
                .put("replaycontent", JSONArray().put(JSONObject().put("id", 5).put("content", "I love films").put("title", "Hobby?")))
        fromOther("10002", "RC:TxtMsg", JSONObject().put("content", "What do you like?").put("extra", extra.toString()))
        val chat = openChat("10002")
        val options = chat.findViewById<RecyclerView>(R.id.rv_reply)
        // Waits for a bound first row, since the row binds only after layout.
        UiKit.waitUntil { options.visibility == View.VISIBLE && options.findViewHolderForAdapterPosition(0) != null }
        assertEquals("I love films", (options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_option)).text.toString())

        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        UiKit.waitUntil { sent("10002", "RC:TxtMsg").any { it.optString("content") == "I love films" && JSONObject(it.optString("extra")).optString("extratype") == "replayhello" } }
        assertEquals(View.GONE, options.visibility)
    }

    @Test
    fun aGiftFromTheChatCostsCoinsAndLandsInTheChat() {
        val account = UiKit.backend.store().userById(me.toLong())
        // Only the backend balance is raised, and the cost is read from it below; UserData.fcoin
        // stays 0 from loginAs.
        account.addProperty("fcoin", 1000.0)
        val chat = openChat("10002")
        chat.findViewById<View>(R.id.tv_gift).performClick()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        UiKit.waitUntil { shadowApp.latestPopupWindow?.isShowing == true }
        shadowApp.latestPopupWindow.contentView.findViewById<View>(R.id.tv_gift_send).performClick()
        // optString with {} as the default keeps messages that have no extra from failing the JSON
        // parse.
        UiKit.waitUntil { sent("10002", "RC:TxtMsg").any { JSONObject(it.optString("extra", "{}")).optString("extratype") == "chat_gift" } }
        assertTrue(account["fcoin"].asDouble < 1000.0)
        assertTrue(UiKit.backend.store().gifts.any { it["from"].asLong == 10003L && it["to"].asLong == 10002L })
    }

    @Test
    fun aVoiceCallStartsFromTheChat() {
        UiKit.backend.store().userById(me.toLong()).addProperty("fcoin", 1000.0)
        // Unlike the gift test, the local balance is raised too.
        UserData.getInstance().fcoin = 1000.0
        fromOther("10001", "RC:TxtMsg", JSONObject().put("content", "Call me"))
        val chat = openChat("10001")
        // The call button is pressed only once the partner's user info is cached, which the
        // incoming message above lets happen.
        UiKit.waitUntil { RongUserInfoManager.getInstance().getUserInfo("10001") != null }
        chat.findViewById<View>(R.id.tv_call).performClick()
        UiKit.waitUntil { (chat.supportFragmentManager.findFragmentByTag("voiceCallConfirmDialog") as DialogFragment?)?.dialog?.isShowing == true }
        (chat.supportFragmentManager.findFragmentByTag("voiceCallConfirmDialog") as DialogFragment).dialog!!
                .findViewById<View>(R.id.cd_positive).performClick()
        UiKit.waitUntil {
            // nextStarted removes each intent it returns, so this wait drains the queue up to the
            // match, and earlier intents are gone for later checks.
            generateSequence { UiKit.nextStarted() }.any { it.component?.className == SingleVoiceActivity::class.java.name }
        }
    }

    @Test
    fun receivedShakeAndDataChangeMessagesActAndTheServiceNoticeIsPinned() {
        mainOnTop()
        UserData.getInstance().customServiceTag = 2 // set at login for a VIP account
        RongIMUtils.connect()
        // With the tag set, the reconnect must leave at least one stored message in the customer
        // service conversation.
        UiKit.waitUntil { RongIM.getInstance().getHistory(ConversationType.CUSTOMER_SERVICE, "KEFU149881665023342").isNotEmpty() }

        ImRelay.send("10004", me, "private", "RC:CmdMsg",
                JSONObject().put("name", "AtMessageShake").put("data", JSONObject().put("user_id", "10004").put("nickname", "Meera").toString()).toString())
        UiKit.waitUntil {
            generateSequence { UiKit.nextStarted() }.any { it.data?.getQueryParameter("targetId") == "10004" }
        }

        // The VIPSuccess data change must raise the local vipLevel to 1 without a new login.
        fromOther("6666", "RC:TxtMsg", JSONObject().put("content", "VIP").put("extra",
                JSONObject().put("dataChangeType", "VIPSuccess").put("VIPTime", "2027-01-01").toString()))
        UiKit.waitUntil { UserData.getInstance().vipLevel == 1 }
    }

    @Test
    fun recallAndCallCommandsPutTheTextBackAndOpenTheCallScreens() {
        mainOnTop()
        // data is nested as a JSON string inside the command content.
        fun command(from: String, name: String, data: JSONObject) =
                ImRelay.send(from, me, "private", "RC:CmdMsg", JSONObject().put("name", name).put("data", data.toString()).toString())
        fun opened(screen: Class<*>, userId: String) = UiKit.waitUntil {
            generateSequence { UiKit.nextStarted() }.any { it.component?.className == screen.name && it.getStringExtra("user_id") == userId }
        }
        val text = "Recalled ${System.nanoTime()}"
        command("10004", "AtRecallMessage", JSONObject().put("content", text).put("user_id", "10004"))
        // The recall command must put its text back into 10004's history as a TextMessage.
        UiKit.waitUntil { RongIM.getInstance().getHistory(ConversationType.PRIVATE, "10004").any { (it.content as? TextMessage)?.content == text } }

        command("10001", "AtQAVideo", JSONObject().put("user_id", "10001").put("nickname", "Asha").put("call_type", 1))
        opened(VideoCallActivity::class.java, "10001")

        // The voice call screen is expected only with this switch on; finally turns it off again
        // for later tests.
        AgoraUtil.setOpenAgora(true)
        try {
            command("10002", "audio_talk_delay", JSONObject().put("virtual_id", 10002).put("virtual_nickname", "Priya").put("call_type", 1))
            UiKit.waitUntil {
                generateSequence { UiKit.nextStarted() }.any {
                    // The call user info is read from the Parcelable extra, and its id must be
                    // 10002 as a Long.
                    it.component?.className == SingleVoiceActivity::class.java.name && it.getParcelableExtra<CallUserInfo>(SingleVoiceActivity.EXTRA_CALL_USER_INFO)?.id == 10002L
                }
            }
            assertTrue(RongIM.getInstance().getHistory(ConversationType.PRIVATE, "10002").any { it.content is RichContentMessage })
        } finally {
            AgoraUtil.setOpenAgora(false)
        }
    }

    @Test
    fun aGreetingFromAStatusLeavesItsPolicyMessage() {
        val post = UiKit.backend.store().statuses.first { it.get("content").asString == "Sunset at Marine Drive" }
        StatusDetailActivity.start(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), post.get("dynamic_id").asLong)
        // Opens the intent queued by StatusDetailActivity.start, with FLAG_ACTIVITY_NEW_TASK
        // added.
        val activity = UiKit.open(UiKit.nextStarted()!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Waits for the poster's name, so the detail has loaded before the greeting tap.
        UiKit.waitUntil { "Asha" in UiKit.texts(activity) }
        activity.findViewById<View>(R.id.tv_say_hello).performClick()
        // The greeting must go out as a text message to 10001.
        UiKit.waitUntil { sent("10001", "RC:TxtMsg").isNotEmpty() }
    }
}
