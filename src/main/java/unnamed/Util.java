package unnamed;

import java.util.concurrent.ThreadFactory;

public final class Util {
    private Util() {
    }

    /** Makes threads of the given name, daemons or not. */
    public static ThreadFactory threadFactory(String name, boolean daemon) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(daemon);
            return thread;
        };
    }
}
