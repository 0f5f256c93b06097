// Stand-in for com.google.firebase.auth.api.internal.ConversionException (Firebase Auth, not
// served): content that auth.internal.Parseable could not convert.
package com.google.firebase.auth.api.internal;

public class ConversionException extends Exception {
    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
