/*
 * Acts as a thread's uncaught-exception handler that turns crashes into Report objects, and lets
 * callers report errors directly through reportError. Construction adds the reporter as a key,
 * with a null value, to the shared registry's handler map while holding that map's lock. Uncaught
 * reports carry the session log's entries, while reportError passes an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Turns uncaught exceptions and reported errors into {@link Report}s.
 * Registers itself with the shared exception handler registry.
 */
public final class FlurryErrorReporter extends AttributeProvider<Report> implements Thread.UncaughtExceptionHandler {
    public SessionLog sessionLog = new SessionLog();

    /**
     * Off by default, so uncaught exceptions are only printed until a caller sets this.
     */
    public boolean reportEnabled = false;

    public FlurryErrorReporter() {
        super("FlurryErrorProvider");

        ExceptionHandlerRegistry registry = ExceptionHandlerRegistry.getInstance();
        synchronized (registry.handlers) {
            registry.handlers.put(this, null);
        }
    }

    @Override
	public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();

        long now = System.currentTimeMillis();

        if (reportEnabled) {
            String attribute;
            StackTraceElement[] stackTrace = e.getStackTrace();

            // With a stack trace, message "boom" gives " (boom)\n" and a null message gives "";
            // without one, the attribute is the bare message, or "" when that is null.
            if (stackTrace != null && stackTrace.length > 0) {
                StringBuilder sb = new StringBuilder();
                if (e.getMessage() != null) {
                    sb.append(" ").append("(")
                            .append(e.getMessage())
                            .append(")")
                            .append("\n");
                }
                attribute = sb.toString();
            } else if (e.getMessage() != null) {
                attribute = e.getMessage();
            } else {
                attribute = "";
            }

            Map<String, String> params = ReportParams.getParams();

            report(new Report(ReportIds.UNCAUGHT_EXCEPTION_ID.id,
			                   now, attribute, e.getClass().getName(), e, params, null, sessionLog.getLogs()));
        }
    }

    public final void reportError(String id, long ts, String principal, String attribute, Throwable e, Map<String, String> params, Map<String, String> attrs) {
        report(new Report(id, ts, principal, attribute, e, params, attrs, Collections.emptyList()));
    }
}
