// Stand-in for com.google.android.gms.measurement.internal.zzia (an obfuscated interface of Google
// Analytics for Firebase's measurement SDK; no served version has it): the measurement calls that
// app.measurement.MeasurementDelegate implements, under the names it overrides.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzia {
    void zza(String first, String second, Bundle bundle);

    void zza(String first, String second, Bundle bundle, long timestamp);

    void zzb(String first, String second, Bundle bundle);

    void zza(zzgw listener);

    void zza(zzgz listener);

    void zzb(zzgz listener);

    String zza();

    String zzb();

    String zzc();

    String zzd();

    long zze();

    int zzc(String value);

    void zza(String value);

    void zzb(String value);

    void zza(Bundle bundle);

    List<Bundle> zza(String first, String second);

    Map<String, Object> zza(String first, String second, boolean flag);

    Object zza(int index);
}
