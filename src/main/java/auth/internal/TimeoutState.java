/*
 * Holds the state of one timed operation: its timeout length, whether a retry is allowed, the
 * timed-out, completed and cancelled flags, request and session ids, the scheduled timeout future
 * and the callbacks still waiting.
 */
package auth.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class TimeoutState {
   public final List<AuthCallback2> pendingCallbacks;
   public final long timeoutMillis;
   public boolean timedOut = false;
   public boolean completed = false;
   public boolean cancelled = false;
   public final boolean allowRetry;
   public String requestId;
   public String sessionId;
   public ScheduledFuture<?> timeoutFuture;

   public TimeoutState(long timeoutMillis, boolean allowRetry) {
      super();
      this.timeoutMillis = timeoutMillis;
      this.allowRetry = allowRetry;
      this.pendingCallbacks = new ArrayList();
   }
}
