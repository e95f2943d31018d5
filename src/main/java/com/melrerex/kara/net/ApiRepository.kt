/*
 * Builds the request bodies for the app's server calls and hands each one to a method of
 * HttpClient.getInstance().apiService(), returning the resulting RxJava Observable after composing
 * it with switchThread(). Most methods fill an org.json JSONObject from their arguments plus
 * values read at call time from the shared UserData and MyApplication singletons, then pass its
 * string form. The upload methods build an OkHttp multipart form instead. The class holds no state
 * of its own and is reached through ApiRepository.instance. Because org.json's put removes a key
 * whose value is null, nullable arguments are left out of the body rather than sent as JSON null.
 */
package com.melrerex.kara.net

import android.os.Build
import android.text.TextUtils
import com.melrerex.kara.analytics.attribution.InstallAttribution
import com.melrerex.kara.app.AppUtils
import com.melrerex.kara.app.MyApplication
import com.melrerex.kara.app.UserData
import com.melrerex.kara.message.voice.AgoraUtil
import com.melrerex.kara.model.AddReplyBean
import com.melrerex.kara.model.AgoraStateBean
import com.melrerex.kara.model.BuryPointsBean
import com.melrerex.kara.model.CheckOrderStateBean
import com.melrerex.kara.model.CheckStrategyBean
import com.melrerex.kara.model.CoinBean
import com.melrerex.kara.model.FollowBean
import com.melrerex.kara.model.FollowOrUnfollowBean
import com.melrerex.kara.model.GiftBean
import com.melrerex.kara.model.ImageBean
import com.melrerex.kara.model.InvitationBean
import com.melrerex.kara.model.InviteDetailBean
import com.melrerex.kara.model.LocalPersonBean
import com.melrerex.kara.model.LoginBean
import com.melrerex.kara.model.MoneyBean
import com.melrerex.kara.model.MyDataConfigBean
import com.melrerex.kara.model.MyMobileBean
import com.melrerex.kara.model.MyStatusBean
import com.melrerex.kara.model.NewOrderBean
import com.melrerex.kara.model.OrderBean
import com.melrerex.kara.model.PayTagConfigBean
import com.melrerex.kara.model.PayUrlBean
import com.melrerex.kara.model.PayWayListBean
import com.melrerex.kara.model.PayWaysBean
import com.melrerex.kara.model.RongUserInfoBean
import com.melrerex.kara.model.RtmTokenBean
import com.melrerex.kara.model.SayHelloBean
import com.melrerex.kara.model.SendGiftBean
import com.melrerex.kara.model.ShareContentBean
import com.melrerex.kara.model.SignBean
import com.melrerex.kara.model.SignLogBean
import com.melrerex.kara.model.StampBean
import com.melrerex.kara.model.StatusBean
import com.melrerex.kara.model.StatusDetailBean
import com.melrerex.kara.model.TalkBean
import com.melrerex.kara.model.UpdateUserInfoBean
import com.melrerex.kara.model.UploadHeaderBean
import com.melrerex.kara.model.UserImageResultBean
import com.melrerex.kara.model.UserPhotoAndVideoBean
import com.melrerex.kara.model.VideoAndPicBean
import com.melrerex.kara.model.ViewUserInfoBean
import com.melrerex.kara.model.VipPriceConfigBean
import com.melrerex.kara.util.DateFormats
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * The private constructor leaves SingletonHolder as the only place an instance is created.
 */
class ApiRepository private constructor() {

    /**
     * JVM class initialization runs this initializer once, so concurrent first accesses still
     * share a single ApiRepository.
     */
    private object SingletonHolder {
        val instance = ApiRepository()
    }

    companion object {

        /**
         * Filled from SingletonHolder when the companion is initialized, so every caller of
         * ApiRepository.instance gets the same object.
         */
        val instance: ApiRepository = SingletonHolder.instance

    }

    /**
     * Every request method in this class ends with compose(switchThread()). The one shared
     * IoMainTransformer instance is cast to the caller's element type. The cast is unchecked and
     * type arguments are erased at runtime, so the same object serves Observables of any T without
     * allocating a new transformer per call.
     */
    fun <T> switchThread(): ObservableTransformer<T, T> {
        @Suppress("UNCHECKED_CAST")
        return IoMainTransformer.instance as ObservableTransformer<T, T>
    }

