package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every uncaught-exception report carries. Callers lock the map while they change it.
 */
public final class ReportParams {
    public static final Map<String, String> params = new HashMap<>();

    /** A copy of the current parameters. */
    public static Map<String, String> getParams() {
        synchronized (params) {
            return new HashMap<>(params);
        }
    }
}
