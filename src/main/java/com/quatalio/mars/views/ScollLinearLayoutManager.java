/*
 * Replaces LinearLayoutManager's smooth scrolling with a scroller whose pace comes from a per-inch
 * duration kept on the manager. The duration is set in the constructor and can be reset through
 * setSpeedSlow. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller that reads
 * that field and asks the manager for the scroll direction.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ScollLinearLayoutManager extends LinearLayoutManager {


    private final Context contxt;
    /**
     * Not final, so setSpeedSlow can overwrite it; the anonymous scroller reads it through the
     * enclosing instance.
     */
    float MILLISECONDS_PER_INCH;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.contxt = context;
        this.MILLISECONDS_PER_INCH = 50.0f;
    }




    public final void setSpeedSlow( float speed ) {
         // Replaces the current value instead of adding to it: at density 2.0 with speed 40 the
         // result is 0.6 + 40 = 40.6, which is below the starting 50f.
         this.MILLISECONDS_PER_INCH = (this.contxt.getResources().getDisplayMetrics().density * 0.3f) + speed;
    }


    /**
     * LinearSmoothScroller's default MILLISECONDS_PER_INCH is 25f.
     * Here it starts at 50f, that is, moving 1 inch takes 50ms.
     * 魔法数：setSpeedSlow()方法中的0.3f 按屏幕密度加大每英寸的毫秒数，使滑动更慢
     */
    @Override
    public void smoothScrollToPosition(@NotNull  final RecyclerView recyclerView,
                                       @NotNull  RecyclerView.State state, final int position)  {

        /* 传入的RecyclerView不可以为空*/
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller( recyclerView.getContext() ) {

             @Override
             public float calculateSpeedPerPixel( @NotNull DisplayMetrics displayMetrics) {
                 /* 传入的displayMetrics对象不可以为空 */
                 return ((float) MILLISECONDS_PER_INCH / (float) displayMetrics.density);
             }

             @Override
             public PointF computeScrollVectorForPosition( int targetPosition) {

                 // Delegates to the manager so the scroller knows which way to move toward a
                 // target that is not yet laid out.
                 return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
             }

         };

         linearSmoothScroller.setTargetPosition(position);
         startSmoothScroll(linearSmoothScroller);

    }
}
