/*
 * Supplies an ExtractorsFactory that produces no extractors, shared through INSTANCE. The overload
 * that takes a URI ignores its arguments and returns the same empty result.
 */
package app.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public final class EmptyExtractorsFactory implements ExtractorsFactory {
	public static final EmptyExtractorsFactory INSTANCE = new EmptyExtractorsFactory();

	@Override
	public final Extractor[] createExtractors() {
		// A zero-length array, so no media format is recognized.
		return ExtractorsFactoryDefaults.createEmptyExtractors();
	}

	@Override
	public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
		return createExtractors();
	}
}
