/*
 * Decodes incoming Binder transactions for an auth service and forwards each one to an abstract
 * AuthService method that a concrete subclass supplies. The dispatch method reads the call's
 * arguments from the data Parcel in a fixed order, with the callbacks binder always read last. It
 * then resolves that binder either to an in-process AuthCallbacks or to a new AuthCallbacksProxy.
 * After the service method returns, only the no-exception header is written to reply, so any
 * outcome has to reach the caller through the callbacks object. Transaction codes are spread over
 * five chained switches, and a code matching none of them returns false without reading data at
 * all.
 */
package auth.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zza;
import com.google.android.gms.internal.firebase_auth_api.zzd;
import com.google.android.gms.internal.firebase_auth_api.zzjs;
import com.google.android.gms.internal.firebase_auth_api.zzju;
import com.google.android.gms.internal.firebase_auth_api.zzjw;
import com.google.android.gms.internal.firebase_auth_api.zzjy;
import com.google.android.gms.internal.firebase_auth_api.zzka;
import com.google.android.gms.internal.firebase_auth_api.zzkc;
import com.google.android.gms.internal.firebase_auth_api.zzke;
import com.google.android.gms.internal.firebase_auth_api.zzkg;
import com.google.android.gms.internal.firebase_auth_api.zzki;
import com.google.android.gms.internal.firebase_auth_api.zzkk;
import com.google.android.gms.internal.firebase_auth_api.zzkm;
import com.google.android.gms.internal.firebase_auth_api.zzko;
import com.google.android.gms.internal.firebase_auth_api.zzkq;
import com.google.android.gms.internal.firebase_auth_api.zzks;
import com.google.android.gms.internal.firebase_auth_api.zzku;
import com.google.android.gms.internal.firebase_auth_api.zzkw;
import com.google.android.gms.internal.firebase_auth_api.zzky;
import com.google.android.gms.internal.firebase_auth_api.zzla;
import com.google.android.gms.internal.firebase_auth_api.zzlc;
import com.google.android.gms.internal.firebase_auth_api.zzle;
import com.google.android.gms.internal.firebase_auth_api.zzlg;
import com.google.android.gms.internal.firebase_auth_api.zzli;
import com.google.android.gms.internal.firebase_auth_api.zzlk;
import com.google.android.gms.internal.firebase_auth_api.zzlm;
import com.google.android.gms.internal.firebase_auth_api.zzlo;
import com.google.android.gms.internal.firebase_auth_api.zzlq;
import com.google.android.gms.internal.firebase_auth_api.zzls;
import com.google.android.gms.internal.firebase_auth_api.zzlu;
import com.google.android.gms.internal.firebase_auth_api.zzlw;
import com.google.android.gms.internal.firebase_auth_api.zzly;
import com.google.android.gms.internal.firebase_auth_api.zzma;
import com.google.android.gms.internal.firebase_auth_api.zzmc;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Abstract because only the decoding lives here: every method the dispatcher calls comes from
 * AuthService and has to be implemented by a concrete subclass. The dispatch method is final, so a
 * subclass can add behaviour only inside those service methods and cannot change how arguments are
 * read or which code maps to which method.
 */
public abstract class FirebaseAuthServiceStub extends zza implements AuthService {

  /**
   * Takes no arguments; the only setup is the interface descriptor handed to the superclass, so
   * instances carry no state of their own beyond what the superclass keeps.
   */
  public FirebaseAuthServiceStub() {
    // This is the service's own descriptor, which is distinct from the callbacks descriptor
    // checked inside every case below; editing one of the two strings does not change the other,
    // and the two must not be confused when either is edited.
    super("com.google.firebase.auth.api.internal.IFirebaseAuthService");
  }

