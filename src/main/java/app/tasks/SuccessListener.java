/*
 * Callback that receives the result of a task that finished successfully.
 */
package app.tasks;

public interface SuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
