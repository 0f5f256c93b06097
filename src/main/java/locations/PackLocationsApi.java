package locations;

/**
 * Where the installed asset packs are stored; handed to the pack manager.
 */
public interface PackLocationsApi {
}
