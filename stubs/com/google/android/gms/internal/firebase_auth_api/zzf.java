// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzf (an obfuscated class of
// Firebase Auth, not served): where auth.internal.AuthManager gets the executor that builds its
// connection off the calling thread: one shared pool of background threads for each priority.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class zzf {
    private static final zzf INSTANCE = new zzf();

    private final Map<Integer, ExecutorService> executors = new HashMap<>();

    private zzf() {
    }

    public static zzf zza() {
        return INSTANCE;
    }

    public synchronized ExecutorService zza(int priority) {
        ExecutorService executor = executors.get(priority);
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "auth-connection");
                thread.setDaemon(true);
                return thread;
            });
            executors.put(priority, executor);
        }
        return executor;
    }
}
