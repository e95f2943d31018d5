/*
 * Runs an incoming video-call screen. initData reads the caller's details and the timing from the
 * intent, shows the avatar and nickname, starts a looping ringtone and posts CallTimeoutTask. The
 * call is ended through stopVideoCall, which is reached from the timeout, from a VIP purchase
 * event and from endVideoCall. It cancels the timeout, may report a rejection, shows a toast,
 * plays a one-shot refuse sound and inserts a local chat message. Only one MediaPlayer is kept at
 * a time: each start releases the previous one, and onDestroy releases the last one and clears the
 * handler.
 */
package com.melrerex.kara.ui.video

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.melrerex.kara.R
import com.melrerex.kara.analytics.AnalyticsHelper
import com.melrerex.kara.base.BaseMvpActivity
import com.melrerex.kara.util.ToastUtils
import com.melrerex.kara.widget.imageloader.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理视频通话页面的业务逻辑
 */
class VideoCallActivity : BaseMvpActivity<VideoCallContract.VideoCallPresenter>(), VideoCallContract.VideoCallView {

    /**
     * Null before the first start and after stopMediaPlayer; otherwise holds the ringtone or the
     * refuse sound.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var headImgUrl: String? = null // 头像
    private var nickName: String? = null // 昵称
    private var targetId: String? = null
    private var callTime: Int = 0
    private var callType: Int = 0 // callType = 2 时为视频预览
    private var videoUrl: String? = null
    private var localVideoPath: String? = null

    /**
     * Bound to the looper of the thread that constructs the activity; the timeout runs there, and
     * both stopVideoCall and onDestroy clear it.
     */
    private val mHandler = Handler()

    override val isImmersionBarEnabled: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.activity_video_call

