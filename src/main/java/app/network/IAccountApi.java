/*
 * Declares a second set of account endpoints: the full sign-in post, the install-referrer report
 * and reads of the user's data. account/main-info, account/account and account/balance are the
 * same paths that AccountApi uses, here with their own return types or parameters.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.faceu.Balance;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.data.model.user.MainInfoResponse;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Sign-in and the user's own data, as the login and Mine screens call them. */
public interface IAccountApi {
    /**
     * All nine values are form fields, and Retrofit leaves out any that is null, so a caller can
     * pass null for the fields it does not use.
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<ApiResponse<LoginUser>> login(@Field("id") String id, @Field("idToken") String idToken,
                                             @Field("nickname") String nickname, @Field("mobile") String mobile,
                                             @Field("avatar") String avatar, @Field("email") String email,
                                             @Field("deviceId") String deviceId, @Field("extra") String extra,
                                             @Field("type") String type);

    @FormUrlEncoded
    @POST("account/referrer")
    Observable<ApiResponse<String>> queryOrder(@Field("installReferer") String installReferer);

    @GET("account/main-info")
    Observable<ApiResponse<MainInfoResponse>> getMainInfo();

    @GET("account/user")
    Call<ApiResponse<LoginUser>> userInfo(@Query("uid") String uid);

    @GET("account/account")
    Call<ApiResponse<UserAccount>> getAccountSync();

    /**
     * With a uid this asks for account/balance?uid=..; getFreeBalance sends the same path with no
     * query.
     */
    @GET("account/balance")
    Observable<ApiResponse<Balance>> getBalance(@Query("uid") String uid);

    @GET("account/balance")
    Observable<ApiResponse<Balance>> getFreeBalance();
}
