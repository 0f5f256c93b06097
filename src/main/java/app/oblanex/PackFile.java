package app.oblanex;

/**
 * One file of a pack, as a PackSummary lists it.
 */
public final class PackFile {
}
