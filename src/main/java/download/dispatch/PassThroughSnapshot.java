/*
 * Marker type whose snapshots skip the dispatcher and reach the listener directly.
 */
package download.dispatch;

public interface PassThroughSnapshot {

}
