package app.base.mvp;

/**
 * 标记接口
 */
public interface ViewMarker {

}
