package unnamed;

import java.util.List;
import java.util.Map;

/**
 * An error report: its id, when it happened, its attribute, the error's class name, the error,
 * the parameters, the attributes and the log lines that go with it.
 */
public final class Report {
    public final String id;
    public final long timestamp;
    public final String attribute;
    public final String className;
    public final Throwable error;
    public final Map<String, String> params;
    public final Map<String, String> attrs;
    public final List<String> logs;

    public Report(String id, long timestamp, String attribute, String className, Throwable error,
                  Map<String, String> params, Map<String, String> attrs, List<String> logs) {
        this.id = id;
        this.timestamp = timestamp;
        this.attribute = attribute;
        this.className = className;
        this.error = error;
        this.params = params;
        this.attrs = attrs;
        this.logs = logs;
    }
}
