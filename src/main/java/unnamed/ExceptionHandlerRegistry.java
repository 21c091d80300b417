package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The default uncaught exception handler: hands every uncaught exception to each registered
 * handler. Handlers are the keys of {@link #handlers}; lock the map while changing it.
 */
public final class ExceptionHandlerRegistry implements Thread.UncaughtExceptionHandler {
    private static ExceptionHandlerRegistry instance;

    public final Map<Thread.UncaughtExceptionHandler, Object> handlers = new WeakHashMap<>();

    public static synchronized ExceptionHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new ExceptionHandlerRegistry();
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        List<Thread.UncaughtExceptionHandler> registered;
        synchronized (handlers) {
            registered = new ArrayList<>(handlers.keySet());
        }
        for (Thread.UncaughtExceptionHandler handler : registered) {
            handler.uncaughtException(t, e);
        }
    }
}
