package app.network;

import com.quatalio.mars.data.ApiResponse;

/**
 * Tells whether an answer of the app's server failed: a missing envelope or an error code.
 * Callers name the one check several ways; each returns true for a failed answer.
 */
public final class ResponseChecker {
    private ResponseChecker() {
    }

    public static boolean isError(ApiResponse<?> response) {
        return response == null || response.isError();
    }

    public static boolean check(ApiResponse<?> response) {
        return isError(response);
    }

    public static boolean hasError(ApiResponse<?> response) {
        return isError(response);
    }

    public static boolean isFailed(ApiResponse<?> response) {
        return isError(response);
    }

    public static boolean isFailure(ApiResponse<?> response) {
        return isError(response);
    }
}
