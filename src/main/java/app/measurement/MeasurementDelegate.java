/*
 * Adapts a zzag instance to the zzia interface by forwarding every call to the wrapped delegate
 * and returning its result unchanged. The delegate is the only state kept. Of the eighteen
 * methods, ten forward to a delegate method with the same name. The other eight are remapped to a
 * differently named one, so the pairing must be checked before renaming anything on either side.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzia;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzia {

    public final zzag delegate;

    public MeasurementDelegate(zzag delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String first, String second, Bundle bundle) {
        delegate.zza(first, second, bundle);
    }

    @Override
    public final void zzb(zzgz listener) {
        delegate.zzb(listener);
    }

    @Override
    public final String zzc() {
        // zzc and zzd are crossed over: this one returns delegate.zzd, and zzd below returns
        // delegate.zzc.
        return delegate.zzd();
    }

    @Override
    public final String zzd() {
        return delegate.zzc();
    }

    @Override
    public final long zze() {
        return delegate.zze();
    }

    @Override
    public final void zza(String first, String second, Bundle bundle, long timestamp) {
        delegate.zza(first, second, bundle, timestamp);
    }

    @Override
    public final String zzb() {
        return delegate.zzg();
    }

    @Override
    public final int zzc(String value) {
        // The int-returning zzc(String) pairs with delegate.zzd(String), while zzb(String) below
        // pairs with delegate.zzc(String).
        return delegate.zzd(value);
    }

    @Override
    public final Map<String, Object> zza(String first, String second, boolean flag) {
        return delegate.zza(first, second, flag);
    }

    @Override
    public final void zzb(String value) {
        delegate.zzc(value);
    }

    @Override
    public final void zza(zzgw listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zzb(String first, String second, Bundle bundle) {
        delegate.zzb(first, second, bundle);
    }

    @Override
    public final void zza(zzgz listener) {
        delegate.zza(listener);
    }

    @Override
    public final String zza() {
        // The no-argument zza maps to delegate.zzf, just as the no-argument zzb maps to
        // delegate.zzg.
        return delegate.zzf();
    }

    @Override
    public final void zza(String value) {
        delegate.zzb(value);
    }

    @Override
    public final void zza(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final List<Bundle> zza(String first, String second) {
        // The two-string zza, which returns bundles, pairs with delegate.zzb rather than a zza
        // overload.
        return delegate.zzb(first, second);
    }

    @Override
    public final Object zza(int index) {
        return delegate.zza(index);
    }
}
