/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the pack slice verifier. Nothing is verified here.
 */
package app.oblanex;

public final class Verifier {
    public Verifier(ApiOptionsBase options) {
    }
}
