/*
 * Declares the two block-list endpoints: fetchBlacklist is a Call that the caller runs, and
 * unblockUser is an Observable that posts the uid on subscribe.
 */
package app.network;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.user.User;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The signed-in user's block list. */
public interface IAnchorApi {
    @GET("anchor/blacklist")
    Call<ApiResponse<ListItemData<User>>> fetchBlacklist();

    /**
     * Undoes AnchorApi.blockUser, which posts to anchor/block.
     */
    @FormUrlEncoded
    @POST("anchor/unblock")
    Observable<ApiResponse<String>> unblockUser(@Field("uid") String uid);
}
