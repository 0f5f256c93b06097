package auth.internal;

/**
 * The options of the auth connection: the client flavor the local fallback service is built for.
 */
public final class AuthApiOptions extends ApiOptions {
    public final String flavor;

    public AuthApiOptions(String flavor) {
        this.flavor = flavor;
    }

    @Override
    public AuthApiOptions clone() {
        AuthApiOptions copy = new AuthApiOptions(flavor);
        copy.enabled = enabled;
        return copy;
    }
}
