/*
 * Declares the app's backend calls as a Retrofit interface whose methods each return an RxJava
 * Observable; ApiClient builds the implementation once, and callers share it as Api.instance.
 * Every call except download is a POST. ApiHeaderInterceptor rewrites form fields, @Body objects
 * and empty bodies alike into one JSON object with session_key added, so the server receives JSON
 * in each case. Paged lists take an optional next argument sent as a header: Retrofit omits it
 * when null, and when it is non-empty the interceptor uses it as the request URL, so it must be a
 * full URL.
 */
package com.app.maskparty.api

import com.app.maskparty.entity.CanTalk
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.entity.EstimateListEntity
import com.app.maskparty.entity.FaceVerifyEntity
import com.app.maskparty.entity.GlobalConfigEntity
import com.app.maskparty.entity.IMSignEntity
import com.app.maskparty.entity.MineEntity
import com.app.maskparty.entity.MomentListEntity
import com.app.maskparty.entity.NotifyReq
import com.app.maskparty.entity.NotifySayHiEntity
import com.app.maskparty.entity.OrderResponseEntity
import com.app.maskparty.entity.RechargeListEntity
import com.app.maskparty.entity.RequestFeedBack
import com.app.maskparty.entity.RequestMomentAdd
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.SayHiUserListEntity
import com.app.maskparty.entity.ShareEntity
import com.app.maskparty.entity.SimpleUserListEntity
import com.app.maskparty.entity.SingleUserModel
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.UserListEntity
import com.app.maskparty.entity.VisitEntity
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Methods only declare paths, fields and headers; the Retrofit instance in ApiClient supplies the
 * implementation, and its converter parses each ApiResult payload type.
 */
interface Api {
    companion object {
        /**
         * Created when the companion is first touched, which also forces ApiClient to build its
         * Retrofit and OkHttp client; all callers share this one proxy.
         */
        val instance = ApiClient.create(Api::class.java)
    }

    /**
     * No parameters, so after the interceptor the body holds only the session key, e.g.
     * {"session_key":...}.
     */
    @POST("/api/v1/auth/logout")
    fun logout(): Observable<ApiResult<Any>>

