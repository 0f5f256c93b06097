// Stand-in for Play services' ApiException (com.google.android.gms:play-services-basement): the
// failure of a Play services call, with its status code (12501 is a sign-in the user cancelled).
// It carries the code alone, not a Status object.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
