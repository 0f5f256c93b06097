/*
 * Small helpers that act on a View, plus two functions that map a value to fixed English words.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

/**
 * View相关的的扩展方法
 */
public final class ViewExtensionsKt {

    /**
     * 从父视图中移除此视图
     */
    public static final ViewGroup removeSelf(View $this$removeSelf) {
        // Returns the parent the view was removed from, or null when it had none; a parent that is
        // not a ViewGroup makes the cast throw.
        ViewParent parent = $this$removeSelf.getParent();
        ViewGroup viewGroup = null;
        if (parent != null) {
            viewGroup = (ViewGroup) parent;
            viewGroup.removeView($this$removeSelf);
        }
        return viewGroup;
    }

    /**
     * 停止此视图(包括清除)运行的所有动画
     */
    public static final void stopAnimation(View $this$stopAnimation) {
        // Cancels first, so the running animation is ended and not only detached by
        // clearAnimation.
        Animation anim;
        anim = $this$stopAnimation.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
        $this$stopAnimation.clearAnimation();
        anim = $this$stopAnimation.getAnimation();
        Animation anim2 = anim != null ? anim : null;
        if (anim2 != null) {
            anim2.setAnimationListener(null);
        }
    }

    /**
     * 天数不少于 60 时返回 sufficient，否则返回 insufficient
     */
    public static final String describeSufficiency(long saveDays) {
        // The boundary counts as enough: 60 gives "sufficient" and 59 gives "insufficient".
        return (saveDays >= 60) ? "sufficient" : "insufficient";
    }

    public static final String yesNo(boolean isLowEnd) {
        return isLowEnd ? "yes" : "no";
    }

}
