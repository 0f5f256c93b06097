package authcore;

import authinternal.ResultCallback2;
import authinternal.SignInCallback;

/**
 * The callback of a request on a signed-in user: told of the user it signs in, or of its failure.
 */
public interface LinkCallback extends SignInCallback, ResultCallback2 {
}
