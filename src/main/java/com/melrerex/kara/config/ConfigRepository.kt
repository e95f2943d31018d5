package com.melrerex.kara.config

import android.content.Intent
import android.support.v4.content.ContextCompat
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.event.MoneyChangedEvent
import com.melrerex.kara.event.RxBus
import com.melrerex.kara.message.voice.AgoraRtmClientManager
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.CheckStrategyBean
import com.melrerex.kara.model.MoneyBean
import com.melrerex.kara.model.MyDataConfigBean
import com.melrerex.kara.model.RtmTokenBean
import com.melrerex.kara.net.ApiRepository
import com.melrerex.kara.service.RecordService
import com.melrerex.kara.util.BaseObserver

/**
 * Loads the server's settings for this user and keeps them where the app reads them: UserData,
 * AgoraUtil and the FeatureSwitch flags. A failed or refused request keeps the stored values.
 */
class ConfigRepository private constructor() {

    /** The last /mydataconfig answer; GlobalStateHelper.clearState drops it. */
    var config: MyDataConfigBean? = null

    /** With referral, the user of the open conversation (MyApplication.openConversationTargetId) is sent along. */
    fun loadConfig(withReferral: Boolean) {
        ApiRepository.instance.getMyDataConfig(if (withReferral) 1 else -1, 0)
            .subscribe(object : BaseObserver<MyDataConfigBean>() {
                override fun onNext(c: MyDataConfigBean) {
                    if (c.ret == 0) store(c)
                }
            })
    }

    private fun store(c: MyDataConfigBean) {
        config = c
        UserData.getInstance().apply {
            vipLevel = c.vip_level
            vipEndTime = c.vip_end_time
            fcoin = c.fcoin
            stamp = c.stamp
            rewardCoin = c.reward_coin
            isSign = c.is_sign == 1
            isOpenLog = c.is_open_log == 1
            logStart = c.log_start
            logTime = c.log_time
            isSaveEmail = c.save_email
            if (c.service_number != null) serviceNumber = c.service_number
        }
        // Logging opened: the record service uploads the log on its timer.
        if (c.is_open_log == 1) ContextCompat.startForegroundService(MyApplication.application, Intent(MyApplication.application, RecordService::class.java))
        AgoraUtil.setOpenAgora(c.open_agora == 1)
        AgoraUtil.setAudioTalkPayFcoin(c.talk_pay_fcoin)
        AgoraUtil.setAudioTalkPayTimeUnit(c.talk_pay_time_unit)
        if (!c.agora_account.isNullOrEmpty()) AgoraUtil.setTalkAccount(c.agora_account)
        // Voice opened for a VIP user: the RTM client is made and logged in now, not at the next start.
        AgoraUtil.init(MyApplication.application)
        AgoraUtil.login()
        FeatureSwitch.save(FeatureSwitch.KEY_OPEN_GIFT, c.open_gift == 1)
        FreeChatPolicy.setLimit(c.free_chat_count)
        RxBus.getInstance().post(MoneyChangedEvent(TAG))
    }

    /** Reads the coin balance from /refreshMoney into UserData and tells the screens. */
    fun refreshMoney() {
        ApiRepository.instance.refreshMoney().subscribe(object : BaseObserver<MoneyBean>() {
            override fun onNext(m: MoneyBean) {
                if (m.ret != 0) return
                UserData.getInstance().fcoin = m.fcoin
                RxBus.getInstance().post(MoneyChangedEvent(TAG))
            }
        })
    }

    /** Stores the strategy switches that /system/city/strategy gives for this location (JSON). */
    fun getCheckStrategy(location: String) {
        ApiRepository.instance.checkStrategy(location).subscribe(object : BaseObserver<CheckStrategyBean>() {
            override fun onNext(s: CheckStrategyBean) {
                if (s.ret != 0) return
                FeatureSwitch.save(FeatureSwitch.KEY_HIDE_VIP, s.hide_vip == 1)
                FeatureSwitch.save(FeatureSwitch.KEY_RECALL, s.recall_strategy == 1)
                FeatureSwitch.save(FeatureSwitch.KEY_AUDIT, s.content_audit == 1)
                FeatureSwitch.save(FeatureSwitch.KEY_VOICE_NO_VIP, s.voice_no_vip_service == 1)
            }
        })
    }

    /** Gets an RTM token from /agora/getRTMToken, keeps it and logs in to Agora RTM with it. */
    fun loginRtm() {
        ApiRepository.instance.getRtmToken().subscribe(object : BaseObserver<RtmTokenBean>() {
            override fun onNext(t: RtmTokenBean) {
                val token = t.rtmToken
                if (t.ret != 0 || token.isNullOrEmpty()) return
                AgoraUtil.setAgoraRtmToken(token)
                AgoraRtmClientManager.getInstance().loginRtmClient(token, AgoraUtil.getTalkAccount())
            }
        })
    }

    companion object {
        private const val TAG = "ConfigRepository"
        private val INSTANCE = ConfigRepository()

        @JvmStatic
        fun getInstance(): ConfigRepository = INSTANCE

        @get:JvmName("instance")
        val instance: ConfigRepository get() = INSTANCE
    }
}