    /**
     * Fields are form-encoded here but reach the server as JSON, e.g. number=123&calling_code=86
     * becomes {"number":"123","calling_code":"86","session_key":...}.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/sendCode")
    fun sendCode(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String
    ): Observable<ApiResult<Any>>

    /**
     * The interceptor attaches whatever session_key SharedPrefs holds at call time, so this login
     * request carries the key stored before login.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLogin")
    fun phoneLogin(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String,
        @Field("code") code: String
    ): Observable<ApiResult<MineEntity>>

    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLoginUseUVerify")
    fun phoneLoginUseUVerify(
        @Field("token") token: String
    ): Observable<ApiResult<MineEntity>>


    /**
     * url_type is an Int, but like every form field it becomes a JSON string after the
     * interceptor's conversion (url_type=1 turns into "1").
     */
    @FormUrlEncoded
    @POST("/api/v1/user/addAlbum")
    fun addAlbum(
        @Field("url") url: String,
        @Field("url_type") url_type: Int
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/user/delAlbum")
    fun delAlbum(
        @Field("media_id") media_id: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/user/syncGetuiCid")
    fun syncGetuiCid(
        @Field("cid") cid: String,
        @Field("p") p: String
    ): Observable<ApiResult<Any>>

    @POST("/api/v1/user/me")
    fun myInfo(): Observable<ApiResult<MineEntity>>

    @POST("/api/v1/user/update")
    fun userUpdate(@Body updateUser: UpdateUserEntity): Observable<ApiResult<UserEntity>>

    @POST("/api/v1/order/products")
    fun orderProducts(): Observable<ApiResult<RechargeListEntity>>

    @POST("/api/v1/order/diamondProducts")
    fun diamondProducts(): Observable<ApiResult<RechargeListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/order/create")
    fun orderCreate(
        @Field("product_id") product_id: String,
        @Field("product_type") product_type: String,
        @Field("pay_channel") pay_channel: String,
    ): Observable<ApiResult<OrderResponseEntity>>

    @POST("/api/v1/im/timSign")
    fun timSign(): Observable<ApiResult<IMSignEntity>>

    @FormUrlEncoded
    @POST("/api/v1/misc/confirmNotify")
    fun confirmNotify(@Field("notify_id") notify_id: String): Observable<ApiResult<Any>>


    /**
     * next defaults to null, so the first page uses this path; a later page passes a full URL,
     * which replaces the path while the RequestUserList body is kept.
     */
    @POST("/api/v2/index/girlUsers")
    fun girlUsers(
        @Body body: RequestUserList,
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @POST("/api/v2/index/nearby")
    fun nearby(
        @Body body: RequestUserList,
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @POST("/api/v1/index/nearbyDist")
    fun nearbyDist(
        @Body body: RequestUserList,
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @POST("/api/v2/index/VIPUsers")
    fun vipUsers(
        @Body body: RequestUserList,
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @POST("/api/v3/index/newUsers")
    fun newUsers(
        @Body body: RequestUserList,
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/like")
    fun like(
        @Field("user_id") userId: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/friend/view")
    fun friendView(
        @Field("user_id") userId: String
    ): Observable<ApiResult<SingleUserModel>>

    /**
     * The body carries only session_key, so the next header is the only thing that changes between
     * pages.
     */
    @POST("/api/v1/friend/estimateList")
    fun estimateList(
        @Header("next") next: String? = null
    ): Observable<ApiResult<EstimateListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/estimate")
    fun estimate(
        @Field("user_id") userId: String,
        @Field("body_score") body_score: Int,
        @Field("face_score") face_score: Int,
        @Field("humour_score") humour_score: Int,
        @Field("patient_score") patient_score: Int,
    ): Observable<ApiResult<EstimateEntity>>

    /**
     * limit stays in the body on every page, even when next redirects the URL, so each page asks
     * for the same size.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/likeList")
    fun likeList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null
    ): Observable<ApiResult<SimpleUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/likeMeList")
    fun likeMeList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null
    ): Observable<ApiResult<SimpleUserListEntity>>

    @POST("/api/v1/friend/visitList")
    fun visitList(
        @Header("next") next: String? = null
    ): Observable<ApiResult<UserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/viewBasic")
    fun viewBasic(
        @Field("user_id") userId: String
    ): Observable<ApiResult<SingleUserModel>>

    /**
     * Adds Cache-Control: public, max-age=3600 (60 * 60 seconds, one hour) to this request.
     */
    @POST("/api/v1/misc/config")
    @Headers(value = ["Cache-Control: public, max-age=" + 60 * 60])
    fun getConfig(): Observable<ApiResult<GlobalConfigEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/buyTalkChance")
    fun buyTalkChance(
        @Field("user_id") userId: String, @Field("use_diamond") use_diamond: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/friend/sayHiList")
    fun sayHiList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null
    ): Observable<ApiResult<SayHiUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/block")
    fun blockUser(
        @Field("user_id") userId: String
    ): Observable<ApiResult<Any>>

    @GET
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("/api/v1/friend/blackList")
    fun blackList(
        @Field("limit") limit: Int, @Header("next") next: String? = null
    ): Observable<ApiResult<SimpleUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/unblock")
    fun unBlockUser(
        @Field("user_id") userId: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v2/friend/canTalk")
    fun canTalk(
        @Field("user_id") userId: String
    ): Observable<ApiResult<CanTalk>>

    @POST("/api/v1/misc/notify")
    fun notifyInfo(): Observable<ApiResult<NotifySayHiEntity>>

    @FormUrlEncoded
    @POST("/api/v1/misc/fixWechat")
    fun fixWechat(
        @Field("wx") wx: String, @Field("img") img: String
    ): Observable<ApiResult<Any>>

    /**
     * The payload is an untyped LinkedTreeMap of keys to values, so callers look up keys and cast
     * the values themselves.
     */
    @POST("/api/v1/qiniu/getUploadToken")
    fun getUploadToken(): Observable<ApiResult<LinkedTreeMap<String, Any>>>

    @POST("/api/v1/misc/getCertFeedBack")
    fun getCertFeedBack(): Observable<ApiResult<LinkedTreeMap<String, Any>>>

    @POST("/api/v1/misc/feedback")
    fun feedback(@Body request: RequestFeedBack): Observable<ApiResult<Any>>


    @POST("/api/v1/moment/add")
    fun momentAdd(@Body request: RequestMomentAdd): Observable<ApiResult<Any>>


    @POST("/api/v1/moment/my")
    fun momentMy(
        @Header("next") next: String? = null
    ): Observable<ApiResult<MomentListEntity>>

    /**
     * The user id goes out under the form key obj_id, the same key that momentLike and
     * deleteMoment use for a moment id.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/user")
    fun momentUser(
        @Field("obj_id") user_id: String, @Header("next") next: String? = null
    ): Observable<ApiResult<MomentListEntity>>

    /**
     * Search filters travel in the JSON body and survive paging, since the interceptor keeps the
     * body when next replaces the URL.
     */
    @POST("/api/v1/moment/search")
    fun moment(
        @Body request: RequestSearchMoment, @Header("next") next: String? = null
    ): Observable<ApiResult<MomentListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/moment/like")
    fun momentLike(
        @Field("obj_id") momentId: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/moment/delete")
    fun deleteMoment(
        @Field("obj_id") momentId: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v2/misc/detectAuth")
    fun detectAuth(
        @Field("img_data") img_data: String
    ): Observable<ApiResult<FaceVerifyEntity>>


    @FormUrlEncoded
    @POST("/api/v2/misc/getDetectInfo")
    fun getDetectInfo(
        @Field("order_no") order_no: String, @Field("nonce") nonce: String
    ): Observable<ApiResult<Any>>

    @POST("/api/v1/friend/lastVisit")
    fun lastVisit(): Observable<ApiResult<VisitEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/viewMedia")
    fun friendViewMedia(
        @Field("media_id") mediaId: String
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v2/friend/getWechat")
    fun getWechat(
        @Field("user_id") userId: String,
        @Field("use_diamond") use_diamond: String
    ): Observable<ApiResult<Any>>

    @POST("/api/v1/share/inviteUrl")
    fun inviteUrl(): Observable<ApiResult<Any>>

    @POST("/api/v1/misc/getSharedLink")
    fun getSharedLink(): Observable<ApiResult<ShareEntity>>

    /**
     * NotifyReq is sent as the JSON body; the reply has the same type that notifyInfo returns.
     */
    @POST("/api/v1/friend/sayHi")
    fun sayHi(
        @Body notifyReq: NotifyReq
    ): Observable<ApiResult<NotifySayHiEntity>>
}
