/*
 * Declares the app's HTTP endpoints for Retrofit: every method is a POST whose reply Gson decodes
 * into the named model type. Each method returns an RxJava Observable that sends the request only
 * when subscribed, and again on each new subscription. Most methods send one form-encoded field,
 * jsonData, whose value is a JSON string built by the caller and URL-encoded by Retrofit; the
 * methods taking a RequestBody send it as given. HttpClient builds and caches the implementation,
 * and IoMainTransformer moves these Observables onto the IO scheduler and back to the main thread.
 */
package com.melrerex.kara.net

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
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segments the base URL carries. A reply with a non-2xx status reaches subscribers
 * as an HttpException through onError, not as a decoded bean.
 */
interface ApiService {
    /**
     * Returns LoginBean, the same type as login, so one code path can read the reply of a
     * registration or a sign-in.
     */
    @FormUrlEncoded
    @POST("/regist")
    fun register(@Field("jsonData") jsonData: String): Observable<LoginBean>

    /**
     * Typed as BaseResponse, so only ret and msg are read from the reply and Gson ignores any
     * other fields; every endpoint typed BaseResponse below behaves the same way.
     */
    @FormUrlEncoded
    @POST("/activate")
    fun activate(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/login")
    fun login(@Field("jsonData") jsonData: String): Observable<LoginBean>

    @FormUrlEncoded
    @POST("/system/city/strategy")
    fun fetchCheckStrategy(@Field("jsonData") jsonData: String): Observable<CheckStrategyBean>

    /**
     * Shares FollowOrUnfollowBean with addIdol, so removing and adding decode into one model and
     * can share a handler.
     */
    @FormUrlEncoded
    @POST("/delIdol")
    fun deleteIdol(@Field("jsonData") jsonData: String): Observable<FollowOrUnfollowBean>

    @FormUrlEncoded
    @POST("/addIdol")
    fun addIdol(@Field("jsonData") jsonData: String): Observable<FollowOrUnfollowBean>

    /**
     * The qualified name points at the same FollowBean that is imported above, so the
     * qualification changes nothing.
     */
    @FormUrlEncoded
    @POST("/my_contacts")
    fun fetchContacts(@Field("jsonData") jsonData: String): Observable<com.melrerex.kara.model.FollowBean>

    /**
     * 查看他人信息界面
     * */
    @FormUrlEncoded
    @POST("/viewUserInfo")
    fun viewUserInfo(@Field("jsonData") jsonData: String): Observable<ViewUserInfoBean>

    /**
     * 不聊了，不要视频
     * */
    @FormUrlEncoded
    @POST("/refusedvideo_sayhello")
    fun refuseVideoSayHello(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/talk")
    fun talk(@Field("jsonData") jsonData: String): Observable<TalkBean>

    /**
     * 打招呼
     * */
    @FormUrlEncoded
    @POST("/sayhello")
    fun sendSayHello(@Field("jsonData") jsonData: String): Observable<SayHelloBean>

    /**
     * The item to delete can only travel inside jsonData, since there is no other parameter, and
     * the reply carries just ret and msg.
     */
    @FormUrlEncoded
    @POST("/delVideoOrPhoto")
    fun deleteVideoOrPhoto(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    /**
     * This method and fetchVideoAndPics both post to /myPhotoAndVideo. Retrofit decodes whatever
     * comes back into the declared type, so choosing a method only chooses UserPhotoAndVideoBean
     * or VideoAndPicBean as the model.
     */
    @FormUrlEncoded
    @POST("/myPhotoAndVideo")
    fun fetchUserPhotoAndVideo(@Field("jsonData") jsonData: String): Observable<UserPhotoAndVideoBean>

    @FormUrlEncoded
    @POST("/myPhotoAndVideo")
    fun fetchVideoAndPics(@Field("jsonData") jsonData: String): Observable<VideoAndPicBean>

    /**
     * Takes a finished RequestBody and has no form or multipart annotation, so the content type
     * and any parts come entirely from the body the caller builds.
     */
    @POST("/uploadHeadPortrait")
    fun uploadHeadPortrait(@Body body: RequestBody): Observable<UploadHeaderBean>

    /**
     * Same /dynamic/dynamic_POV endpoint as uploadPovImage; the two differ only in decoding the
     * reply as UserImageResultBean or ImageBean.
     */
    @POST("/dynamic/dynamic_POV")
    fun uploadPov(@Body body: RequestBody): Observable<UserImageResultBean>

    @POST("/dynamic/dynamic_POV")
    fun uploadPovImage(@Body body: RequestBody): Observable<ImageBean>

    @FormUrlEncoded
    @POST("/fixPWD")
    fun fixPassword(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/updUserInfo")
    fun updateUserInfo(@Field("jsonData") jsonData: String): Observable<UpdateUserInfoBean>

    @FormUrlEncoded
    @POST("/newpassword")
    fun resetPassword(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/checkcode")
    fun checkCode(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/user/emailSave")
    fun saveEmail(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    /**
     * Signing and reading the sign log are separate calls with separate models, SignBean and
     * SignLogBean.
     */
    @FormUrlEncoded
    @POST("/daysign")
    fun sign(@Field("jsonData") jsonData: String): Observable<SignBean>

    @FormUrlEncoded
    @POST("/daysignlog")
    fun fetchSignLog(@Field("jsonData") jsonData: String): Observable<SignLogBean>

    @FormUrlEncoded
    @POST("/system/feedback")
    fun sendFeedback(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/system/sharecontent")
    fun fetchShareContent(@Field("jsonData") jsonData: String): Observable<ShareContentBean>

    /**
     * The home feed, the user's own posts and single-post detail use three distinct models:
     * StatusBean here, MyStatusBean from fetchMyStatus and StatusDetailBean from
     * fetchStatusDetail.
     */
    @FormUrlEncoded
    @POST("/home_dynamic")
    fun fetchHomeDynamic(@Field("jsonData") jsonData: String): Observable<StatusBean>

    @FormUrlEncoded
    @POST("/dynamic/dynamic_publish")
    fun publishDynamic(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/dynamic/dynamic_zan")
    fun likeDynamic(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/dynamic/dynamic_comment")
    fun commentDynamic(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/cashout/mymobile")
    fun fetchMyMobile(@Field("jsonData") jsonData: String): Observable<MyMobileBean>

    @FormUrlEncoded
    @POST("/refreshMoney")
    fun refreshMoney(@Field("jsonData") jsonData: String): Observable<MoneyBean>

    /**
     * Posts to /system/payWay and decodes PayWaysBean. fetchPayWayListV2 is a separate call to the
     * /v2 path with its own PayWayListBean, and neither method routes to the other.
     */
    @FormUrlEncoded
    @POST("/system/payWay")
    fun fetchPayWays(@Field("jsonData") jsonData: String): Observable<PayWaysBean>

    /**
     * Decodes into PayUrlBean, a different model from the OrderBean of buyVip and the NewOrderBean
     * of the recharge calls.
     */
    @FormUrlEncoded
    @POST("/doorder/getOrder")
    fun getOrder(@Field("jsonData") jsonData: String): Observable<PayUrlBean>

    @FormUrlEncoded
    @POST("/pay/buyvip")
    fun buyVip(@Field("jsonData") jsonData: String): Observable<OrderBean>

    @FormUrlEncoded
    @POST("/pay/payTagList")
    fun fetchPayTagList(@Field("jsonData") jsonData: String): Observable<CoinBean>

    @FormUrlEncoded
    @POST("/mydataconfig")
    fun fetchMyDataConfig(@Field("jsonData") jsonData: String): Observable<MyDataConfigBean>

    /**
     * The three /date calls each decode into their own model: InvitationBean, InviteDetailBean and
     * AddReplyBean.
     */
    @FormUrlEncoded
    @POST("/date/samecity")
    fun fetchSameCityInvitation(@Field("jsonData") jsonData: String): Observable<InvitationBean>

    @FormUrlEncoded
    @POST("/date/detail")
    fun fetchInviteDetail(@Field("jsonData") jsonData: String): Observable<InviteDetailBean>

    @FormUrlEncoded
    @POST("/date/add_reply")
    fun addReply(@Field("jsonData") jsonData: String): Observable<AddReplyBean>

    @FormUrlEncoded
    @POST("/uploadGeo")
    fun uploadGeo(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("/activeperson")
    fun fetchActivePerson(@Field("jsonData") jsonData: String): Observable<LocalPersonBean>

    /**
     * Gift configuration and gift sending decode separately, into GiftBean here and SendGiftBean
     * from sendGift.
     */
    @FormUrlEncoded
    @POST("/present/presentConfig")
    fun fetchGiftConfig(@Field("jsonData") jsonData: String): Observable<GiftBean>

    @FormUrlEncoded
    @POST("/present/send")
    fun sendGift(@Field("jsonData") jsonData: String): Observable<SendGiftBean>

    @FormUrlEncoded
    @POST("/dynamic/dynamic_myself")
    fun fetchMyStatus(@Field("jsonData") jsonData: String): Observable<MyStatusBean>

    @FormUrlEncoded
    @POST("/dynamic/dynamic_detail")
    fun fetchStatusDetail(@Field("jsonData") jsonData: String): Observable<StatusDetailBean>

    /**
     * fetchDokypayInfo, rechargeYb and rechargeStamp all decode into NewOrderBean, so one reply
     * handler can serve all three.
     */
    @FormUrlEncoded
    @POST("/dokypay/getInfo")
    fun fetchDokypayInfo(@Field("jsonData") jsonData: String): Observable<NewOrderBean>

    @FormUrlEncoded
    @POST("/adjust/callBack")
    fun adjustCallBack(@Field("jsonData") jsonData: String): Observable<BaseResponse>

    /**
     * Shares CheckOrderStateBean with checkOrderState, so a reply from either path fits the same
     * handler.
     */
    @FormUrlEncoded
    @POST("/googlepay/googlePlayCallbackServlet")
    fun verifyGooglePay(@Field("jsonData") jsonData: String): Observable<CheckOrderStateBean>

    @FormUrlEncoded
    @POST("/agora/getRTMToken")
    fun fetchRtmToken(@Field("jsonData") jsonData: String): Observable<RtmTokenBean>

    @FormUrlEncoded
    @POST("/agora/state")
    fun fetchAgoraState(@Field("jsonData") jsonData: String): Observable<AgoraStateBean>

    @FormUrlEncoded
    @POST("/pay/vipPriceConfig")
    fun fetchVipPriceConfig(@Field("jsonData") jsonData: String): Observable<VipPriceConfigBean>

    @FormUrlEncoded
    @POST("/pay/checkorderstat")
    fun checkOrderState(@Field("jsonData") jsonData: String): Observable<CheckOrderStateBean>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/buriedpoint_logs")
    fun uploadBuryPoints(@Body body: RequestBody): Observable<BuryPointsBean>

    @FormUrlEncoded
    @POST("/pay/recharge_yb")
    fun rechargeYb(@Field("jsonData") jsonData: String): Observable<NewOrderBean>

    /**
     * 充印章
     * */
    @FormUrlEncoded
    @POST("/pay/recharge_stamp")
    fun rechargeStamp(@Field("jsonData") jsonData: String): Observable<NewOrderBean>

    /**
     * 验证印章
     * */
    @FormUrlEncoded
    @POST("/pay/stamp_cf")
    fun confirmStamp(@Field("jsonData") jsonData: String): Observable<StampBean>

    @FormUrlEncoded
    @POST("/system/payWay/v2")
    fun fetchPayWayListV2(@Field("jsonData") jsonData: String): Observable<PayWayListBean>

    /**
     * fetchPayTagConfig and fetchPayTagList hit different /pay paths and return PayTagConfigBean
     * and CoinBean respectively.
     */
    @FormUrlEncoded
    @POST("/pay/payTagConfig")
    fun fetchPayTagConfig(@Field("jsonData") jsonData: String): Observable<PayTagConfigBean>

    /**
     * Unlike uploadBuryPoints, this call sets no header, so the content type is whatever the
     * supplied RequestBody declares.
     */
    @POST("/log/uploadLog")
    fun uploadLog(@Body body: RequestBody): Observable<BaseResponse>

    /**
     * Decodes into RongUserInfoBean; the user to look up can only travel inside jsonData.
     */
    @FormUrlEncoded
    @POST("/getRongUserInfo")
    fun fetchRongUserInfo(@Field("jsonData") jsonData: String): Observable<RongUserInfoBean>
}
