// Stand-in for App Center Crashes (com.microsoft.appcenter:appcenter-crashes), a crash reporting
// service that cannot be had here; the app only names the class when it starts App Center.
package com.microsoft.appcenter.crashes;

public final class Crashes {
}
