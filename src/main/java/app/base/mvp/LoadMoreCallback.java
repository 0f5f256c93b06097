package app.base.mvp;

import com.quatalio.mars.data.ApiResponse;

/**
 * 用于分页加载数据实体类中
 */

public interface LoadMoreCallback {

  /**
   * 请求下一页数据
   *
   * @return 分页内容
   * @throws Exception 异常信息
   */
  ApiResponse<?> doLoadMoreRequest() throws Exception;

  /**
   * 分页加载数据
   *
   * @param response 分页内容
   */
  void handleLoadMoreResponse(ApiResponse<?> response);

  /**
   * 分页加载失败
   *
   * @param response 分页内容
   */
  void handleLoadMoreFail(ApiResponse<?> response);

  /**
   * 分页加载无更多数据
   *
   * @param response 请求类
   */
  void handleLoadMoreEmpty(ApiResponse<?> response);

  /**
   * 分页加载完成
   *
   * @param response 请求结果
   */
  void onLoadMoreFinish(ApiResponse<?> response);

}
