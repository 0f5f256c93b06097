/*
 * Callback that receives the exception of a task that finished without success.
 */
package app.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
