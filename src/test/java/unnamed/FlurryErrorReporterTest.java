package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class FlurryErrorReporterTest {
    private static List<Report> subscribe(FlurryErrorReporter reporter) {
        List<Report> reports = Collections.synchronizedList(new ArrayList<>());
        reporter.subscribe(reports::add);
        return reports;
    }

    @Test
    public void uncaughtExceptionOnAThreadReachesEveryRegisteredReporter() throws Exception {
        synchronized (ReportParams.params) {
            ReportParams.params.put("level", "3");
        }
        FlurryErrorReporter first = new FlurryErrorReporter();
        FlurryErrorReporter second = new FlurryErrorReporter();
        first.reportEnabled = second.reportEnabled = true;
        first.sessionLog.logs.add("started");
        List<Report> firstReports = subscribe(first);
        List<Report> secondReports = subscribe(second);
        IllegalStateException boom = new IllegalStateException("boom");

        long before = System.currentTimeMillis();
        Thread thread = new Thread(() -> { throw boom; });
        thread.start();
        thread.join();

        assertEquals(1, secondReports.size());
        assertEquals(List.of(), secondReports.get(0).logs);
        Report report = firstReports.get(0);
        assertEquals(1, firstReports.size());
        assertEquals("uncaught", report.id);
        assertTrue(report.timestamp >= before && report.timestamp <= System.currentTimeMillis());
        assertEquals(" (boom)\n", report.attribute);
        assertEquals("java.lang.IllegalStateException", report.className);
        assertSame(boom, report.error);
        assertEquals(Map.of("level", "3"), report.params);
        assertNull(report.attrs);
        assertEquals(List.of("started"), report.logs);
    }

    @Test
    public void attributeFollowsStackTraceAndMessageAndReportingOffOnlyPrints() {
        FlurryErrorReporter reporter = new FlurryErrorReporter();
        List<Report> reports = subscribe(reporter);
        reporter.uncaughtException(Thread.currentThread(), new RuntimeException("off"));
        assertEquals(0, reports.size());

        reporter.reportEnabled = true;
        reporter.uncaughtException(Thread.currentThread(), new RuntimeException());
        reporter.uncaughtException(Thread.currentThread(), new Exception("bare", null, false, false) { });
        reporter.uncaughtException(Thread.currentThread(), new Exception(null, null, false, false) { });
        assertEquals("", reports.get(0).attribute);
        assertEquals("bare", reports.get(1).attribute);
        assertEquals("", reports.get(2).attribute);
    }

    @Test
    public void reportErrorPublishesWithAnEmptyLog() {
        FlurryErrorReporter reporter = new FlurryErrorReporter();
        reporter.sessionLog.logs.add("started");
        List<Report> reports = subscribe(reporter);
        Exception error = new Exception("timeout");
        reporter.reportError("login-failed", 42L, "user", "timeout", error, Map.of("a", "1"), Map.of("b", "2"));

        Report report = reports.get(0);
        assertEquals("login-failed user timeout", report.id + " " + report.attribute + " " + report.className);
        assertEquals(42L, report.timestamp);
        assertSame(error, report.error);
        assertEquals(Map.of("b", "2"), report.attrs);
        assertEquals(List.of(), report.logs);
    }
}