    /**
     * op_type is fixed at 2 here, as it also is in bindPhone. If put throws a JSONException, the
     * trace is printed and the object built up to that point is still sent. The same
     * catch-and-continue pattern appears in login, getRongUserInfo, homeDynamic, oneKeyRegister,
     * getMyDataConfig, activate, uploadGeo, getLocalPersons and dateSameCity.
     */
    fun sendVerifyCode(phone: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("op_type", 2)
            jsonObject.put("phone_no", phone)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().checkCode(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Combines the credentials with device data (imei from MyApplication, Build.MODEL) and the
     * location cached in UserData. It also adds a millisecond timestamp taken at the moment of the
     * call. Location fields that are null in UserData are dropped from the body.
     */
    fun login(phone: String, pwd: String): Observable<LoginBean> {
        val jsonObject = JSONObject()
        try {
            val userData = UserData.instance
            jsonObject.run {
                put("login_name", phone)
                put("password", pwd)
                put("phone_type", "android")
                put("imei", MyApplication.instance.imei)
                put("model", Build.MODEL)
                put("latitude", userData.latitude)
                put("longitude", userData.longitude)
                put("province", userData.province)
                put("city", userData.city)
                put("district", userData.district)
                put("time", System.currentTimeMillis())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().login(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The old password goes under password and the replacement under new_password. Both are sent
     * as given, with no checks here.
     */
    fun changePassword(oldPwd: String, newPwd: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("password", oldPwd)
        jsonObject.put("new_password", newPwd)
        return HttpClient.getInstance().apiService().resetPassword(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Sends the single location string that the caller supplies.
     */
    fun checkStrategy(location: String): Observable<CheckStrategyBean> {
        val jsonObject = JSONObject()
        jsonObject.put("location", location)
        return HttpClient.getInstance().apiService().fetchCheckStrategy(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Every id other than the one fixed customer-service value is passed through unchanged as
     * person_id.
     */
    fun getRongUserInfo(rongUserId: String): Observable<RongUserInfoBean> {
        val jsonObject = JSONObject()
        try {
            // the customer-service account is looked up under a fixed person id
            jsonObject.put("person_id", if (rongUserId == "KEFU149881665023342") "6666" else rongUserId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().fetchRongUserInfo(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The body holds only rbtuser_id, taken from the argument.
     */
    fun refuseVideoSayHello(rbtUserId: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("rbtuser_id", rbtUserId)
        return HttpClient.getInstance().apiService().refuseVideoSayHello(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Sends userId from UserData alongside the address, so it uses whichever user is cached at
     * call time.
     */
    fun bindEmail(emailAddress: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("email", emailAddress)
        jsonObject.put("userId", UserData.instance.userId)
        return HttpClient.getInstance().apiService().saveEmail(jsonObject.toString()).compose(switchThread())
    }


    /**
     * The body is always the empty object {}. shareContent, sign, getPayWays, getPayWayList,
     * getMyMobile and getSignLog send the same empty body.
     */
    fun refreshMoney(): Observable<MoneyBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().refreshMoney(jsonObject.toString()).compose(switchThread())
    }

    fun shareContent(): Observable<ShareContentBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().fetchShareContent(jsonObject.toString()).compose(switchThread())
    }

    fun sign(): Observable<SignBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().sign(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The caller's points object is nested unchanged under points. User fields from UserData are
     * wrapped around it.
     */
    fun buryPoints(points: JSONObject): Observable<BuryPointsBean> {
        val userData = UserData.instance
        val jsonObject = JSONObject()
        jsonObject.put("user_id", userData.userId)
        jsonObject.put("sex", userData.sex)
        jsonObject.put("is_vip", userData.vipLevel)
        // is_newuser is 1 only when registerDate matches today's date formatted with
        // DateFormats.getDate(), and 0 otherwise. TextUtils.equals treats a null registerDate as
        // unequal to the non-null formatted date, so it gives 0.
        jsonObject.put("is_newuser", if (TextUtils.equals(userData.registerDate, DateFormats.getDate().format(Date()))) 1 else 0)
        jsonObject.put("points", points)
        // Unlike the other calls, this one builds its service from a separate base address via
        // HttpClient.url. It also sends a JSON request body made by createJsonBody rather than a
        // plain string.
        return HttpClient.getInstance().apiService(HttpClient.url("http://data.example")).uploadBuryPoints(HttpClient.getInstance().createJsonBody(jsonObject.toString())).compose(switchThread())
    }

    /**
     * Sends only person_id. The response is a FollowOrUnfollowBean.
     */
    fun follow(personId: String): Observable<FollowOrUnfollowBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        return HttpClient.getInstance().apiService().deleteIdol(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Forwards the attribution network name exactly as the caller supplies it.
     */
    fun uploadAdAttribution(networkName: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("networkName", networkName)
        return HttpClient.getInstance().apiService().adjustCallBack(jsonObject.toString()).compose(switchThread())
    }

    fun getStampList(): Observable<StampBean> {
        val jsonObject = JSONObject()
        val country = UserData.instance.countryCode
        // TextUtils.isEmpty covers both null and "", so either one falls back to the fixed country
        // code. For example, countryCode "" is sent as that code, not as an empty string.
        jsonObject.put("country", if (TextUtils.isEmpty(country)) "IND" else country)
        return HttpClient.getInstance().apiService().confirmStamp(jsonObject.toString()).compose(switchThread())
    }

    fun getPayWays(): Observable<PayWaysBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().fetchPayWays(jsonObject.toString()).compose(switchThread())
    }

    /**
     * return_url is a fixed literal, shared with createVipOrder and buyVip.
     */
    fun rechargeStamp(stampId: Long, wayToPay: Int): Observable<NewOrderBean> {
        val jsonObject = JSONObject()
        jsonObject.put("stamp_id", stampId)
        jsonObject.put("way_to_pay", wayToPay)
        jsonObject.put("return_url", "https://payh5.android")
        return HttpClient.getInstance().apiService().rechargeStamp(jsonObject.toString()).compose(switchThread())
    }

    fun getPayWayList(): Observable<PayWayListBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().fetchPayWayListV2(jsonObject.toString()).compose(switchThread())
    }

    /**
     * page and size come from the caller. Location fields come from UserData, and any that are
     * null are left out.
     */
    fun homeDynamic(page: Int, size: Int): Observable<StatusBean> {
        val jsonObject = JSONObject()
        try {
            val userData = UserData.instance
            jsonObject.run {
                put("page", page)
                put("size", size)
                put("longitude", userData.longitude)
                put("latitude", userData.latitude)
                put("province", userData.province)
                put("city", userData.city)
                put("district", userData.district)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().fetchHomeDynamic(jsonObject.toString()).compose(switchThread())
    }

    fun getMyMobile(): Observable<MyMobileBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().fetchMyMobile(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Builds the registration body from device, location and profile data.
     * InstallAttribution.networkName is included only when it is non-empty.
     */
    fun oneKeyRegister(name: String, sex: Int, age: String): Observable<LoginBean> {
        val jsonObject = JSONObject()
        try {
            val userData = UserData.instance
            jsonObject.run {
                put("register_type", 2)
                put("phone_type", "android")
                put("imei", MyApplication.instance.imei)
                put("time", System.currentTimeMillis())
                put("longitude", userData.longitude)
                put("latitude", userData.latitude)
                // Only a null countryCode is replaced by the fixed default. An empty string is
                // sent as "". This differs from getStampList, which also replaces "".
                userData.countryCode.let {
                    put("country", it ?: "IND")
                }
                put("province", userData.province)
                put("city", userData.city)
                put("district", userData.district)
                put("channel", AppUtils.getChannel())
                // time is put a second time. The later put replaces the earlier value under the
                // same key, so the body carries one time field.
                put("time", System.currentTimeMillis())
                put("user_name", name)
                put("sex", sex)
                put("birthday", age)
                if (!TextUtils.isEmpty(InstallAttribution.networkName)) {
                    put("networkName", InstallAttribution.networkName)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().register(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Sends only person_id. The response is a FollowOrUnfollowBean.
     */
    fun unfollow(personId: String): Observable<FollowOrUnfollowBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        return HttpClient.getInstance().apiService().addIdol(jsonObject.toString()).compose(switchThread())
    }

    /**
     * personId is a Long here, while follow and unfollow take it as a String.
     */
    fun getUserInfo(personId: Long): Observable<ViewUserInfoBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        return HttpClient.getInstance().apiService().viewUserInfo(jsonObject.toString()).compose(switchThread())
    }

    fun getSignLog(): Observable<SignLogBean> {
        val jsonObject = JSONObject()
        return HttpClient.getInstance().apiService().fetchSignLog(jsonObject.toString()).compose(switchThread())
    }

    /**
     * sex is the current user's sex from UserData, and hello_usersex is the target's sex passed
     * in. op_type 1 distinguishes this call from refuseSayHello, which uses the same sendSayHello
     * endpoint with op_type 2.
     */
    fun sayHello(userId: String, sex: String, helloStep: Int): Observable<SayHelloBean> {
        val jsonObject = JSONObject()
        jsonObject.put("sex", UserData.instance.sex)
        jsonObject.put("hello_userid", userId)
        jsonObject.put("hello_usersex", sex)
        jsonObject.put("hello_step", helloStep)
        jsonObject.put("op_type", 1)
        return HttpClient.getInstance().apiService().sendSayHello(jsonObject.toString()).compose(switchThread())
    }

    fun feedback(content: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        return HttpClient.getInstance().apiService().sendFeedback(jsonObject.toString()).compose(switchThread())
    }

    /**
     * isClientPay is always 1. The order goes to rechargeYb, while buyVip posts similar fields to
     * buyVip.
     */
    fun createVipOrder(payTagId: Long, wayToPay: Int): Observable<NewOrderBean> {
        val jsonObject = JSONObject()
        jsonObject.put("isClientPay", 1)
        jsonObject.put("pay_tag_id", payTagId)
        jsonObject.put("way_to_pay", wayToPay)
        jsonObject.put("return_url", "https://payh5.android")
        return HttpClient.getInstance().apiService().rechargeYb(jsonObject.toString()).compose(switchThread())
    }

    /**
     * showpri is passed through as the only field.
     */
    fun getVipPriceConfig(showpri: Int): Observable<VipPriceConfigBean> {
        val jsonObject = JSONObject()
        jsonObject.put("showpri", showpri)
        return HttpClient.getInstance().apiService().fetchVipPriceConfig(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The referral fields are sent only when MyApplication.openConversationTargetId is non-empty and type is not
     * -1. isopter is added only when isOperatePck is 1, and any other value leaves it out.
     */
    fun getMyDataConfig(type: Int, isOperatePck: Int): Observable<MyDataConfigBean> {
        val jsonObject = JSONObject()
        try {
            when {
                !TextUtils.isEmpty(MyApplication.openConversationTargetId) && type != -1 -> {
                    jsonObject.put("because_who_user_id", MyApplication.openConversationTargetId)
                    jsonObject.put("type", type)
                }
            }
            when {
                isOperatePck == 1 -> {
                    jsonObject.put("isopter", 1)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // When neither condition holds, the body sent is {}.
        return HttpClient.getInstance().apiService().fetchMyDataConfig(jsonObject.toString()).compose(switchThread())
    }

    /**
     * resultCode is fixed to "1" here. uploadPayErrorStatus posts to the same verifyGooglePay
     * endpoint with a resultCode chosen by the caller. Null orderNo, orderJson or signature values
     * are dropped from the body.
     */
    fun checkInAppOrderState(orderNo: String?, orderJson: String?, signature: String?): Observable<CheckOrderStateBean> {
        val jsonObject = JSONObject()
        jsonObject.put("resultCode", "1")
        jsonObject.put("orderId", orderNo)
        jsonObject.put("orderJson", orderJson)
        jsonObject.put("signature", signature)
        return HttpClient.getInstance().apiService().verifyGooglePay(jsonObject.toString()).compose(switchThread())
    }

    /**
     * All three values may be null, and each null one is omitted. For example,
     * uploadPayErrorStatus("2", null, "msg") sends only resultCode and errorStr.
     */
    fun uploadPayErrorStatus(resultCode: String?, orderId: String?, errorStr: String?): Observable<CheckOrderStateBean> {
        val jsonObject = JSONObject()
        jsonObject.put("resultCode", resultCode)
        jsonObject.put("orderId", orderId)
        jsonObject.put("errorStr", errorStr)
        return HttpClient.getInstance().apiService().verifyGooglePay(jsonObject.toString()).compose(switchThread())
    }

    /**
     * A null dynamicId drops dynamic_id, so only person_id and the location fields are sent.
     */
    fun getMyDynamic(dynamicId: String?, personId: String): Observable<MyStatusBean> {
        val userData = UserData.instance
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        jsonObject.put("dynamic_id", dynamicId)
        jsonObject.put("longitude", userData.longitude)
        jsonObject.put("latitude", userData.latitude)
        jsonObject.put("province", userData.province)
        jsonObject.put("city", userData.city)
        return HttpClient.getInstance().apiService().fetchMyStatus(jsonObject.toString()).compose(switchThread())
    }

    fun syncImage(file: File): Observable<UserImageResultBean> {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val fileRQ = RequestBody.create(MediaType.parse("image/*"), file)
        multipartBodyBuilder.addFormDataPart("myFile", file.name, fileRQ)
        multipartBodyBuilder.addFormDataPart("user_id", UserData.instance.userId.toString())
        multipartBodyBuilder.addFormDataPart("token", UserData.instance.token.toString())
        multipartBodyBuilder.addFormDataPart("type", "0")
        multipartBodyBuilder.addFormDataPart("rotate", "0")
        multipartBodyBuilder.addFormDataPart("cutposition", "0")
        multipartBodyBuilder.addFormDataPart("outputQuality", "1")
        multipartBodyBuilder.addFormDataPart("img_width", "1")
        multipartBodyBuilder.addFormDataPart("img_height", "1")
        // ver, plat, appid, appver and funver are constant strings repeated in every multipart
        // upload in this class. Any change to them needs to be made in each of the four upload
        // methods.
        multipartBodyBuilder.addFormDataPart("ver", "3.3")
        multipartBodyBuilder.addFormDataPart("plat", "android")
        multipartBodyBuilder.addFormDataPart("appid", "1")
        multipartBodyBuilder.addFormDataPart("fromchannel", AppUtils.getChannel())
        multipartBodyBuilder.addFormDataPart("appver", "7108")
        multipartBodyBuilder.addFormDataPart("funver", "451")
        val requestBody = multipartBodyBuilder.build()
        return HttpClient.getInstance().apiService().uploadPov(requestBody).compose(switchThread())
    }

    /**
     * The imei is taken from the argument rather than from MyApplication.instance.imei, which
     * login and oneKeyRegister read.
     */
    fun activate(imei: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("imei", imei)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().activate(jsonObject.toString()).compose(switchThread())
    }

    /**
     * latitude and longitude are non-null strings and are always sent. A null province, city or
     * district is omitted.
     */
    fun uploadGeo(latitude: String, longitude: String, province: String?, city: String?, district: String?): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("latitude", latitude)
            jsonObject.put("longitude", longitude)
            jsonObject.put("province", province)
            jsonObject.put("city", city)
            jsonObject.put("district", district)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().uploadGeo(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Shares the publishDynamic endpoint with publishDynamic. It differs only in reading image
     * metadata from UserImageResultBean.video_pic and in the extra zero size puts below.
     */
    fun publishSyncedDynamic(content: String, type: Int, fileName: String?, sync: Int, topicList: ArrayList<String>, imgWidth: Double?, imgHeight: Double?, imgFileList: ArrayList<UserImageResultBean>?): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        val userData = UserData.instance
        jsonObject.put("province", userData.province)
        jsonObject.put("city", userData.city)
        jsonObject.put("district", userData.district)
        jsonObject.put("longitude", userData.longitude)
        jsonObject.put("latitude", userData.latitude)
        jsonObject.put("content", content)
        jsonObject.put("type", type)
        jsonObject.put("file_name", fileName)
        jsonObject.put("sync", sync)
        // These zeros are replaced by imgWidth and imgHeight a few lines later. When either
        // argument is null, that put removes the key entirely, so the body has no size field at
        // all rather than 0.
        jsonObject.put("img_width", 0)
        jsonObject.put("img_height", 0)
        val topicArray = JSONArray()
        topicList.let {
            for (index in it.indices) {
                topicArray.put(it[index])
            }
        }
        jsonObject.put("topic_content", topicArray)
        jsonObject.put("img_width", imgWidth)
        jsonObject.put("img_height", imgHeight)
        // img_file_list is added only for a non-empty list. Null and empty lists both leave the
        // key out.
        if (!imgFileList.isNullOrEmpty()) {
            val files = JSONArray()
            imgFileList.let {
                for (index in it.indices) {
                    val img = JSONObject()
                    img.put("file_name", it[index].video_pic.file_name)
                    img.put("img_width", it[index].video_pic.fileWidth)
                    img.put("img_height", it[index].video_pic.fileHeight)
                    files.put(img)
                }
            }
            jsonObject.put("img_file_list", files)
        }
        return HttpClient.getInstance().apiService().publishDynamic(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Unlike most methods here, null city values are mapped to "", so city and query_city are
     * always present.
     */
    fun getLocalPersons(timeMark: Int, queryCity: String?, sex: Int, time: Int, queryType: Int): Observable<LocalPersonBean> {
        val jsonObject = JSONObject()
        try {
            val userData = UserData.instance
            jsonObject.put("longitude", userData.longitude)
            jsonObject.put("latitude", userData.latitude)
            jsonObject.put("city", userData.city ?: "")
            jsonObject.put("query_city", queryCity ?: "")
            jsonObject.put("time_mark", timeMark)
            jsonObject.put("sex", sex)
            jsonObject.put("time", time)
            // queryType goes out as a string, while sex, time and time_mark stay numeric.
            jsonObject.put("queryType", queryType.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().fetchActivePerson(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Pairs the cached token with the talk account from AgoraUtil.getTalkAccount(). Both are read
     * at call time.
     */
    fun getRtmToken(): Observable<RtmTokenBean> {
        val jsonObject = JSONObject()
        jsonObject.put("token", UserData.instance.token.toString())
        jsonObject.put("agora_id", AgoraUtil.getTalkAccount())
        return HttpClient.getInstance().apiService().fetchRtmToken(jsonObject.toString()).compose(switchThread())
    }

    /**
     * All filters come from the caller. Only the location fields come from UserData.
     */
    fun dateSameCity(page: Int, queryCity: String, sex: Int, time: Int, money: Int, dateTypeId: Int): Observable<InvitationBean> {
        val jsonObject = JSONObject()
        try {
            val userData = UserData.instance
            jsonObject.run {
                put("page", page)
                put("query_city", queryCity)
                put("province", userData.province)
                put("city", userData.city)
                put("district", userData.district)
                put("longitude", userData.longitude)
                put("latitude", userData.latitude)
                put("sex", sex)
                put("time", time)
                put("money", money)
                put("date_type_id", dateTypeId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return HttpClient.getInstance().apiService().fetchSameCityInvitation(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The caller chooses pic_page here, whereas findImageByUserId always asks for page 0 through a
     * different endpoint.
     */
    fun getPhotoAndVideo(personId: Long, picPage: Int): Observable<VideoAndPicBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        jsonObject.put("pic_page", picPage)
        return HttpClient.getInstance().apiService().fetchVideoAndPics(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The form layout is a subset of syncImage's: the file part, user_id, token, a fixed
     * outputQuality of 1 and the shared constant fields.
     */
    fun uploadHeadPortrait(file: File): Observable<UploadHeaderBean> {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val fileRQ = RequestBody.create(MediaType.parse("image/*"), file)
        multipartBodyBuilder.addFormDataPart("myFile", file.name, fileRQ)
        multipartBodyBuilder.addFormDataPart("user_id", UserData.instance.userId.toString())
        multipartBodyBuilder.addFormDataPart("token", UserData.instance.token.toString())
        multipartBodyBuilder.addFormDataPart("outputQuality", 1.toString())
        multipartBodyBuilder.addFormDataPart("ver", "3.3")
        multipartBodyBuilder.addFormDataPart("plat", "android")
        multipartBodyBuilder.addFormDataPart("appid", "1")
        multipartBodyBuilder.addFormDataPart("fromchannel", AppUtils.getChannel())
        multipartBodyBuilder.addFormDataPart("appver", "7108")
        multipartBodyBuilder.addFormDataPart("funver", "451")
        val requestBody = multipartBodyBuilder.build()
        return HttpClient.getInstance().apiService().uploadHeadPortrait(requestBody).compose(switchThread())
    }

    /**
     * op_type 2 marks a refusal on the same endpoint that sayHello uses. Null optionId or strategyType
     * values are left out.
     */
    fun refuseSayHello(helloUserId: String?, optionId: Long?, strategyType: Int?): Observable<SayHelloBean> {
        val jsonObject = JSONObject()
        // A null helloUserId is also dropped, leaving only op_type and any other non-null fields.
        jsonObject.put("hello_userid", helloUserId)
        jsonObject.put("a_id", optionId)
        jsonObject.put("op_type", 2)
        jsonObject.put("strategy_type", strategyType)
        return HttpClient.getInstance().apiService().sendSayHello(jsonObject.toString()).compose(switchThread())
    }

    /**
     * marker is sent as a JSON boolean, not as 0/1.
     */
    fun getDateDetail(dateId: Long, marker: Boolean): Observable<InviteDetailBean> {
        val jsonObject = JSONObject()
        jsonObject.put("latitude", UserData.instance.latitude)
        jsonObject.put("longitude", UserData.instance.longitude)
        jsonObject.put("date_id", dateId)
        jsonObject.put("marker", marker)
        return HttpClient.getInstance().apiService().fetchInviteDetail(jsonObject.toString()).compose(switchThread())
    }

    fun getCoinList(): Observable<CoinBean> {
        val jsonObject = JSONObject()
        // If countryCode is null the country key is removed, so no default is applied here, unlike
        // getStampList.
        jsonObject.put("country", UserData.instance.countryCode)
        return HttpClient.getInstance().apiService().fetchPayTagList(jsonObject.toString()).compose(switchThread())
    }

    /**
     * date_id is always sent. The text and audio fields are added only when non-empty, checked
     * with TextUtils.isEmpty.
     */
    fun addReply(dateId: Long, message: String?, audioUrl: String?, audioLength: String?, giftId: Long?, isAnonymous: Int?): Observable<AddReplyBean> {
        val jsonObject = JSONObject()
        jsonObject.put("date_id", dateId)
        if (!TextUtils.isEmpty(message)) {
            jsonObject.put("message", message)
        }
        if (!TextUtils.isEmpty(audioUrl)) {
            jsonObject.put("audio_url", audioUrl)
        }
        if (!TextUtils.isEmpty(audioLength)) {
            jsonObject.put("audio_length", audioLength)
        }
        // Gift fields are skipped only when giftId is exactly 0. With giftId 7 both fields are
        // sent. With giftId null the put drops gift_goodsid, but is_anonymous is still sent if it
        // is non-null.
        if (giftId == null || giftId != 0L) {
            jsonObject.put("gift_goodsid", giftId)
            jsonObject.put("is_anonymous", isAnonymous)
        }
        return HttpClient.getInstance().apiService().addReply(jsonObject.toString()).compose(switchThread())
    }

    fun findImageByUserId(personId: Long): Observable<UserPhotoAndVideoBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        // The page is fixed at 0, so only the first page is ever requested through this method.
        jsonObject.put("pic_page", 0)
        return HttpClient.getInstance().apiService().fetchUserPhotoAndVideo(jsonObject.toString()).compose(switchThread())
    }

    fun bindPhone(phone: String, code: String?, pwd: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("op_type", 2)
        // login_name is a constant literal, not a value from the arguments. The real identifiers
        // are phone_no and password.
        jsonObject.put("login_name", "从本地去取")
        jsonObject.put("phone_no", phone)
        jsonObject.put("code", code)
        jsonObject.put("password", pwd)
        return HttpClient.getInstance().apiService().fixPassword(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The response is an OrderBean, whereas createVipOrder returns a NewOrderBean.
     */
    fun buyVip(payTagId: Long, phoneNum: String?, wayToPay: Int, couponId: Long): Observable<OrderBean> {
        val jsonObject = JSONObject()
        jsonObject.put("isClientPay", 1)
        jsonObject.put("pay_tag_id", payTagId)
        jsonObject.put("phone_num", phoneNum)
        jsonObject.put("way_to_pay", wayToPay)
        // -1 marks "no coupon", and then user_cashcoupon_id is left out. Any other value,
        // including 0, is sent.
        if (couponId != -1L) {
            jsonObject.put("user_cashcoupon_id", couponId)
        }
        jsonObject.put("return_url", "https://payh5.android")
        return HttpClient.getInstance().apiService().buyVip(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Keys are camelCase here, unlike the snake_case used by most other bodies in this class.
     */
    fun getDokyOrder(payTagId: Long, payType: Long, isSubscribe: Int): Observable<NewOrderBean> {
        val jsonObject = JSONObject()
        jsonObject.put("payTagId", payTagId)
        jsonObject.put("payType", payType)
        jsonObject.put("isSubscribe", isSubscribe)
        return HttpClient.getInstance().apiService().fetchDokypayInfo(jsonObject.toString()).compose(switchThread())
    }

    /**
     * A null outTradeNo drops out_trade_no, leaving only pay_type.
     */
    fun queryOrderState(payType: String, outTradeNo: String?): Observable<CheckOrderStateBean> {
        val jsonObject = JSONObject()
        jsonObject.put("pay_type", payType)
        jsonObject.put("out_trade_no", outTradeNo)
        return HttpClient.getInstance().apiService().checkOrderState(jsonObject.toString()).compose(switchThread())
    }

    /**
     * is_before_vip is sent as a JSON boolean.
     */
    fun getPayTagConfig(isBeforeVip: Boolean): Observable<PayTagConfigBean> {
        val jsonObject = JSONObject()
        jsonObject.put("is_before_vip", isBeforeVip)
        return HttpClient.getInstance().apiService().fetchPayTagConfig(jsonObject.toString()).compose(switchThread())
    }

    /**
     * page is passed as a string, not a number.
     */
    fun myContacts(personId: String, page: String, followStatus: Int): Observable<FollowBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        jsonObject.put("page", page)
        jsonObject.put("follow_status", followStatus)
        return HttpClient.getInstance().apiService().fetchContacts(jsonObject.toString()).compose(switchThread())
    }

    /**
     * The meaning of type is left to the caller and the server. It is forwarded unchanged.
     */
    fun dynamicLike(dynamicId: Long, type: Int): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("dynamic_id", dynamicId)
        jsonObject.put("type", type)
        return HttpClient.getInstance().apiService().likeDynamic(jsonObject.toString()).compose(switchThread())
    }

    fun getDynamicDetail(dynamicId: Long): Observable<StatusDetailBean> {
        val jsonObject = JSONObject()
        jsonObject.put("dynamic_id", dynamicId)
        jsonObject.put("is_detail", true)
        // dynamic_id is put twice with the same value. The second put only replaces the first, so
        // the body carries one dynamic_id.
        jsonObject.put("dynamic_id", dynamicId)
        jsonObject.put("longitude", UserData.instance.longitude)
        jsonObject.put("latitude", UserData.instance.latitude)
        return HttpClient.getInstance().apiService().fetchStatusDetail(jsonObject.toString()).compose(switchThread())
    }

    /**
     * backUserId is non-null, so back_user_id is always sent, even as an empty string.
     */
    fun dynamicComment(dynamicId: Long, content: String, backUserId: String): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        jsonObject.put("dynamic_id", dynamicId)
        jsonObject.put("content", content)
        jsonObject.put("back_user_id", backUserId)
        return HttpClient.getInstance().apiService().commentDynamic(jsonObject.toString()).compose(switchThread())
    }

    fun uploadImage(file: File, type: Int, rotate: Double?, cutPosition: String?, outputQuality: Int?, imgWidth: Double?, imgHeight: Double?): Observable<ImageBean> {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // types 1 and 2 are videos, 0, 3 and 4 are images
        val fileRQ = RequestBody.create(MediaType.parse(
                when (type) {
                    0 -> {
                        "image/*"
                    }

                    1, 2 -> {
                        "video/*"
                    }

                    3, 4 -> {
                        "image/*"
                    }

                    else -> {
                        ""
                    }
                }), file)
        // For a type outside 0 to 4 the media-type text is empty. OkHttp's MediaType.parse returns
        // null for it, so the file part is created without a content type.
        multipartBodyBuilder.addFormDataPart("myFile", file.name, fileRQ)
        multipartBodyBuilder.addFormDataPart("user_id", UserData.instance.userId.toString())
        multipartBodyBuilder.addFormDataPart("token", UserData.instance.token.toString())
        multipartBodyBuilder.addFormDataPart("type", type.toString())
        // Each optional argument becomes a form part only when non-null. For example,
        // uploadImage(f, 0, null, null, 1, null, null) sends outputQuality but no rotate,
        // cutposition, img_width or img_height parts.
        rotate?.let { multipartBodyBuilder.addFormDataPart("rotate", rotate.toString()) }
        cutPosition.let { if (cutPosition != null) multipartBodyBuilder.addFormDataPart("cutposition", cutPosition) }
        outputQuality?.let { multipartBodyBuilder.addFormDataPart("outputQuality", outputQuality.toString()) }
        imgWidth?.let { multipartBodyBuilder.addFormDataPart("img_width", imgWidth.toString()) }
        imgHeight?.let { multipartBodyBuilder.addFormDataPart("img_height", imgHeight.toString()) }
        multipartBodyBuilder.addFormDataPart("ver", "3.3")
        multipartBodyBuilder.addFormDataPart("plat", "android")
        multipartBodyBuilder.addFormDataPart("appid", "1")
        multipartBodyBuilder.addFormDataPart("fromchannel", AppUtils.getChannel())
        multipartBodyBuilder.addFormDataPart("appver", "7108")
        multipartBodyBuilder.addFormDataPart("funver", "451")
        val requestBody = multipartBodyBuilder.build()
        return HttpClient.getInstance().apiService().uploadPovImage(requestBody).compose(switchThread())
    }

    /**
     * Posts to the same endpoint as publishSyncedDynamic. Here the image metadata comes from
     * ImageBean.VideoPicBean's file_name, width and height.
     */
    fun publishDynamic(content: String, type: Int, fileName: String?, sync: Int, topicList: ArrayList<String>, imgWidth: Double?, imgHeight: Double?, imgFileList: ArrayList<ImageBean.VideoPicBean>?): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        val userData = UserData.instance
        jsonObject.put("province", userData.province)
        jsonObject.put("city", userData.city)
        jsonObject.put("district", userData.district)
        jsonObject.put("longitude", userData.longitude)
        jsonObject.put("latitude", userData.latitude)
        jsonObject.put("content", content)
        jsonObject.put("type", type)
        jsonObject.put("file_name", fileName)
        jsonObject.put("sync", sync)
        val topicArray = JSONArray()
        topicList.let {
            for (index in it.indices) {
                topicArray.put(it[index])
            }
        }
        jsonObject.put("topic_content", topicArray)
        // A null imgWidth or imgHeight removes the key, and there is no zero fallback as
        // publishSyncedDynamic has.
        jsonObject.put("img_width", imgWidth)
        jsonObject.put("img_height", imgHeight)
        if (!imgFileList.isNullOrEmpty()) {
            val files = JSONArray()
            imgFileList.let {
                for (index in it.indices) {
                    val img = JSONObject()
                    img.put("file_name", it[index].file_name)
                    img.put("img_width", it[index].width)
                    img.put("img_height", it[index].height)
                    files.put(img)
                }
            }
            jsonObject.put("img_file_list", files)
        }
        return HttpClient.getInstance().apiService().publishDynamic(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Only user_name and sex are always present. Every nullable profile field that is null is
     * omitted, so a partial update sends just the fields the caller filled.
     */
    fun updateUserInfo(userName: String, sex: Int, birthday: String?, signature: String?, emotionalState: Int?, temperament: Int?, height: Int?, weight: Int?, job: String?, province: String?, city: String?, hobby: String?, dateAddress: String?): Observable<UpdateUserInfoBean> {
        val jsonObject = JSONObject()
        jsonObject.put("user_name", userName) // 昵称
        jsonObject.put("sex", sex)
        jsonObject.put("birthday", birthday)
        jsonObject.put("signature", signature) // 签名
        jsonObject.put("emotional_state", emotionalState)
        jsonObject.put("temperament", temperament)
        jsonObject.put("height", height) // 身高
        jsonObject.put("weight", weight) // 体重
        jsonObject.put("job", job) // 工作
        jsonObject.put("province", province)
        jsonObject.put("city", city)
        jsonObject.put("hobby", hobby) // 兴趣
        jsonObject.put("date_address", dateAddress)
        return HttpClient.getInstance().apiService().updateUserInfo(jsonObject.toString()).compose(switchThread())
    }

    /**
     * All three values are forwarded unchanged to the talk endpoint.
     */
    fun getTalkInfo(personId: Long, talkType: Int, isAuto: Int): Observable<TalkBean> {
        val jsonObject = JSONObject()
        jsonObject.put("person_id", personId)
        jsonObject.put("talk_type", talkType)
        jsonObject.put("is_auto", isAuto)
        return HttpClient.getInstance().apiService().talk(jsonObject.toString()).compose(switchThread())
    }

    /**
     * Which fields are sent depends on opType and agoraState. opType 1 sends only op_type and
     * agora_timestamp. opType 2 with state 1 adds agora_state and is_auto. opType 2 with state 4
     * also adds agora_duration. opType 2 with state 3 adds only agora_state.
     */
    fun submitAgoraState(opType: Int, agoraState: Int, agoraTimestamp: Long, agoraDuration: Int, isAuto: Int): Observable<AgoraStateBean> {
        val jsonObject = JSONObject()
        jsonObject.put("op_type", opType)
        if (opType == 2) {
            jsonObject.put("agora_state", agoraState)
        }
        jsonObject.put("agora_timestamp", agoraTimestamp)
        if (opType == 2 && agoraState == 4) {
            jsonObject.put("agora_duration", agoraDuration)
        }
        if (opType == 2 && (agoraState == 1 || agoraState == 4)) {
            jsonObject.put("is_auto", isAuto)
        }
        return HttpClient.getInstance().apiService().fetchAgoraState(jsonObject.toString()).compose(switchThread())
    }

    /**
     * video_id is always an empty array. pic_id holds the given ids in order, and an empty list
     * yields an empty array, not a missing key.
     */
    fun deletePhotoAndVideo(picIds: ArrayList<String>): Observable<BaseResponse> {
        val jsonObject = JSONObject()
        val picIdArray = JSONArray()
        if (picIds.isNotEmpty()) {
            picIds.forEach {
                picIdArray.put(it)
            }
        }
        jsonObject.put("video_id", JSONArray())
        jsonObject.put("pic_id", picIdArray)
        return HttpClient.getInstance().apiService().deleteVideoOrPhoto(jsonObject.toString()).compose(switchThread())
    }

    /**
     * A null city in UserData drops the city key, leaving only type.
     */
    fun getGiftList(type: Int): Observable<GiftBean> {
        val jsonObject = JSONObject()
        jsonObject.put("city", UserData.instance.city)
        jsonObject.put("type", type)
        return HttpClient.getInstance().apiService().fetchGiftConfig(jsonObject.toString()).compose(switchThread())
    }

    /**
     * A null parttimeAgoraChannel omits parttime_agora_channel.
     */
    fun sendGift(virtualId: Long, parttimeAgoraChannel: String?, presentId: Int): Observable<SendGiftBean> {
        val jsonObject = JSONObject()
        jsonObject.put("virtual_id", virtualId)
        jsonObject.put("parttime_agora_channel", parttimeAgoraChannel)
        jsonObject.put("present_id", presentId)
        return HttpClient.getInstance().apiService().sendGift(jsonObject.toString()).compose(switchThread())
    }

    fun uploadLogFile(file: File): Observable<BaseResponse> {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The log is sent as application/octet-stream under the part name logFile, not myFile as
        // in the image uploads.
        val fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        multipartBodyBuilder.addFormDataPart("logFile", file.name, fileRQ)
        multipartBodyBuilder.addFormDataPart("user_id", UserData.instance.userId.toString())
        multipartBodyBuilder.addFormDataPart("token", UserData.instance.token.toString())
        multipartBodyBuilder.addFormDataPart("ver", "3.3")
        multipartBodyBuilder.addFormDataPart("plat", "android")
        multipartBodyBuilder.addFormDataPart("appid", "1")
        multipartBodyBuilder.addFormDataPart("fromchannel", AppUtils.getChannel())
        multipartBodyBuilder.addFormDataPart("appver", "7108")
        multipartBodyBuilder.addFormDataPart("funver", "451")
        val requestBody = multipartBodyBuilder.build()
        return HttpClient.getInstance().apiService().uploadLog(requestBody).compose(switchThread())
    }

    /**
     * userId and token are put in the JSON body itself. Each is dropped if null in UserData.
     */
    fun getH5Url(payType: Int, payTagId: Int, isSubscribe: Int, orderType: Int, payWay: Int): Observable<PayUrlBean> {
        val jsonObject = JSONObject()
        jsonObject.put("userId", UserData.instance.userId)
        jsonObject.put("token", UserData.instance.token)
        jsonObject.put("payType", payType)
        jsonObject.put("payTagId", payTagId)
        jsonObject.put("isSubscribe", isSubscribe)
        jsonObject.put("orderType", orderType)
        jsonObject.put("payWay", payWay)
        return HttpClient.getInstance().apiService().getOrder(jsonObject.toString()).compose(switchThread())
    }

}
