/*
 * Combines a flag provider and a client config provider into the single isActive() check that
 * AuthApiClient uses in signUp and handleSignInResponse.
 */
package auth.internal;

public final class AuthSession {
    public final ClientConfigProvider config;
    public final FlagProvider flags;

    public AuthSession(FlagProvider flagProvider, ClientConfigProvider clientConfigProvider) {
        this.flags = flagProvider;
        this.config = clientConfigProvider;
    }

    public final boolean isActive() {
        FlagProvider flagProvider = this.flags;
        // The config is consulted only when the flag is set, and then with the flag provider's
        // version.
        if (flagProvider.getFlag()) {
            ClientConfigProvider clientConfigProvider = this.config;
            if (clientConfigProvider.isEnabled(flagProvider.getVersion())) {
                return true;
            }
        }
        return false;
    }
}
