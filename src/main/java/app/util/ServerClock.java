package app.util;

public final class ServerClock {
    public static final ServerClock INSTANCE = new ServerClock();

    public long serverTime;
    public long localTimeAtSync;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    // Falls back to the local clock until a server time has been recorded
    public long currentTimeMillis() {
        long syncedServerTime = this.serverTime;
        // Adds local time elapsed since sync to server time: server 1,000,000, synced at local
        // 400,000, now 400,500 gives 1,000,500.
        return syncedServerTime > 0L ? syncedServerTime + System.currentTimeMillis() - this.localTimeAtSync : System.currentTimeMillis();
    }
}
