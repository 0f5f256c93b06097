package task;

import java.util.HashMap;
import java.util.Map;

import app.garrimex.upload.NetworkDiagnostic;
import app.garrimex.upload.StatsReporter;

/**
 * Reports the last network check (ping and traceroute results, and where it was asked from) to the
 * help centre.
 */
public class PingReportTask implements Runnable {
    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "network");
        params.put("ping", NetworkDiagnostic.pingResult);
        params.put("traceroute", NetworkDiagnostic.traceResult);
        params.put("source", NetworkDiagnostic.sourceType);
        StatsReporter.sendStats(params);
    }
}
