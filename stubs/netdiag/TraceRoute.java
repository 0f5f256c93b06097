/*
 * Stand-in for Qiniu android-netdiag's TraceRoute (not served by any registry): without raw sockets
 * it reports the one hop it can see, the resolved host and whether it answers a reachability probe,
 * as text written to the output and handed to the callback on a background thread. Only the members
 * the app calls (app.garrimex.upload.NetworkDiagnostic).
 */
package netdiag;

import java.net.InetAddress;

import app.console.TextSink;

public final class TraceRoute {
    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        private final String output;

        Result(String output) {
            this.output = output;
        }

        public String getOutput() {
            return output;
        }
    }

    public static void trace(String host, TextSink output, Callback callback) {
        new Thread(() -> {
            String line;
            try {
                InetAddress address = InetAddress.getByName(host);
                long start = System.nanoTime();
                boolean ok = address.isReachable(1000);
                long ms = (System.nanoTime() - start) / 1_000_000;
                line = "1 " + address.getHostAddress() + (ok ? " " + ms + " ms" : " *");
            } catch (Exception e) {
                line = "1 * unknown host " + host;
            }
            if (output != null) output.write(line);
            callback.onResult(new Result(line));
        }, "netdiag-traceroute").start();
    }
}
