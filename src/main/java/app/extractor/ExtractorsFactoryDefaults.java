/*
 * Static helpers for ExtractorsFactory: one forwards to the no-argument createExtractors, and the
 * other returns an empty array.
 */
package app.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
	/**
	 * The uri and responseHeaders arguments are ignored.
	 */
	public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
		return factory.createExtractors();
	}

	public static Extractor[] createEmptyExtractors() {
		return new Extractor[0];
	}
}
