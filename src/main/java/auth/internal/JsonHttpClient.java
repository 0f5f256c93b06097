package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzjl;
import com.google.firebase.auth.api.internal.ConversionException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;

public final class JsonHttpClient {
	/**
	 * Only 2xx codes pass: 200 and 299 do, 300 does not.
	 */
	public static final boolean isSuccessful(int code) {
		return code >= 200 && code < 300;
	}

	/**
	 * Sends a POST request.
	 * 
	 * @param url
	 *            The URL.
	 * @param request
	 *            The request.
	 * @param callback
	 *            Receives the parsed response or the error message.
	 * @param parseable
	 *            The type a successful response is parsed into.
	 * @param configurer
	 *            Configures the connection before it is used.
	 */
	public static void post(String url, JsonConvertible request,
			AuthCallback callback, Type parseable, ConnectionConfigurer configurer) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.setDoOutput(true);
			byte[] requestBytes = request.toJson().getBytes(
					Charset.defaultCharset());
			// Must be set before the output stream is opened. The length is the encoded byte
			// count, not the string length.
			connection.setFixedLengthStreamingMode(requestBytes.length);
			connection.setRequestProperty("Content-Type", "application/json");
			// Runs after the defaults, so it can override the content type. It runs before
			// getOutputStream opens the connection.
			configurer.configure(connection);
			// The buffer is sized to the body, so the whole request goes out in one write.
			OutputStream outputStream = new BufferedOutputStream(
					connection.getOutputStream(), requestBytes.length);
			try {
				outputStream.write(requestBytes, 0, requestBytes.length);
			} catch (Throwable e) {
				try {
					outputStream.close();
				} catch (Throwable exception) {
					zzjl.zza(e, exception);
				}

				throw e;
			}
			outputStream.close();

			InputStream inputStream;
			int responseCode = connection.getResponseCode();
			if (isSuccessful(responseCode)) {
				inputStream = connection.getInputStream();
			} else {
				// Codes of 400 and above make getInputStream throw, so those bodies are read from
				// the error stream.
				inputStream = connection.getErrorStream();
			}

			StringBuilder builder = new StringBuilder();
			BufferedReader bodyReader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));
			try {
				String currentLine;
				// readLine drops line breaks, so a multi-line body is joined into one string.
				while ((currentLine = bodyReader.readLine()) != null) {
					builder.append(currentLine);
				}
			} catch (Throwable e) {
				try {
					bodyReader.close();
				} catch (Throwable exception) {
					zzjl.zza(e, exception);
				}

				throw e;
			}
			bodyReader.close();
			String response = builder.toString();
			// A non-2xx body is parsed as a plain string and handed to onFailure. It never reaches
			// onSuccess.
			if (!isSuccessful(responseCode)) {
				Object parsed = JsonParser.parse(response, String.class);
				String errorMessage = (String) parsed;
				callback.onFailure(errorMessage);
				return;
			}

			Object parsed = JsonParser.parse(response, parseable);
			callback.onSuccess((Parseable) parsed);

		} catch (IOException | JSONException | ConversionException e) {
			String errorMessage = e.getMessage();
			callback.onFailure(errorMessage);
		}
	}

}
