/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the pack extractor. Nothing is extracted here.
 */
package app.oblanex;

public final class Extractor2 {
    public Extractor2() {
    }
}
