/*
 * Stand-in for Pangle's InteractViewContainer (Pangle ads are stood in): the frame of an ad's
 * press-and-hold control. ui.touch.LongPressTouchListener calls the two members below, under the
 * obfuscated names it uses: the first when a press starts, the second when it ends short or moves
 * away. Here they show the pressed state.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact;

import android.content.Context;
import android.widget.FrameLayout;

public class InteractViewContainer extends FrameLayout {

    public InteractViewContainer(Context context) {
        super(context);
    }

    /** A press starts. */
    public void ﭴ() {
        setPressed(true);
    }

    /** The press ends before it counts, or becomes a drag. */
    public void ﭑ() {
        setPressed(false);
    }
}
