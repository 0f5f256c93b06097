package auth.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether a client feature is switched on for a flag version. The versions switched on are
 * read once from the system property "auth.internal.enabledFlags", a comma-separated list; none
 * are on when it is unset.
 */
public final class ClientConfigProvider {
    private static final ClientConfigProvider INSTANCE = new ClientConfigProvider(
            System.getProperty("auth.internal.enabledFlags", ""));

    private final Set<String> enabled = new HashSet<>();

    private ClientConfigProvider(String enabledFlags) {
        for (String flag : Arrays.asList(enabledFlags.split(","))) {
            if (!flag.trim().isEmpty()) {
                enabled.add(flag.trim());
            }
        }
    }

    public static ClientConfigProvider getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String version) {
        return enabled.contains(version);
    }
}
