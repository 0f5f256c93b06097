/*
 * Maps an Intent's live_type extra to a live-screen Fragment. It reuses one already in the
 * FragmentManager under the same tag string, or else builds a new one from the Intent's extras.
 */
package live.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quatalio.mars.module.live.ui.AutoCallFragment;
import com.quatalio.mars.module.live.ui.CallFragment;
import com.quatalio.mars.module.live.ui.EndCallFragment;
import com.quatalio.mars.module.live.ui.FaceLiveFragment;
import com.quatalio.mars.module.live.ui.MockLiveFragment;
import com.quatalio.mars.module.live.ui.RingFragment;

public final class FragmentRouter {

    public FragmentManager fragmentManager;

    /**
     * The manager is only searched by tag here; adding the returned fragment is left to the
     * caller.
     */
    public FragmentRouter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    public final Fragment resolveFragment(Intent intent) {
        Fragment fragment = null;
        // No Intent or no extras gives null.
        Bundle args = intent != null ? intent.getExtras() : null;
        if (args == null) {
            return null;
        }
        // A missing live_type reads as empty, which matches no case and yields null.
        String liveType = args.getString("live_type", "");
        if (liveType != null) {
            switch (liveType) {
                case "CallFragment":
                    // Reuse works only when fragments were added under these exact tag strings. A
                    // found fragment keeps its old arguments and ignores the new extras.
                    fragment = this.fragmentManager.findFragmentByTag("CallFragment");
                    if (fragment == null) {
                        fragment = CallFragment.Companion.newInstance(args);
                    }
                    break;
                case "EndCallFragment":
                    fragment = this.fragmentManager.findFragmentByTag("EndCallFragment");
                    if (fragment == null) {
                        // This one is built without the extras.
                        fragment = EndCallFragment.Companion.newInstance();
                    }
                    break;
                case "MockLiveFragment":
                    fragment = this.fragmentManager.findFragmentByTag("MockLiveFragment");
                    if (fragment == null) {
                        fragment = MockLiveFragment.Companion.newInstance(args);
                    }
                    break;
                case "FaceLiveFragment":
                    fragment = this.fragmentManager.findFragmentByTag("FaceLiveFragment");
                    if (fragment == null) {
                        fragment = FaceLiveFragment.Companion.newInstance(args);
                    }
                    break;
                case "AutoCallFragment":
                    fragment = this.fragmentManager.findFragmentByTag("AutoCallFragment");
                    if (fragment == null) {
                        fragment = AutoCallFragment.Companion.newInstance(args);
                    }
                    break;
                case "RingFragment":
                    fragment = this.fragmentManager.findFragmentByTag("RingFragment");
                    if (fragment == null) {
                        fragment = RingFragment.Companion.newInstance(args);
                    }
            }
        }
        // Null when live_type names no known screen.
        return fragment;
    }

}
