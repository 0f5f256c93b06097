/*
 * Empty final class with no members, state or behaviour.
 */
package app.auth;

public final class KeepMarker {
}
