package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The log lines of the current session, sent with uncaught-exception reports.
 */
public final class SessionLog {
    public final List<String> logs = new ArrayList<>();

    /** A copy of the lines logged so far. */
    public List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
