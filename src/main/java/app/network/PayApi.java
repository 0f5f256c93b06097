/*
 * Declares the Retrofit payment endpoints: listing pay channels, creating a web order, verifying
 * in-app or web payments and reading an order's status. Each returns an Observable that sends its
 * request on subscribe.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.billing.PayChannelsResponse;
import com.quatalio.mars.data.model.billing.QueryOrderStatus;
import com.quatalio.mars.data.model.billing.WebPayCreateOrderResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Pay channels, orders and receipt checks. */
public interface PayApi {
    @GET("pay/channels")
    Observable<ApiResponse<PayChannelsResponse>> getPayChannels(@Query("upgrade") String upgradeFlag, @Query("scene") String scene);

    /**
     * Each map entry becomes one form field, with its value sent in string form, so the caller
     * chooses which order parameters go out.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<ApiResponse<WebPayCreateOrderResponse>> createWebOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pay/iab/verify")
    Observable<ApiResponse<String>> verifyIab(@Field("token") String token, @Field("orderId") String orderId,
                                              @Field("upgrade") String upgradeFlag, @Field("payload") String payload);

    /**
     * A GET on the same pay/order path that createWebOrder posts to; the answer is decoded as a
     * list of statuses.
     */
    @GET("pay/order")
    Observable<ApiResponse<ArrayList<QueryOrderStatus>>> queryOrder(@Query("orderId") String orderNr);

    @FormUrlEncoded
    @POST("pay/verify")
    Observable<ApiResponse<String>> verifyPayOrder(@Field("orderId") String orderId);
}
