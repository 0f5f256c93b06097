/*
 * Writes and reads a referrer's TrackParams on an Intent or a Bundle under one shared extra key,
 * so a value put on an Intent can be read back from its extras Bundle. Setters ignore null and
 * leave any earlier value in place. Getters return null when the key is absent.
 */
package tracker.ext;

import android.content.Intent;
import android.os.Bundle;

import com.quatalio.tracker.core.TrackParams;

public final class ReferrerKt {
public static final TrackParams getReferrerTrackNode(Intent $this$referrerTrackNode) {
        // A value of another type stored under this key fails the cast with ClassCastException.
        return (TrackParams) $this$referrerTrackNode.getSerializableExtra("com.quatalio.tracker.util.Intent.BUNDLE_KEY");
        }

public static final void setReferrerTrackNode(Intent $this$referrerTrackNode, TrackParams type) {
        if (type != null) {
        $this$referrerTrackNode.putExtra("com.quatalio.tracker.util.Intent.BUNDLE_KEY", type);
        }
        }

public static final TrackParams getReferrerTrackNode(Bundle $this$referrerTrackNode) {
        return (TrackParams) $this$referrerTrackNode.getSerializable("com.quatalio.tracker.util.Intent.BUNDLE_KEY");
        }

public static final void setReferrerTrackNode(Bundle $this$referrerTrackNode, TrackParams type) {
        if (type != null) {
        $this$referrerTrackNode.putSerializable("com.quatalio.tracker.util.Intent.BUNDLE_KEY", type);
        }
        }
}
