package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Receives each finished task a {@link TaskContinuation} forwards, with that continuation's key.
 */
public interface TaskHandler {
    void handle(String key, Task task);
}
