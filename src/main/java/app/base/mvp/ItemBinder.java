package app.base.mvp;

import android.view.View;

/**
 * Item 模板，封装View的创建、控件初始化、数据绑定
 *
 * @param <M> 模板对应的数据
 */
public interface ItemBinder<M> {

    /**
     * 初始化所有view
     *
     * @param v        父容器
     * @param viewType view type
     */
    void findViews(View v, int viewType);


    /**
     * 绑定数据
     *
     * @param pos      position
     * @param item     数据
     * @param viewType view type
     */

    void bindViewData(int pos, M item, int viewType);
}
