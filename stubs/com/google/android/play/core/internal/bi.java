/*
 * Stand-in for Play Core's internal reflection error bi (Play Core is stood in): the exception
 * app.play.protocol.FieldAccessor wraps a failed field access in.
 */
package com.google.android.play.core.internal;

public class bi extends RuntimeException {
    public bi(String message, Throwable cause) {
        super(message, cause);
    }
}
