/*
 * Holds a single lazily created connection and sends requests through it. read and write first
 * call prepare on the request, then take the connection and pass the request's TaskApiCall to
 * doRead or doWrite. getConnection is synchronized on this, so the first caller blocks on the
 * Future and the others wait for it. After a failure the field stays null.
 */
package auth.internal;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;

public abstract class FallbackFlow<T extends ApiOptions> {
	@GuardedBy("this")
	public ApiHolder<T> connection;

	public abstract Future<ApiHolder<T>> createConnection();

	public final <ResultT, A extends Api.AnyClient> Task<ResultT> read(
			SignInRequest<A, ResultT> request) {
		request.prepare();
		return getConnection().api.doRead(request.toApiCall());
	}

	public final <ResultT, A extends Api.AnyClient> Task<ResultT> write(
			SignInRequest<A, ResultT> request) {
		request.prepare();
		return getConnection().api.doWrite(request.toApiCall());
	}

	public final ApiHolder<T> getConnection() {
		synchronized (this) {
			if (connection != null) {
				return connection;
			}

			try {
				// get() blocks the calling thread until the subclass's connection Future
				// completes.
				connection = (ApiHolder<T>) createConnection().get();
				return connection;
			} catch (Exception exception) {
				String errorMessage = exception.getMessage();
				throw new RuntimeException(
						"There was an error while initializing the connection to the GoogleApi: "
								+ errorMessage);
			}
		}
	}

}
