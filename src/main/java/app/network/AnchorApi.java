/*
 * Declares the Retrofit endpoints for anchors (lists, search, details, albums, videos, gifts,
 * follow, like, block and report) and, from call/token on, a video call's steps. Some endpoints
 * have two methods: follow and followAnchor, getAlbums and listAlbums, and getOnlineState and
 * getUsersState each pair send the same request. getVideosSync and getAnchorVideos differ only in
 * returning a Call or an Observable. A Call method runs only when the caller executes or enqueues
 * it, and an Observable method sends its request on subscribe.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.anchor.AnchorAlbum;
import com.quatalio.mars.data.model.anchor.AnchorDetail;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.anchor.AnchorVideoInfo;
import com.quatalio.mars.data.model.anchor.ReceivedGift;
import com.quatalio.mars.data.model.chat.UnitPrice;
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse;
import com.quatalio.mars.data.model.match.HomeMatchAnchorItem;
import com.quatalio.mars.data.model.match.MatchAnchorItem;
import com.quatalio.mars.data.model.user.User;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Anchors: lists, search, profiles, albums, follow, like, block and report. */
public interface AnchorApi {
    @GET("anchor/info")
    Observable<ApiResponse<AnchorInfo>> getAnchorInfo(@Query("uid") String uid);

    @GET("anchor/recommended")
    Observable<ApiResponse<AnchorInfo>> getRecommendedAnchor();

    @GET("anchor/prices")
    Observable<ApiResponse<ListItemData<UnitPrice>>> getUnitPrices();

    /**
     * A Call, so the caller decides whether to block on execute() or to enqueue a callback.
     */
    @GET("anchor/detail")
    Call<ApiResponse<AnchorDetail>> getAnchorDetail(@Query("uid") String uid);

    /**
     * Sends the same request as listAlbums below: uid, type, page and size all go into the query
     * string.
     */
    @GET("anchor/albums")
    Call<ApiResponse<ListItemData<AnchorAlbum>>> getAlbums(@Query("uid") String uid, @Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("anchor/albums")
    Call<ApiResponse<ListItemData<AnchorAlbum>>> listAlbums(@Query("uid") String uid, @Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("anchor/videos")
    Call<ApiResponse<ListItemData<AnchorVideoInfo>>> getVideosSync(@Query("uid") String uid, @Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("anchor/videos")
    Observable<ApiResponse<ListItemData<AnchorVideoInfo>>> getAnchorVideos(@Query("uid") String uid, @Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("anchor/gifts")
    Observable<ApiResponse<ListItemData<ReceivedGift>>> getGifts(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("anchor/follow")
    Observable<ApiResponse<String>> follow(@Field("uid") String anchorId);

    @FormUrlEncoded
    @POST("anchor/follow")
    Observable<ApiResponse<String>> followAnchor(@Field("uid") String anchorId);

    @FormUrlEncoded
    @POST("anchor/unfollow")
    Observable<ApiResponse<String>> unfollow(@Field("uid") String anchorId);

    @FormUrlEncoded
    @POST("anchor/untop")
    Observable<ApiResponse<String>> unTop(@Field("uid") String anchorId);

    /**
     * from is sent as a second query value next to uid, and the answer is a plain String.
     */
    @GET("anchor/state")
    Observable<ApiResponse<String>> queryAnchorState(@Query("uid") String uid, @Query("from") String from);

    @FormUrlEncoded
    @POST("anchor/report")
    Observable<ApiResponse<String>> sendFeedback(@Field("uid") String uid, @Field("reason") int reason, @Field("content") String content);

    /**
     * ids is a single query value, so a caller asking about several anchors passes them all in one
     * string.
     */
    @GET("anchor/online")
    Observable<ApiResponse<List<User>>> getOnlineState(@Query("ids") String ids);

    @GET("anchor/online")
    Observable<ApiResponse<List<User>>> getUsersState(@Query("ids") String ids);

    @FormUrlEncoded
    @POST("anchor/like")
    Observable<ApiResponse<UserClickLikeResponse>> likeUser(@Field("uid") String anchorId);

    /**
     * Overloaded by parameter list: this form reads anchor/cards as MatchAnchorItem, and the
     * three-argument form below reads anchor/list. getMatchList reads the same anchor/cards path
     * as HomeMatchAnchorItem, so one answer is decoded into two different models.
     */
    @GET("anchor/cards")
    Observable<ApiResponse<ListItemData<MatchAnchorItem>>> getAnchorList(@Query("page") int page, @Query("size") int size);

    @GET("anchor/list")
    Call<ApiResponse<ListItemData<AnchorInfo>>> getAnchorList(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("anchor/cards")
    Observable<ApiResponse<ListItemData<HomeMatchAnchorItem>>> getMatchList(@Query("page") int page, @Query("size") int size);

    @GET("anchor/match")
    Observable<ApiResponse<AnchorInfo>> match();

    /**
     * Retrofit URL-encodes the key, so spaces or non-ASCII search text can be passed as typed.
     */
    @GET("anchor/search")
    Call<ApiResponse<ListItemData<AnchorInfo>>> searchAnchors(@Query("key") String key, @Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("anchor/block")
    Observable<ApiResponse<String>> blockUser(@Field("uid") String uid);

    // ---- video calls (LiveManager): tokens, billing and the call's channel ----

    @GET("call/token")
    Call<ApiResponse<com.quatalio.mars.data.model.call.CallTokenBean>> getCallToken();

    /**
     * Posts the channelId, the anchor's uid and callType; the answer is decoded into the same
     * CallDetailBean model that syncBalance returns for a channel.
     */
    @FormUrlEncoded
    @POST("call/start")
    Call<ApiResponse<com.quatalio.mars.data.model.call.CallDetailBean>> startCall(@Field("channelId") String channelId, @Field("uid") String anchorId, @Field("callType") int callType);

    @FormUrlEncoded
    @POST("call/sync")
    Call<ApiResponse<com.quatalio.mars.data.model.call.CallDetailBean>> syncBalance(@Field("channelId") String channelId);

    /**
     * endCall sends a reason code with the channel and is decoded into CallEndBean; finishCall and
     * leaveChannel post only the channelId and answer with a String.
     */
    @FormUrlEncoded
    @POST("call/end")
    Call<ApiResponse<com.quatalio.mars.data.model.call.CallEndBean>> endCall(@Field("channelId") String channelId, @Field("reason") int reason);

    @FormUrlEncoded
    @POST("call/finish")
    Call<ApiResponse<String>> finishCall(@Field("channelId") String channelId);

    @FormUrlEncoded
    @POST("call/leave")
    Call<ApiResponse<String>> leaveChannel(@Field("channelId") String channelId);
}
