/*
 * Turns each public auth operation into a RequestData subclass and sends it through the connection
 * that FallbackFlow holds. Every method fills the request with the app and callback. Link and
 * reauthenticate methods also set the user and a failure callback; sign-in methods set neither.
 * Each request then goes to write, or to read for getIdTokenResult only. processTask chains
 * ViewUtils onto the task that call returns. The connection starts in the constructor, and
 * buildUser is a standalone helper that assembles a zzx from a server response.
 */
package auth.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.IdTokenResult;
import authinternal.SignInCallback;
import authcore.LinkCallback;
import authcore.ProviderConverter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzf;
import com.google.android.gms.internal.firebase_auth_api.zzk;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzno;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class AuthManager extends FallbackFlow<AuthApiOptions> {
	/**
	 * The context the connection is created with.
	 */
	public final Context context;

	/**
	 * The options the connection is created with.
	 */
	public final AuthApiOptions options;

	/**
	 * The Future of the initializing connection.
	 */
	public final Future<ApiHolder<AuthApiOptions>> connectionFuture;

	public AuthManager(Context context, AuthApiOptions options) {
		this.context = context;
		this.options = options;
		// The final field is still null at this point, so createConnection skips its early return
		// and submits a new ConnectionFactory; later calls get this same Future back.
		connectionFuture = createConnection();
	}

	/**
	 * Builds a FirebaseUser from the account data returned by the server.
	 */
	@NonNull
	@VisibleForTesting
	public static zzx buildUser(FirebaseApp firebaseApp, zzmz response) {
		Preconditions.checkNotNull(firebaseApp);
		Preconditions.checkNotNull(response);
		// The first profile always comes from the response itself, tagged "firebase"; one more
		// profile is added for each entry of zzj().
		List providerProfiles = new ArrayList<>();
		providerProfiles.add(new zzt(response, "firebase"));
		List<zzno> users = response.zzj();
		// A null or empty zzj() list leaves the user with only the "firebase" profile.
		if (users != null && !users.isEmpty()) {
			for (int i = 0; i < users.size(); i++)
				providerProfiles.add(new zzt(users.get(i)));
		}

		zzx user = new zzx(firebaseApp, providerProfiles);
		// Copies further response fields onto the user: zzh and zzg wrapped together in a zzz,
		// then zzi, zzl, and zzm after it passes through ProviderConverter.convert.
		user.שׁ(new zzz(response.zzh(),
				response.zzg()));
		user.ﭣ(response
				.zzi());
		user.לּ(response.zzl());
		user.ﭲ(
				ProviderConverter
						.convert(response.zzm()));
		return user;
	}

	public final Task<IdTokenResult> getIdTokenResult(FirebaseApp app, FirebaseUser user, String token, LinkCallback callback) {
		// This is the only operation here sent through read; all the others go through write.
		RequestData<IdTokenResult, SignInCallback> request = new TokenRequest(token);
		request.setApp(app);
		request.setUser(user);
		request.setCallback(callback);
		request.setFailureCallback(callback);
		return processTask(read(request), request);
	}

	public final Task<AuthResult> linkCredential(FirebaseApp app, FirebaseUser user, AuthCredential credential, LinkCallback callback) {
		RequestData<AuthResult, SignInCallback> request = null;
		Preconditions.checkNotNull(app);
		Preconditions.checkNotNull(credential);
		Preconditions.checkNotNull(user);
		Preconditions.checkNotNull(callback);

		List<String> providerNames = user.zza();
		// If the user's provider list already holds the credential's provider, the task fails at
		// once with Status 17015, mapped by ErrorMapper, and no request is built or sent.
		if (providerNames != null && providerNames.contains(credential.getProvider())) {
			return Tasks.forException(ErrorMapper.map(new Status(17015)));
		}
		if (credential instanceof EmailAuthCredential) {
			EmailAuthCredential description = (EmailAuthCredential) credential;
			// The zzg() flag picks the request type: false gives an EmailPasswordLinkRequest, true
			// gives an EmailLinkRequest; both are filled and sent the same way.
			if (!description.zzg()) {
				request = new EmailPasswordLinkRequest(description);
				request.setApp(app);
				request.setUser(user);
				request.setCallback(callback);
				request.setFailureCallback(callback);

				return processTask(write(request), request);
			} else {
				request = new EmailLinkRequest(description);
				request.setApp(app);
				request.setUser(user);
				request.setCallback(callback);
				request.setFailureCallback(callback);

				return processTask(write(request), request);
			}
		} else if (credential instanceof PhoneAuthCredential) {
			PhoneAuthCredential description = (PhoneAuthCredential) credential;
			// The phone paths here, in signInWithPhone and in reauthenticateWithPhone each clear
			// ObjectCache before building their request.
			ObjectCache.clear();
			request = new PhoneLinkRequest(description);
			request.setApp(app);
			request.setUser(user);
			request.setCallback(callback);
			request.setFailureCallback(callback);

			return processTask(write(request), request);
		} else {
			Preconditions.checkNotNull(app);
			Preconditions.checkNotNull(credential);
			Preconditions.checkNotNull(user);
			Preconditions.checkNotNull(callback);
			// Any credential that is neither email nor phone falls through to a
			// GenericLinkRequest.
			request = new GenericLinkRequest(credential);
			request.setApp(app);
			request.setUser(user);
			request.setCallback(callback);
			request.setFailureCallback(callback);

			return processTask(write(request), request);
		}
	}

	public final Task<AuthResult> reauthenticateWithEmail(FirebaseApp app, FirebaseUser user, EmailAuthCredential credential, LinkCallback callback) {
		RequestData<AuthResult, SignInCallback> request = new EmailReauthRequest(credential);
		request.setApp(app);
		request.setUser(user);
		request.setCallback(callback);
		request.setFailureCallback(callback);
		return processTask(write(request), request);
	}

	public final Task<AuthResult> reauthenticateWithCredential(FirebaseApp app, FirebaseUser user, AuthCredential credential, @Nullable String password, LinkCallback callback) {
		RequestData<AuthResult, SignInCallback> request = new CredentialReauthRequest(credential, password);
		request.setApp(app);
		request.setUser(user);
		request.setCallback(callback);
		request.setFailureCallback(callback);
		return processTask(write(request), request);
	}

	public final Task<AuthResult> signInWithCredential(FirebaseApp app, com.google.firebase.auth.AuthCredential credential, @Nullable String password, SignInCallback callback) {
		// Sign-in requests get no user and no failure callback, so RequestData.notifyFailure does
		// nothing for them.
		RequestData<AuthResult, SignInCallback> request = new CredentialSignInRequest(credential, password);

		request.setApp(app);
		request.setCallback(callback);

		return processTask(write(request), request);
	}

	public final Task<AuthResult> signInWithEmail(FirebaseApp app, String email, String password, @Nullable String tenant, SignInCallback callback) {
		RequestData<AuthResult, SignInCallback> request = new EmailSignInRequest(email, password, tenant);
		request.setApp(app);
		request.setCallback(callback);
		return processTask(write(request), request);
	}

	public final Task<AuthResult> reauthenticateWithPassword(FirebaseApp app, FirebaseUser user, String email, String password, String tenant, LinkCallback callback) {
		RequestData<AuthResult, SignInCallback> request = new PasswordReauthRequest(email, password, tenant);
		request.setApp(app);
		request.setUser(user);
		request.setCallback(callback);
		request.setFailureCallback(callback);
		return processTask(write(request), request);
	}

	public final Task<AuthResult> signInWithEmailLink(FirebaseApp app, EmailAuthCredential credential, SignInCallback callback) {
		RequestData<AuthResult, SignInCallback> request = new EmailSignInLinkRequest(credential);
		request.setApp(app);
		request.setCallback(callback);
		return processTask(write(request), request);
	}

	public final Task<AuthResult> signInWithPhone(FirebaseApp app, PhoneAuthCredential credential, @Nullable String tenant, SignInCallback callback) {
		RequestData<AuthResult, SignInCallback> request = null;
		ObjectCache.clear();

		request = new PhoneSignInRequest(credential, tenant);
		request.setApp(app);
		request.setCallback(callback);

		return processTask(write(request), request);
	}

	public final Task<AuthResult> reauthenticateWithPhone(FirebaseApp app, FirebaseUser user, PhoneAuthCredential credential, @Nullable String tenant, LinkCallback callback) {
		ObjectCache.clear();
		RequestData<AuthResult, SignInCallback> request = new PhoneReauthRequest(credential, tenant);
		request.setApp(app);
		request.setUser(user);
		request.setCallback(callback);
		request.setFailureCallback(callback);
		return processTask(write(request), request);
	}

	@Override
	public final Future<ApiHolder<AuthApiOptions>> createConnection() {
		// Once the constructor has stored the Future, this returns it, so only one
		// ConnectionFactory is ever submitted per manager.
		if (connectionFuture != null) {
			return connectionFuture;
		}

		Context context = this.context;
		ConnectionFactory factory = new ConnectionFactory(this.options, context);
		// Runs the factory on the executor that zzf.zza().zza(zzk.zzb) returns; the Future
		// completes when the connection has been built.
		return zzf.zza().zza(zzk.zzb).submit(factory);
	}
	
	@NonNull
	@VisibleForTesting
	public final <ResultT> Task<ResultT> processTask(Task<ResultT> carrier,
			SignInRequest<AuthServiceClient, ResultT> request) {
		// continueWithTask runs ViewUtils whether the carrier task succeeds or fails, and the
		// returned task follows the task that ViewUtils produces.
		return carrier.continueWithTask(new ViewUtils(this,
				request));
	}

}
