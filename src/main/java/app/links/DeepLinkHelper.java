package app.links;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper of the deep link registry (new class): the hosts a registry serves, empty names left out.
 */
public final class DeepLinkHelper {
    private DeepLinkHelper() {}

    public static String[] prepareHosts(String[] hosts) {
        List<String> out = new ArrayList<>();
        for (String host : hosts) {
            if (host != null && !host.isEmpty()) {
                out.add(host);
            }
        }
        return out.toArray(new String[0]);
    }
}