  // Dispatches each transaction code to its service method; every callbacks binder is
  // resolved to a local object when possible, otherwise wrapped in a remote proxy.
  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Declared once and shared by all cases, starting as null. Each case returns before control
    // could reach another case, so a value set in one case never leaks into a later transaction.
    // When the incoming binder is null, the variable stays null and the service method is handed
    // null callbacks; nothing here rejects that case.
    AuthCallbacks callbacks = null;
    // Codes are split across nested switches whose default branches chain into the next one: 1 to
    // 29 here, then 101 to 109, 111 to 117, 119 to 124 and 126 to 135. For example, code 110
    // misses this switch, misses 101 to 109, misses 111 to 117, misses 119 to 124, misses 126 to
    // 135, and ends at the final return false.
    switch (code) {
      // Parcel reads are strictly sequential, so the string has to be read before the callbacks
      // binder, in the order the caller wrote them. Reading the binder first would consume the
      // string's bytes as a binder and misparse both values.
      case 1: {
        String value = data.readString();
        // A strong binder is read even when the caller wrote none, in which case this yields null
        // and the branch below is skipped.
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          // queryLocalInterface returns a non-null object only when the binder belongs to this
          // process and was registered under this exact descriptor. For a binder from another
          // process it returns null, the instanceof test below fails, and the proxy branch is
          // taken.
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          // A local object that is not an AuthCallbacks also fails this test and is wrapped in a
          // proxy, so the cast in the next line can never throw.
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            // Wraps the raw binder so that the service method always receives an AuthCallbacks,
            // whether or not the callback object lives in this process.
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // The service method is called directly in the current thread and must finish before the
        // reply header is written. Its result is expected through callbacks, because nothing
        // besides the header is ever written to reply.
        checkEmail(value, callbacks);
        // Written only after the service method returns normally; if that method throws, this line
        // is skipped and no header is written for the transaction.
        reply.writeNoException();
        // Returning true marks the code as handled; every handled case ends with the same two
        // steps, the header and then true.
        return true;
      }
      // Same layout as code 1, a single string followed by the callbacks binder; only the target
      // method differs, so the case label alone decides which operation runs.
      case 2: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Receives the string exactly as read; no check for null or empty is made here, so any
        // validation belongs to the implementing subclass.
        removeUser(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // The first argument is a typed object rather than a string, read through zzd.zza with that
      // type's CREATOR. The CREATOR must match the type the caller wrote; a mismatch would leave
      // the read position wrong, so the binder after it would be read from the wrong offset.
      case 3: {
        zzoi request = zzd.zza(data, zzoi.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Gets the decoded zzoi object together with the resolved callbacks; the same zzoi type is
        // read again by code 12, after a leading string.
        signInWithToken(request, callbacks);
        reply.writeNoException();
        return true;
      }
      // Three values in fixed order: a string, a UserProfileChangeRequest, then the binder. For a
      // caller that wrote (s, p, cb), readString yields s, zzd.zza consumes p, and
      // readStrongBinder yields cb; changing the order on either side breaks all three reads.
      case 4: {
        String value = data.readString();
        // Decoded with UserProfileChangeRequest.CREATOR, so only a value written as that type
        // lines up with the bytes that follow.
        UserProfileChangeRequest userProfileChangeRequest = zzd.zza(data, UserProfileChangeRequest.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        updateProfile(value, userProfileChangeRequest, callbacks);
        reply.writeNoException();
        return true;
      }
      // Two strings are read into first and second in the order the caller wrote them, and the
      // method receives them in that same order. Since both are String, swapping the two reads
      // would compile and run but pass the values to the wrong parameters silently.
      case 5: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Argument order here mirrors the read order above, first then second, followed by the
        // resolved callbacks.
        signInWithEmailLink(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // Codes 5 through 8 all share the two-string layout, so a wrong case label would send
      // well-formed arguments to the wrong method with no parse error to reveal it.
      case 6: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Like the other two-string cases, this passes first and second through unchanged; any
        // pairing rule between them is left to the subclass.
        createUserWithPassword(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // Another two-string case; the decoding is identical to codes 5, 6 and 8, and only the
      // method called after it sets this code apart.
      case 7: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        signInWithCustomToken(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // Fourth of the two-string layouts. Because the reads are the same, changing the argument
      // count for this code alone means editing only this block, while the caller's write order
      // must change to match.
      case 8: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        signInWithPassword(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // Single-string layout, identical in decoding to codes 1, 2, 10, 13, 15 and 17 to 20.
      case 9: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        sendEmailVerification(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Reads one string and the binder; this code and code 9 differ only in the method they
      // reach.
      case 10: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        sendPasswordResetEmail(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // The only case with three leading strings, so the callbacks binder is the fourth value
      // read. A caller that writes just two strings would have its binder misread as the third
      // string.
      case 11: {
        String first = data.readString();
        String second = data.readString();
        String third = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // The three strings are passed positionally as first, second and third, in the same order
        // they were read.
        signInWithTwoFactor(first, second, third, callbacks);
        reply.writeNoException();
        return true;
      }
      // Mixed layout: a string first, then a typed zzoi object, the same type that code 3 reads
      // without a leading string. The string must be consumed before zzd.zza runs, or the object
      // would be decoded from the string's bytes.
      case 12: {
        String value = data.readString();
        zzoi request = zzd.zza(data, zzoi.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        linkWithToken(value, request, callbacks);
        reply.writeNoException();
        return true;
      }
      // Single-string layout again; the resolved callbacks follow the string as the method's
      // second argument.
      case 13: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        verifyEmailAddress(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Two strings then the binder, the same decoding as codes 5 to 8 and 21.
      case 14: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        verifyPhoneCode(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // One string then the binder; no typed object is involved, so no CREATOR has to match here.
      case 15: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        signInWithIdpToken(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // No arguments precede the binder, so the binder is the first and only value read. If the
      // caller wrote a null binder, the method is called with null callbacks and still gets the
      // no-exception header.
      case 16: {
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Takes only the callbacks, since the transaction carries no other data.
        reloadUser(callbacks);
        reply.writeNoException();
        return true;
      }
      // Codes 17 through 20 form a run of single-string cases that decode identically and differ
      // only in their target methods.
      case 17: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        getAccountByEmail(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Single string then the binder; the string is passed unchanged to the method.
      case 18: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        createUserAccount(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Same single-string layout; reading a second string here would consume the binder bytes and
      // leave callbacks misparsed.
      case 19: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        fetchSignInMethods(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Last of the consecutive single-string cases before the layouts change again at code 22.
      case 20: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        getUserData(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Two strings followed by the binder, the same decoding used by codes 5 to 8 and 14.
      case 21: {
        String first = data.readString();
        String second = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        confirmPasswordReset(first, second, callbacks);
        reply.writeNoException();
        return true;
      }
      // A single typed zznt object precedes the binder; zznt is read by no other code in this
      // dispatcher.
      case 22: {
        zznt request = zzd.zza(data, zznt.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        updateAccountInfo(request, callbacks);
        reply.writeNoException();
        return true;
      }
      // Reads a PhoneAuthCredential through its CREATOR; code 24 reads the same type but after a
      // leading string.
      case 23: {
        PhoneAuthCredential phoneAuthCredential = zzd.zza(data, PhoneAuthCredential.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        verifyPhoneCredential(phoneAuthCredential, callbacks);
        reply.writeNoException();
        return true;
      }
      // A string, then a PhoneAuthCredential, then the binder. The string comes first, so a caller
      // that omits it would have the credential decoded from misaligned bytes.
      case 24: {
        String value = data.readString();
        PhoneAuthCredential phoneAuthCredential = zzd.zza(data, PhoneAuthCredential.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        // Passes the string and the credential in read order, followed by the resolved callbacks.
        linkPhoneCredential(value, phoneAuthCredential, callbacks);
        reply.writeNoException();
        return true;
      }
      // Codes 25, 26 and 28 share the layout of a string plus ActionCodeSettings, yet each reaches
      // a different method, so only the case label separates them.
      case 25: {
        String value = data.readString();
        // Decoded with ActionCodeSettings.CREATOR; the same type and read order appear in codes 26
        // and 28.
        ActionCodeSettings actionCodeSettings = zzd.zza(data, ActionCodeSettings.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        sendPasswordResetWithSettings(value, actionCodeSettings, callbacks);
        reply.writeNoException();
        return true;
      }
      // Same string-plus-settings decoding as code 25; only the target method differs.
      case 26: {
        String value = data.readString();
        ActionCodeSettings actionCodeSettings = zzd.zza(data, ActionCodeSettings.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        sendEmailVerificationWithSettings(value, actionCodeSettings, callbacks);
        reply.writeNoException();
        return true;
      }
      // Single-string layout placed between the two settings-bearing codes 26 and 28.
      case 27: {
        String value = data.readString();
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        checkPhoneNumber(value, callbacks);
        reply.writeNoException();
        return true;
      }
      // Third use of the string-plus-ActionCodeSettings layout, decoded exactly like codes 25 and
      // 26.
      case 28: {
        String value = data.readString();
        ActionCodeSettings actionCodeSettings = zzd.zza(data, ActionCodeSettings.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        sendPasswordResetEmailWithSettings(value, actionCodeSettings, callbacks);
        reply.writeNoException();
        return true;
      }
      // Reads an EmailAuthCredential through its CREATOR and nothing else before the binder; this
      // is the highest code in the first tier.
      case 29: {
        EmailAuthCredential emailAuthCredential = zzd.zza(data, EmailAuthCredential.CREATOR);
        IBinder binder = data.readStrongBinder();
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
          if (localInterface instanceof AuthCallbacks) {
            callbacks = (AuthCallbacks) localInterface;
          } else {
            callbacks = new AuthCallbacksProxy(binder);
          }
        }
        signInWithEmailCredential(emailAuthCredential, callbacks);
        reply.writeNoException();
        return true;
      }
      // Reached for code 0, negative codes, and every code above 29, which hands the value to the
      // next tier of switches.
      default:
        // Second tier, codes 101 to 109; from here on every case reads exactly one typed request
        // before the binder, each with its own CREATOR.
        switch (code) {
          // The request type here, zzkk, must match what the caller wrote, since its CREATOR alone
          // decides how many bytes are consumed before the binder.
          case 101: {
            zzkk request = zzd.zza(data, zzkk.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            verifyEmail(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // One typed request, zzli, then the binder; the layout is the same for each case in this
          // tier.
          case 102: {
            zzli request = zzd.zza(data, zzli.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            unlinkProviders(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzlg request; only the CREATOR and target method change from the neighbouring
          // cases.
          case 103: {
            zzlg request = zzd.zza(data, zzlg.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            setEmailVerified(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzma request through its CREATOR, then resolves callbacks the same way.
          case 104: {
            zzma request = zzd.zza(data, zzma.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            updateProfileRequest(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzju request; an error in the CREATOR here would shift the binder read and
          // corrupt callbacks as well.
          case 105: {
            zzju request = zzd.zza(data, zzju.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            createUser(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzjw request followed by the binder.
          case 106: {
            zzjw request = zzd.zza(data, zzjw.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            createAnonymousUser(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzkc request through its CREATOR before the binder.
          case 107: {
            zzkc request = zzd.zza(data, zzkc.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            signInWithCustomTokenRequest(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Reads a zzlk request, then resolves callbacks in the same way as every other case.
          case 108: {
            zzlk request = zzd.zza(data, zzlk.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            signInWithPasswordRequest(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Highest code in this tier; the next code, 110, has no case here and falls through.
          case 109: {
            zzkm request = zzd.zza(data, zzkm.CREATOR);
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
              if (localInterface instanceof AuthCallbacks) {
                callbacks = (AuthCallbacks) localInterface;
              } else {
                callbacks = new AuthCallbacksProxy(binder);
              }
            }
            createUserRequest(request, callbacks);
            reply.writeNoException();
            return true;
          }
          // Takes code 110 and everything outside 101 to 109 on to the third tier.
          default:
            // Third tier, codes 111 to 117. Code 110 is not listed here either, so it keeps
            // falling through to the final return false.
            switch (code) {
              // Reads a zzko request, then the binder.
              case 111: {
                zzko request = zzd.zza(data, zzko.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                updateEmailAddressRequest(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Reads a zzkq request through its CREATOR.
              case 112: {
                zzkq request = zzd.zza(data, zzkq.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                setAccountDataRequest(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Reads a zzlw request; the layout matches all of this tier.
              case 113: {
                zzlw request = zzd.zza(data, zzlw.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                checkEmailRequest(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Reads a zzly request followed by the binder.
              case 114: {
                zzly request = zzd.zza(data, zzly.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                updatePasswordRequest(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Reads a zzku request, then resolves callbacks.
              case 115: {
                zzku request = zzd.zza(data, zzku.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                signInWithOAuth(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Reads a zzle request through its CREATOR.
              case 116: {
                zzle request = zzd.zza(data, zzle.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                getAccountInfo(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Highest code in this tier; 118 is absent here and from the next tier.
              case 117: {
                zzke request = zzd.zza(data, zzke.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                  IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                  if (localInterface instanceof AuthCallbacks) {
                    callbacks = (AuthCallbacks) localInterface;
                  } else {
                    callbacks = new AuthCallbacksProxy(binder);
                  }
                }
                signInWithAssertion(request, callbacks);
                reply.writeNoException();
                return true;
              }
              // Passes code 118 and any other unmatched code on to the fourth tier.
              default:
                // Fourth tier, codes 119 to 124, again one typed request per case followed by the
                // binder.
                switch (code) {
                  // Reads a zzjy request, then the binder.
                  case 119: {
                    zzjy request = zzd.zza(data, zzjy.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    createUserWithEmail(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Reads a zzjs request through its CREATOR.
                  case 120: {
                    zzjs request = zzd.zza(data, zzjs.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    getAccountInfoByToken(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Reads a zzka request followed by the callbacks binder.
                  case 121: {
                    zzka request = zzd.zza(data, zzka.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    confirmPasswordResetRequest(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Reads a zzla request through its CREATOR.
                  case 122: {
                    zzla request = zzd.zza(data, zzla.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    verifyAssertionRequest(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Reads a zzlo request, then resolves callbacks.
                  case 123: {
                    zzlo request = zzd.zza(data, zzlo.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    signInWithPhoneNumber(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Highest code in this tier; 125 is not handled in any tier.
                  case 124: {
                    zzks request = zzd.zza(data, zzks.CREATOR);
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                      IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                      if (localInterface instanceof AuthCallbacks) {
                        callbacks = (AuthCallbacks) localInterface;
                      } else {
                        callbacks = new AuthCallbacksProxy(binder);
                      }
                    }
                    signInWithIdp(request, callbacks);
                    reply.writeNoException();
                    return true;
                  }
                  // Passes code 125 and any other unmatched code on to the last tier.
                  default:
                    // Fifth and last tier, codes 126 to 135; a code missed here is not handled at
                    // all.
                    switch (code) {
                      // Reads a zzkw request, then the binder.
                      case 126: {
                        zzkw request = zzd.zza(data, zzkw.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        sendEmailVerificationRequest(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzlc request through its CREATOR.
                      case 127: {
                        zzlc request = zzd.zza(data, zzlc.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        signInWithSso(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzky request followed by the binder.
                      case 128: {
                        zzky request = zzd.zza(data, zzky.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        sendPasswordResetRequest(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzlm request, then resolves callbacks.
                      case 129: {
                        zzlm request = zzd.zza(data, zzlm.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        signInWithEmailCredentialRequest(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzlq request through its CREATOR.
                      case 130: {
                        zzlq request = zzd.zza(data, zzlq.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        verifyCustomTokenRequest(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzlu request followed by the binder.
                      case 131: {
                        zzlu request = zzd.zza(data, zzlu.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        updatePhoneNumber(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzkg request, then resolves callbacks.
                      case 132: {
                        zzkg request = zzd.zza(data, zzkg.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        verifyAssertion(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzls request through its CREATOR.
                      case 133: {
                        zzls request = zzd.zza(data, zzls.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        signInWithPhoneCredential(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reads a zzki request followed by the binder.
                      case 134: {
                        zzki request = zzd.zza(data, zzki.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        initializeCaptcha(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Highest handled code overall; a new code added above it needs a case in
                      // this switch or it falls to return false.
                      case 135: {
                        zzmc request = zzd.zza(data, zzmc.CREATOR);
                        IBinder binder = data.readStrongBinder();
                        if (binder != null) {
                          IInterface localInterface = binder.queryLocalInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                          if (localInterface instanceof AuthCallbacks) {
                            callbacks = (AuthCallbacks) localInterface;
                          } else {
                            callbacks = new AuthCallbacksProxy(binder);
                          }
                        }
                        sendEmailRequest(request, callbacks);
                        reply.writeNoException();
                        return true;
                      }
                      // Reached only after every tier misses, as for 30, 110, 118, 125 or 136. At
                      // that point no argument has been read from data and no service method has
                      // run.
                      default:
                        // Returns false without writing to reply, unlike the handled cases, each
                        // of which writes the no-exception header first.
                        return false;
                    }
                }
            }
        }
    }
  }
}
