/*
 * Gives a Glide module that registers no components, leaves the builder untouched, and asks for
 * manifest parsing.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * default glide configuration
 */
public abstract class BaseGlideModule extends BaseRegistryModule implements LegacyOptionsModule
{
    /**
     * Leaving this empty keeps Glide's default builder options.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    public boolean isManifestParsingEnabled()
    {
        return true;
    }
}
