package app.discover;

/**
 * The search entry of the discover tab bar (new class).
 */
public class SearchItem {
}
