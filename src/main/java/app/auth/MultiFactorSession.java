/*
 * Abstract base whose subclasses report the second factors enrolled for a session.
 */
package app.auth;

import androidx.annotation.NonNull;

import com.google.firebase.auth.MultiFactorInfo;

import java.util.List;

public abstract class MultiFactorSession {

    @NonNull
    public abstract List<MultiFactorInfo> getEnrolledFactors();
}
