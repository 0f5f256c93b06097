/*
 * Holds a seek-finished callback for a timestamp seeker that does nothing.
 */
package app.extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekerDefaults {
	public static void onSeekFinished(BinarySearchSeeker.TimestampSeeker seeker) {
	}
}
