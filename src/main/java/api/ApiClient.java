package api;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Like or unlike from the match screen: +1 likes, -1 takes the like back. */
public interface ApiClient {
    @FormUrlEncoded
    @POST("anchor/like")
    Observable<ApiResponse<UserClickLikeResponse>> likeUser(@Field("uid") String anchorId, @Field("value") int value);
}
