// Stand-in for com.google.android.gms.measurement.internal.zzgz (an obfuscated listener type of
// Google Analytics for Firebase's measurement SDK; no served version has it): a listener that
// app.measurement.MeasurementDelegate hands on to zzag. The stand-in calls nothing on it.
package com.google.android.gms.measurement.internal;

public interface zzgz {
}
