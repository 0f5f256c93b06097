/*
 * Implements the registry hook as a no-op, so subclasses only override what they need.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

/**
 * Base module whose component registration does nothing.
 */
public abstract class BaseRegistryModule implements LegacyRegistryModule
{
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
    }
}
