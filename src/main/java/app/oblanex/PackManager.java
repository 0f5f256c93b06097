package app.oblanex;

import java.util.List;

/**
 * Takes the list of active packs that the service reports.
 */
public interface PackManager {
    void handlePacks(List packs);
}
