/*
 * Supplies a fallback for the adapter's sub-text: getCurrentSubText ignores both the adapter and
 * the player and always returns null.
 */
package app.player.notification;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/** Default method implementations for {@link PlayerNotificationManager.MediaDescriptionAdapter}. */
public final class MediaAdapterDefaults {
  @Nullable
  public static CharSequence getCurrentSubText(PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
    return null;
  }
}
