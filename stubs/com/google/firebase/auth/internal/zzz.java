// Stand-in for com.google.firebase.auth.internal.zzz (an obfuscated class of Firebase Auth, not
// served): when a user last signed in and when the account was made (milliseconds since the epoch).
package com.google.firebase.auth.internal;

public class zzz {
    private final long lastSignInTimestamp;
    private final long creationTimestamp;

    public zzz(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public long getLastSignInTimestamp() {
        return lastSignInTimestamp;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }
}
