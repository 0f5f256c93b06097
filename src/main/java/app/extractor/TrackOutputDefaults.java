/*
 * Lets callers use shorter sampleData calls by forwarding them to the TrackOutput overloads that
 * take one extra final argument, always passing 0 there.
 */
package app.extractor;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputDefaults {
	public static int sampleData(TrackOutput output, DataReader input, int length, boolean allowEndOfInput) throws IOException {
		// Passes the output's return value through unchanged; the IOException comes from reading
		// the input.
		return output.sampleData(input, length, allowEndOfInput, 0);
	}

	public static void sampleData(TrackOutput output, ParsableByteArray data, int length) {
		output.sampleData(data, length, 0);
	}
}
