/*
 * Keeps the signed-in user's profile, balances and flags in memory and mirrors each one to
 * key-value storage through Prefs. Every property setter writes its value through to storage under
 * a matching KEY_ constant. Memory and storage therefore stay in step as long as all changes go
 * through the properties. One shared instance is built lazily by getInstance. Its construction
 * runs load, which reads each key with a default, and clear empties storage and reloads. The
 * companion's helpers work out login and VIP state from that shared instance.
 */
package com.melrerex.kara.app

import android.text.TextUtils
import com.melrerex.kara.util.Prefs

class UserData {

    /**
     * Every property below uses the same write-through pattern: the backing field is set first,
     * then the value is stored under its own key. Setting a field any other way, or giving two
     * properties one key, would let memory and storage disagree.
     */
    var serviceNumber: String? = null
        set(value) { field = value; Prefs.putString(MyApplication.getApplication(), KEY_SERVICE_NUMBER, value) }

    var token: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_TOKEN, value)
        }

    var rcToken: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_RC_TOKEN, value)
        }

    var rcUserId: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_RC_USER_ID, value)
        }

    /**
     * load also falls back to -1 when nothing is stored, so after first construction or clear this
     * stays -1 until it is set.
     */
    var customServiceTag: Int = -1
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_CUSTOM_SERVICE_TAG, value)
        }

    /**
     * load uses the same -1 fallback for userId when no value is stored.
     */
    var userId: Long = -1L
        set(value) {
            field = value
            Prefs.putLong(MyApplication.getApplication(), KEY_USER_ID, value)
        }

    var name: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_NAME, value)
        }

    var headUrl: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_HEAD_URL, value)
        }

    var countryCode: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_COUNTRY_CODE, value)
        }

    var countryName: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_COUNTRY_NAME, value)
        }

    var province: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_PROVINCE, value)
        }

    var city: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_CITY, value)
        }

    var district: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_DISTRICT, value)
        }

    var latitude: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_LATITUDE, value)
        }

    var longitude: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_LONGITUDE, value)
        }

    var phone: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_PHONE, value)
        }

    var sex: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_SEX, value)
        }

    /**
     * The initializer 0 never lasts past construction: load falls back to 18 when nothing is
     * stored, and this setter then writes that 18 to storage.
     */
    var age: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_AGE, value)
        }

    var vipLevel: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_VIP_LEVEL, value)
        }

    var vipEndTime: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_VIP_END_TIME, value)
        }

    /**
     * The value is narrowed to Float when stored, so it only changes on reload. For example,
     * setting 0.1 keeps 0.1 in memory, but the next load reads back 0.10000000149011612.
     */
    var coin: Double = 0.0
        set(value) {
            field = value
            Prefs.putFloat(MyApplication.getApplication(), KEY_COIN, value.toFloat())
        }

    /**
     * fcoin goes through the same Float narrowing as coin.
     */
    var fcoin: Double = 0.0
        set(value) {
            field = value
            Prefs.putFloat(MyApplication.getApplication(), KEY_FCOIN, value.toFloat())
        }

    var worthLevel: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_WORTH_LEVEL, value)
        }

    var worth: Long = 0
        set(value) {
            field = value
            Prefs.putLong(MyApplication.getApplication(), KEY_WORTH, value)
        }

    var stamp: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_STAMP, value)
        }

    var rewardCoin: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_REWARD_COIN, value)
        }

    var registerDate: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_REGISTER_DATE, value)
        }

    var isSign: Boolean = false
        set(value) {
            field = value
            Prefs.putBoolean(MyApplication.getApplication(), KEY_IS_SIGN, value)
        }
    var isOpenLog: Boolean = false
        set(value) {
            field = value
            Prefs.putBoolean(MyApplication.getApplication(), KEY_IS_OPEN_LOG, value)
        }
    var logStart: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_LOG_START, value)
        }

    var logTime: String? = null
        set(value) {
            field = value
            Prefs.putString(MyApplication.getApplication(), KEY_LOG_TIME, value)
        }

    var isSaveEmail: Int = 0
        set(value) {
            field = value
            Prefs.putInt(MyApplication.getApplication(), KEY_IS_SAVE_EMAIL, value)
        }


    /**
     * A read-only alias that returns the same Int as isSaveEmail; writes must go through
     * isSaveEmail to reach storage.
     */
    val saveEmail: Int get() = isSaveEmail

    /**
     * This init block is declared after every property, so it runs after their initializers and
     * load overwrites all of them. If it sat above a property, that property's initializer would
     * run later and replace the loaded value.
     */
    init {
        load()
    }

    // Loads every value from storage; each assignment goes through its setter and writes it back.
    private fun load() {
        // The fallbacks here differ from the initializers for countryCode ("IND") and age (18).
        // Because each assignment goes through a setter, the non-null fallbacks are written into
        // storage on first construction.
        serviceNumber = Prefs.getString(MyApplication.getApplication(), KEY_SERVICE_NUMBER, null)
        token = Prefs.getString(MyApplication.getApplication(), KEY_TOKEN, null)
        rcToken = Prefs.getString(MyApplication.getApplication(), KEY_RC_TOKEN, null)
        rcUserId = Prefs.getString(MyApplication.getApplication(), KEY_RC_USER_ID, null)
        customServiceTag = Prefs.getInt(MyApplication.getApplication(), KEY_CUSTOM_SERVICE_TAG, -1)
        userId = Prefs.getLong(MyApplication.getApplication(), KEY_USER_ID, -1)
        name = Prefs.getString(MyApplication.getApplication(), KEY_NAME, null)
        headUrl = Prefs.getString(MyApplication.getApplication(), KEY_HEAD_URL, null)
        countryCode = Prefs.getString(MyApplication.getApplication(), KEY_COUNTRY_CODE, "IND")
        countryName = Prefs.getString(MyApplication.getApplication(), KEY_COUNTRY_NAME, null)
        province = Prefs.getString(MyApplication.getApplication(), KEY_PROVINCE, null)
        city = Prefs.getString(MyApplication.getApplication(), KEY_CITY, null)
        district = Prefs.getString(MyApplication.getApplication(), KEY_DISTRICT, null)
        latitude = Prefs.getString(MyApplication.getApplication(), KEY_LATITUDE, null)
        longitude = Prefs.getString(MyApplication.getApplication(), KEY_LONGITUDE, null)
        phone = Prefs.getString(MyApplication.getApplication(), KEY_PHONE, null)
        sex = Prefs.getInt(MyApplication.getApplication(), KEY_SEX, 0)
        age = Prefs.getInt(MyApplication.getApplication(), KEY_AGE, 18)
        vipLevel = Prefs.getInt(MyApplication.getApplication(), KEY_VIP_LEVEL, 0)
        vipEndTime = Prefs.getString(MyApplication.getApplication(), KEY_VIP_END_TIME, null)
        coin = Prefs.getFloat(MyApplication.getApplication(), KEY_COIN, 0f).toDouble()
        fcoin = Prefs.getFloat(MyApplication.getApplication(), KEY_FCOIN, 0f).toDouble()
        worthLevel = Prefs.getInt(MyApplication.getApplication(), KEY_WORTH_LEVEL, 0)
        worth = Prefs.getLong(MyApplication.getApplication(), KEY_WORTH, 0)
        stamp = Prefs.getInt(MyApplication.getApplication(), KEY_STAMP, 0)
        rewardCoin = Prefs.getInt(MyApplication.getApplication(), KEY_REWARD_COIN, 0)
        registerDate = Prefs.getString(MyApplication.getApplication(), KEY_REGISTER_DATE, null)
        isSign = Prefs.getBoolean(MyApplication.getApplication(), KEY_IS_SIGN, false)
        isOpenLog = Prefs.getBoolean(MyApplication.getApplication(), KEY_IS_OPEN_LOG, false)
        logStart = Prefs.getString(MyApplication.getApplication(), KEY_LOG_START, null)
        logTime = Prefs.getString(MyApplication.getApplication(), KEY_LOG_TIME, null)
        isSaveEmail = Prefs.getInt(MyApplication.getApplication(), KEY_IS_SAVE_EMAIL, 0)
    }

    /**
     * Clears the stored values and reloads the fields from the emptied storage, so token is null
     * and isLoggedIn is false afterwards.
     */
    fun clear() {
        // The order matters: load must come after the clear, or the fields would keep their old
        // values over empty storage. The reload also writes the fallbacks back, so storage again
        // holds countryCode "IND", age 18 and userId -1.
        Prefs.clear(MyApplication.getApplication())
        load()
    }

    companion object {
        /**
         * Volatile makes the assignment in getInstance visible to threads that read sInstance
         * without taking the lock.
         */
        @Volatile
        private var sInstance: UserData? = null
        /**
         * These strings are the stored names. Renaming one makes values saved under the old name
         * unreadable, and two constants with the same string would overwrite each other.
         */
        const val KEY_IS_OPEN_LOG = "isOpenLog"
        const val KEY_SERVICE_NUMBER = "serviceNumber"
        const val KEY_LOG_START = "logStart"
        const val KEY_LOG_TIME = "logTime"
        const val KEY_IS_SIGN = "isSign"
        const val KEY_TOKEN = "token"
        const val KEY_RC_TOKEN = "rcToken"
        const val KEY_RC_USER_ID = "rcUserID"
        const val KEY_CUSTOM_SERVICE_TAG = "customServiceTag"
        const val KEY_USER_ID = "userId"
        const val KEY_NAME = "name"
        const val KEY_HEAD_URL = "headUrl"
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_COUNTRY_NAME = "countryName"
        const val KEY_PROVINCE = "province"
        const val KEY_CITY = "city"
        const val KEY_DISTRICT = "district"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_PHONE = "phone"
        const val KEY_SEX = "sex"
        const val KEY_AGE = "age"
        const val KEY_VIP_LEVEL = "vip_level"
        const val KEY_VIP_END_TIME = "vip_endtime"
        const val KEY_COIN = "coin"
        const val KEY_FCOIN = "fcoin"
        const val KEY_WORTH_LEVEL = "worth_level"
        const val KEY_WORTH = "worth"
        const val KEY_STAMP = "stamp"
        const val KEY_REWARD_COIN = "rewardCoin"
        const val KEY_REGISTER_DATE = "registerDate"
        const val KEY_IS_SAVE_EMAIL = "issaveemail"

        @JvmStatic
        val isLoggedIn: Boolean get() = !TextUtils.isEmpty(getInstance().token)

        @JvmStatic
        val isVip: Boolean get() = getInstance().vipLevel > 0

        // Double-checked lazy singleton.
        @JvmStatic
        fun getInstance(): UserData = sInstance ?: synchronized(this) {
            // The second null check under the lock stops two threads that both saw null from each
            // building an instance. The first thread to enter assigns sInstance, and the other
            // returns that same instance.
            sInstance ?: UserData().also { sInstance = it }
        }

        /**
         * This property's default JVM getter name would be getInstance, which clashes with the
         * function above, so Java sees it as instanceOf(); Kotlin callers just use instance.
         */
        @get:JvmName("instanceOf")
        val instance: UserData get() = getInstance()

        // The who-likes-me list belongs to the signed-in account.
        fun isLoveMeVisible() = isLoggedIn

        /**
         * Reads the shared instance's flag, creating and loading that instance on first use. The
         * member property and this function have the same Java name but live on different classes,
         * so they do not clash.
         */
        fun isOpenLog() = getInstance().isOpenLog
    }
}
