// Stand-in for com.google.firebase.auth.MultiFactorInfo (Firebase Auth, not served): an enrolled
// second factor, listed by app.auth.MultiFactorSession.
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract long getEnrollmentTimestamp();

    public abstract String getFactorId();
}
