package com.melrerex.kara.config

import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.util.Prefs

/**
 * The app's feature gates, read from what ConfigRepository stored: the user config (gifts, Agora)
 * and the strategy of the user's city (VIP entrance, recall, audit, voice service). Off until set.
 */
object FeatureSwitch {
    const val KEY_OPEN_GIFT = "switch_open_gift"
    const val KEY_HIDE_VIP = "switch_hide_vip"
    const val KEY_RECALL = "switch_recall_strategy"
    const val KEY_AUDIT = "switch_content_audit"
    const val KEY_VOICE_NO_VIP = "switch_voice_no_vip_service"

    @JvmStatic
    fun isAgoraOpen(): Boolean = AgoraUtil.isOpenAgora()

    @get:JvmName("agoraOpen")
    val isAgoraOpen: Boolean get() = isAgoraOpen()

    @JvmStatic
    fun isHideVipEntrance(): Boolean = flag(KEY_HIDE_VIP)

    @get:JvmName("hideVipEntrance")
    val isHideVipEntrance: Boolean get() = isHideVipEntrance()

    /** VIP entries (such as the stamp row) show while the city's strategy does not hide them. */
    @JvmStatic
    fun shouldShowVipEntry(): Boolean = !isHideVipEntrance()

    @JvmStatic
    fun isFreeChat(targetId: String?): Boolean = FreeChatPolicy.isFree(targetId)

    @JvmStatic
    fun isOpenGift(): Boolean = flag(KEY_OPEN_GIFT)

    @JvmStatic
    fun isRecallStrategy(): Boolean = flag(KEY_RECALL)

    @JvmStatic
    fun isContentAudit(): Boolean = flag(KEY_AUDIT)

    @JvmStatic
    fun isVoiceNoVipServiceStrategy(): Boolean = flag(KEY_VOICE_NO_VIP)

    fun save(key: String, on: Boolean) = Prefs.putBoolean(MyApplication.application, key, on)

    private fun flag(key: String) = Prefs.getBoolean(MyApplication.application, key, false)
}
