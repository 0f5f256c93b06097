package app.base.mvp;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * Exposes the host and ties AutoDispose cleanup to its lifecycle.
 */
public interface ViewHost {
    /**
     * 获取宿主类
     *
     * @return 宿主类
     */
    ViewHost getViewer();

    /**
     * 绑定清理资源跟宿主类的生命周期
     *
     * @param <X> X
     * @return DisposeConverter
     */
    <X> AutoDisposeConverter<X> bindAutoDispose();
}
