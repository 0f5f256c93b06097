/*
 * Receives an operation's result together with its Status when the operation closes.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

public interface OperationCallback<ResultT> {
    void onClose(ResultT results, Status status);
}
