/*
 * Declares the hook that registers components with Glide's Registry once Glide exists.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

@Deprecated
public interface LegacyRegistryModule
{
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
