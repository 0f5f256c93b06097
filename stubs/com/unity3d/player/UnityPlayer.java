/*
 * Stand-in for the Unity engine's UnityPlayer (a whole engine, not rebuilt): the support SDK sends
 * its results to a Unity host through UnitySendMessage; this app has no Unity scene, so a message
 * goes nowhere. Only the member the app calls (core.SupportSdk).
 */
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
    }
}
