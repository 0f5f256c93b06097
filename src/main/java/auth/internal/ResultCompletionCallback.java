/*
 * Completes a Task from an operation's outcome. A null Status means success; otherwise the
 * exception chosen depends on which fields of the RequestData are set.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class ResultCompletionCallback<ResultT, CallbackT>
    implements OperationCallback<ResultT> {
  public final RequestData<ResultT, CallbackT> operation;
  public final TaskCompletionSource<ResultT> completionSource;

  public ResultCompletionCallback(
      RequestData<ResultT, CallbackT> operation,
      TaskCompletionSource<ResultT> completionSource) {
    this.operation = operation;
    this.completionSource = completionSource;
  }

  @Override
  public final void onClose(ResultT result, Status status) {
    Preconditions.checkNotNull(completionSource, "completion source cannot be null");
    // A non-null status is always treated as an error, whatever result arrives with it.
    if (status == null) {
      completionSource.setResult(result);
      return;
    }
    // Email takes precedence over credential. The session token is passed only for the two
    // reauthenticate operation names, and any other name passes null.
    if (operation.email != null) {
      FirebaseAuth auth = FirebaseAuth.getInstance(operation.app);
      Exception firebaseException =
          ErrorMapper.getFirebaseException(
              auth,
              operation.email,
              "reauthenticateWithCredential".equals(operation.getOperationName())
                      || "reauthenticateWithCredentialWithData"
                          .equals(operation.getOperationName())
                  ? operation.sessionToken
                  : null);
      completionSource.setException(firebaseException);
      return;
    }
    // For credential errors, the provider id and the access token are handed on so the exception
    // can include them.
    if (operation.credential != null) {
      Exception credentialException =
          ErrorMapper.getCredentialException(
              status, operation.credential, operation.providerId, operation.accessToken);
      completionSource.setException(credentialException);
      return;
    }
    // With neither an email nor a credential set, the status alone is mapped to an exception.
    completionSource.setException(ErrorMapper.map(status));
  }
}
