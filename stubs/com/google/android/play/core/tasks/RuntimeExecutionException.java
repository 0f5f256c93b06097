/*
 * Stand-in for Play Core's RuntimeExecutionException (Play Core is not served): thrown by a task's
 * getResult when the task failed, wrapping the failure.
 */
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
