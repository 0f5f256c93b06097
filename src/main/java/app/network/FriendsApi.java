/*
 * Declares Retrofit endpoints for the update check under app/ and for actions under friends/. Each
 * returns an Observable that sends its request when subscribed.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.other.UpdateInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Upgrade info, the free-message quota, contacts and gift binds. */
public interface FriendsApi {
    /**
     * versionCode goes out as decimal text next to the package name, in the shape
     * package=..&versionCode=42.
     */
    @GET("app/update")
    Observable<ApiResponse<UpdateInfo>> getUpdateInfo(@Query("package") String packageName, @Query("versionCode") int versionCode);

    @FormUrlEncoded
    @POST("friends/message")
    Observable<ApiResponse<String>> unbindAccount(@Field("uid") String uid);

    /**
     * Posts value, nickname and type as form fields, and Retrofit leaves out any that is null.
     */
    @FormUrlEncoded
    @POST("friends/contact")
    Observable<ApiResponse<String>> updateContact(@Field("value") String value, @Field("nickname") String nickname, @Field("type") String type);

    @FormUrlEncoded
    @POST("friends/gift-bind")
    Observable<ApiResponse<String>> bindFriend(@Field("giftNr") String giftNr, @Field("roomId") String roomId);
}
