package app.base.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds view creation, so one object inflates, finds views and binds data.
 */
public interface ItemBinderFactory<M> extends ItemBinder<M> {

    /**
     * 创建view
     *
     * @param inflater LayoutInflater
     * @param parent   Root view
     * @return View
     */
    View createView(LayoutInflater inflater, ViewGroup parent);

}
