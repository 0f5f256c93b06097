// Stand-in for com.google.android.gms.internal.measurement.zzag (an obfuscated client class of
// Google Analytics for Firebase's measurement SDK; no served version has it): the calls
// app.measurement.MeasurementDelegate forwards, under the names it calls. There is no analytics
// service here: every report is accepted and dropped, and every lookup answers that nothing is
// known (null, zero or empty), except zze, which hands out increasing ids.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class zzag {
    private final AtomicLong nextId = new AtomicLong();

    public void zza(String first, String second, Bundle bundle) {
    }

    public void zza(String first, String second, Bundle bundle, long timestamp) {
    }

    public void zzb(String first, String second, Bundle bundle) {
    }

    public void zza(zzgw listener) {
    }

    public void zza(zzgz listener) {
    }

    public void zzb(zzgz listener) {
    }

    public String zzc() {
        return null;
    }

    public String zzd() {
        return null;
    }

    public String zzf() {
        return null;
    }

    public String zzg() {
        return null;
    }

    public long zze() {
        return nextId.incrementAndGet();
    }

    public int zzd(String value) {
        return 0;
    }

    public void zzb(String value) {
    }

    public void zzc(String value) {
    }

    public void zza(Bundle bundle) {
    }

    public List<Bundle> zzb(String first, String second) {
        return Collections.emptyList();
    }

    public Map<String, Object> zza(String first, String second, boolean flag) {
        return Collections.emptyMap();
    }

    public Object zza(int index) {
        return null;
    }
}
