/*
 * Declares the hook that adjusts GlideBuilder options before Glide is built.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyOptionsModule
{
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
