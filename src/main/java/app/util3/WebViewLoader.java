/*
 * Loads a URL into a WebView through a loader chosen once by API level in the static initializer.
 * On KitKat and newer, javascript: strings go to evaluateJavascript, with loadUrl as the fallback.
 * Older versions always use loadUrl. A null WebView is ignored, and thrown errors are swallowed.
 */
package app.util3;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

public class WebViewLoader {

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static class ModernLoader extends LegacyLoader {

		@Override
		public void load(final WebView webview, String url) {

			if (webview == null) {
				return;
			}
			boolean done = false;
			if (url != null && url.startsWith("javascript:")) {
				try {
					webview.evaluateJavascript(url, null);
					done = true;
				} catch (Throwable t1) {
					if (t1 instanceof IllegalStateException) {
					}
				}
			}
			// Still false for non-javascript URLs or when evaluateJavascript threw, so the same
			// string then goes to loadUrl.
			if (!done) {
				try {
					webview.loadUrl(url);
				} catch (Throwable t2) {
					// ignore
				}
			}
		}
	}

	public static LegacyLoader loader;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			loader = new ModernLoader();
		} else {
			loader = new LegacyLoader();
		}
	}

	public static void load(WebView webview, String url) {
		loader.load(webview, url);
	}

	public static class LegacyLoader {

		public void load(WebView webview, String url) {

			if (webview == null) {
				return;
			}
			try {
				webview.loadUrl(url);
			} catch (Throwable t) {
				// ignore
			}
		}
	}
}
