package app.auth;

import androidx.annotation.NonNull;

public interface ProviderIdentifiable {

    /**
     * Implementations must return a non-null provider id.
     */
    @NonNull
    String getProviderId();
}