    override fun createPresenter(): VideoCallContract.VideoCallPresenter {
        return VideoCallPresenterImpl()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    override fun setListener() {

        findViewById<TextView>(R.id.yh_conversation_video_call_refuse_tv).setOnClickListener(VideoCallHangupListener(this))
        findViewById<TextView>(R.id.yh_conversation_video_call_receive_tv).setOnClickListener(VipGateClickListener(this))
    }

    override fun initView() {
        super.initView()
        ToastUtils.keepScreenOn(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any sound still playing, and removing the callbacks keeps CallTimeoutTask from
        // running against a destroyed activity.
        stopMediaPlayer()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Back presses are swallowed without calling super, so the key cannot close the call screen.
     */
    override fun onBackPressed() {
        //禁止直接返回
    }

    override fun onReceiveBuyVipEvent() {
        // A VIP purchase ends the call as neither refused by the user nor hung up by this side, so
        // no rejection is reported.
        stopVideoCall(refuseByUser = false, byMySelf = false)
    }

    /**
     * Loads the same avatar URL into both the round header and the background image. For example,
     * call_time 30 schedules the hangup 30000 ms later, unless stopVideoCall removes it first.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        headImgUrl = intent.getStringExtra("head_img_url")
        nickName = intent.getStringExtra("nick_name")
        targetId = intent.getStringExtra("user_id")
        // Timeout length in seconds, defaulting to 45 when absent or 0 (the command puts 0 when it has
        // none). It is posted as callTime * 1000 ms, so 45 gives 45000 ms.
        callTime = intent.getIntExtra("call_time", 45).takeIf { it > 0 } ?: 45
        // 1 is the default; only the value 2 changes behaviour, in startMultiMedia.
        callType = intent.getIntExtra("call_type", 1)
        videoUrl = intent.getStringExtra("video_url")
        localVideoPath = intent.getStringExtra("localVideoPath")

        //头像数据
        ImageLoader.getInstance()
                .load(headImgUrl)
                .placeholder(R.drawable.login_avatar_default)
                .error(R.drawable.login_avatar_default)
                .with(this)
                .into(findViewById<CircleImageView>(R.id.civ_header))
        //头像背景数据
        ImageLoader.getInstance()
                .load(headImgUrl)
                .with(this)
                .into(findViewById<ImageView>(R.id.yh_message_video_call_header_bg_img))
        //昵称
        findViewById<TextView>(R.id.yh_message_video_call_header_title).text = nickName
        //视频、音频
        startMultiMedia(callType, localVideoPath)
        //延迟到点挂断
        mHandler.postDelayed(CallTimeoutTask(this), (callTime * 1000).toLong())
    }


    private fun startMultiMedia(callType: Int, localVideoPath: String?) {
        AnalyticsHelper.onVideoCallStart()
        //音频
        startMediaPlayer(RING_FILE, true, null)

        // The ringtone starts for every call type; type 2 with a non-empty local path only adds a
        // preview analytics event.
        if (callType == 2) {
            //视频
            if (!TextUtils.isEmpty(localVideoPath)) {
                AnalyticsHelper.onVideoPreviewStart()
            }
        }
    }


    private fun startMediaPlayer(audioPath: String, isRing: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        //先停止
        stopMediaPlayer()
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {

                // An asset is a region of the package file, so its start offset and length are
                // passed along with the descriptor, which is closed right after setDataSource.
                val assetFileDescriptor = this@VideoCallActivity.assets.openFd(audioPath)
                setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                assetFileDescriptor.close()
                // The ringtone loops until it is stopped; the refuse sound plays once and then
                // fires the completion listener.
                isLooping = isRing
                setOnCompletionListener(listener)
                // prepare() is synchronous, so start() follows at once on the calling thread.
                prepare()
                start()
            }
        } catch (e: IOException) {
            // A failure to open the asset or to prepare it is only logged, and the call flow
            // carries on without that sound.
            e.printStackTrace()
        }

    }

    private fun stopMediaPlayer() {
        mediaPlayer?.apply {
            stop()
            release()
        }
        // Clearing the field makes later calls skip the player that was just released.
        mediaPlayer = null
    }

    /**
     * Removes all pending callbacks first, so CallTimeoutTask cannot end the same call a second
     * time. The refuse sound that follows hands its completion to VideoCompletionListener.
     */
    private fun stopVideoCall(refuseByUser: Boolean, byMySelf: Boolean) {
        //refuseByUser ：你是否手动挂断
        //byMySelf ：是否你主动挂断
        mHandler.removeCallbacksAndMessages(null)
        // Only an end started by this side reports a rejection: the timeout (byMySelf true) does,
        // and a VIP purchase event (false) does not.
        if (byMySelf && targetId != null) {
            presenter?.submitRejectFeedback(targetId!!)
        }
        // refuseByUser picks the toast text here and, in insertMessage, the chat text.
        val tips = if (refuseByUser) getString(R.string.video_call_refuse_tips)
        else getString(R.string.video_call_other_refuse_tips)
        shortToast(tips)
        startMediaPlayer(REFUSE_SOUND_FILE, false, VideoCompletionListener(this))
        insertMessage(refuseByUser)
    }


    /**
     * Inserts a local incoming message into the private conversation with targetId, using targetId
     * as the sender too, so it appears to come from the caller.
     */
    private fun insertMessage(refuseByUser: Boolean) {

        // Stays null if building the JSON fails, and the message is then inserted without an
        // extra.
        var jsonString: String? = null
        try {
            //将这个字段打上标签，key=extracall , value=/video
            val jsonObject = JSONObject()
            jsonObject.put("extracall", "/video")
            jsonString = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The two branches differ only in the message text.
        if (refuseByUser) {
            val textMessage = TextMessage.obtain(getString(R.string.video_call_message_refuse))
            textMessage.extra = jsonString
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    targetId, Message.ReceivedStatus(0), textMessage, null)
        } else {
            val textMessage = TextMessage.obtain(getString(R.string.video_call_message_other_refuse))
            textMessage.extra = jsonString
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    targetId, Message.ReceivedStatus(0), textMessage, null)
        }
    }

    companion object {

        const val RING_FILE = "video_call.mp3"
        const val REFUSE_SOUND_FILE = "video_call_refuse.mp3"

        /**
         * These accessors let code outside the class read and change the private call type and
         * local path; changing them after initData does not restart any media.
         */
        fun getLocalVideoPath(activity: VideoCallActivity): String? {
            return activity.localVideoPath
        }


        fun getCallType(activity: VideoCallActivity): Int {
            return activity.callType
        }

        fun setCallType(activity: VideoCallActivity, callType: Int) {
            activity.callType = callType
        }


        fun setLocalVideoPath(activity: VideoCallActivity, localVideoPath: String?) {
            activity.localVideoPath = localVideoPath
        }

        /**
         * Exposes the private stopVideoCall; CallTimeoutTask calls it with refuseByUser false and
         * byMySelf true.
         */
        fun endVideoCall(activity: VideoCallActivity, refuseByUser: Boolean, byMySelf: Boolean) {
            activity.stopVideoCall(refuseByUser, byMySelf)
        }
    }


}
