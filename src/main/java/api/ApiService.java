/*
 * Declares two paged GET calls for billing history. Each takes page and size query parameters and
 * returns a Retrofit Call whose body wraps a ListItemData list.
 */
package api;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.RechargeItem;
import com.quatalio.mars.data.model.billing.CoinsOutItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Billing history: recharges (orders) and coins spent. */
public interface ApiService {
    @GET("bill/recharges")
    Call<ApiResponse<ListItemData<RechargeItem>>> getRechargeList(@Query("page") int page, @Query("size") int size);

    /**
     * Also sends type as a third query parameter.
     */
    @GET("bill/coins-out")
    Call<ApiResponse<ListItemData<CoinsOutItem>>> getCoinsOutList(@Query("page") int page, @Query("size") int size, @Query("type") int type);
}
