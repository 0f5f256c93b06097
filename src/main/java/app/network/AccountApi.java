/*
 * Declares the Retrofit endpoints for the user's account on the app's server: rewards, gifts,
 * settings, call history and ad config. Each path is joined to the Retrofit base URL. Methods that
 * return Observable send their request when subscribed and emit the decoded ApiResponse. Methods
 * that return Call send nothing until the caller executes or enqueues them, and each Call runs
 * once. Callers test the ApiResponse envelope with ResponseChecker.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.billing.RewardResponse;
import com.quatalio.mars.data.model.faceu.Balance;
import com.quatalio.mars.data.model.match.VideoHistoryInfo;
import com.quatalio.mars.data.model.other.AdConfig;
import com.quatalio.mars.data.model.other.AliyunSTSResponse;
import com.quatalio.mars.data.model.other.BannerEntity;
import com.quatalio.mars.data.model.other.ChatConfig;
import com.quatalio.mars.data.model.other.FakeVideoCall;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.data.model.user.MainInfoResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The signed-in user's account on the app's server. */
public interface AccountApi {
    /**
     * FormUrlEncoded sends the three values as a form body of the shape
     * name=..&area=..&password=..; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("account/login/password")
    Observable<ApiResponse<LoginUser>> login(@Field("name") String name, @Field("area") String area, @Field("password") String password);

    @GET("account/main-info")
    Observable<ApiResponse<MainInfoResponse>> getMainInfo();

    @GET("account/account")
    Observable<ApiResponse<UserAccount>> getUserAccount();

    @GET("account/chat-config")
    Observable<ApiResponse<ChatConfig>> getChatConfig();

    /**
     * The answer is decoded into LoginUser, the same model that login returns.
     */
    @GET("account/im-token")
    Observable<ApiResponse<LoginUser>> fetchImToken();

    @GET("account/banners")
    Observable<ApiResponse<ListItemData<BannerEntity>>> getBanners(@Query("position") String position);

    @GET("account/fake-calls")
    Observable<ApiResponse<ArrayList<FakeVideoCall>>> getFakeVideoCalls();

    @GET("account/reward")
    Observable<ApiResponse<RewardResponse>> getReward(@Query("type") int type);

    @FormUrlEncoded
    @POST("account/task/complete")
    Observable<ApiResponse<String>> completeTask(@Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("account/gift/send")
    Observable<ApiResponse<String>> sendGift(@Field("giftId") int giftId, @Field("giftNr") String giftNr);

    @FormUrlEncoded
    @POST("account/push-switch")
    Observable<ApiResponse<String>> setPushSwitch(@Field("state") String state);

    @FormUrlEncoded
    @POST("account/bind")
    Observable<ApiResponse<String>> bindAccount(@Field("account") String account);

    /**
     * Returning a Call means the caller chooses to block on execute() or to enqueue it; a blocking
     * execute() must stay off the Android main thread.
     */
    @GET("account/sts")
    Call<ApiResponse<AliyunSTSResponse>> getStsCredentials();

    /**
     * Both ints go into the query, so page=1 and size=20 ask for account/calls?page=1&size=20.
     */
    @GET("account/calls")
    Call<ApiResponse<ListItemData<VideoHistoryInfo>>> getVideoHistory(@Query("page") int page, @Query("size") int size);

    @POST("account/heartbeat")
    Observable<ApiResponse<String>> postHeartBeat();

    @GET("account/balance")
    Observable<ApiResponse<Balance>> getBalance();

    /**
     * The RequestBody is sent unchanged with its own content type, so the caller sets the body's
     * format.
     */
    @POST("account/profile")
    Observable<ApiResponse<String>> updateProfile(@Body RequestBody body);

    @FormUrlEncoded
    @POST("account/reduce-limit")
    Observable<ApiResponse<String>> reduceLimit(@Field("uid") String uid);

    @POST("account/delete")
    Observable<ApiResponse<String>> deleteAccount();

    /**
     * The boolean goes out as the text true or false.
     */
    @FormUrlEncoded
    @POST("account/disturb")
    Observable<ApiResponse<String>> setDisturbed(@Field("disturbed") boolean disturbed);

    @FormUrlEncoded
    @POST("account/complaint")
    Observable<ApiResponse<String>> submitComplaint(@Field("reason") int reason, @Field("content") String content);

    @FormUrlEncoded
    @POST("account/push-token")
    Observable<ApiResponse<String>> postPushMessageToken(@Field("pushToken") String token);

    /**
     * These two use the ad/ prefix instead of account/; rewardAd posts no body and is decoded into
     * the same AdConfig model as getAdConfig.
     */
    @GET("ad/config")
    Observable<ApiResponse<AdConfig>> getAdConfig();

    @POST("ad/reward")
    Observable<ApiResponse<AdConfig>> rewardAd();
}
