/*
 * Stand-in for Qiniu android-netdiag's Ping (not served by any registry): times count reachability
 * probes of the host (java.net.InetAddress.isReachable, which falls back to a TCP echo probe) and
 * reports the average time and a text log, written to the output and handed to the callback on a
 * background thread. An unreachable host gives average 0 with every probe lost. Only the members the
 * app calls (app.garrimex.upload.NetworkDiagnostic).
 */
package netdiag;

import java.net.InetAddress;

import app.console.TextSink;

public final class Ping {
    public interface Callback {
        void onResult(Result result);
    }

    public static final class Result {
        public final String output;
        public final float averageTime;
        public final int sent;
        public final int received;

        Result(String output, float averageTime, int sent, int received) {
            this.output = output;
            this.averageTime = averageTime;
            this.sent = sent;
            this.received = received;
        }

        public String getOutput() {
            return output;
        }
    }

    public static void ping(String host, int count, TextSink output, Callback callback) {
        new Thread(() -> {
            StringBuilder log = new StringBuilder();
            int received = 0;
            long total = 0;
            try {
                InetAddress address = InetAddress.getByName(host);
                for (int i = 0; i < count; i++) {
                    long start = System.nanoTime();
                    boolean ok = address.isReachable(1000);
                    long ms = (System.nanoTime() - start) / 1_000_000;
                    String line = ok ? "reply from " + address.getHostAddress() + ": seq=" + i + " time=" + ms + " ms"
                            : "request timeout for seq=" + i;
                    if (ok) {
                        received++;
                        total += ms;
                    }
                    log.append(line).append('\n');
                    if (output != null) output.write(line);
                }
            } catch (Exception e) {
                log.append("unknown host ").append(host).append('\n');
                if (output != null) output.write("unknown host " + host);
            }
            String summary = count + " sent, " + received + " received";
            log.append(summary);
            if (output != null) output.write(summary);
            callback.onResult(new Result(log.toString(), received == 0 ? 0f : (float) total / received, count, received));
        }, "netdiag-ping").start();
    }
}
