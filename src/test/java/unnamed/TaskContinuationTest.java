/*
 * TaskContinuation takes a handler and a key. When run on a finished task, it passes the key and
 * the task to the handler, and the task it yields has the original task as its result.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TaskContinuationTest {
    @Test
    public void finishedTaskGoesToItsHandlerWithTheKeyThenComesBack() {
        List<Object> handled = new ArrayList<>();
        Task<String> task = Tasks.forResult("done");
        Task<?> next = task.continueWith(new TaskContinuation((key, t) -> {
            handled.add(key);
            handled.add(t.getResult());
        }, "login"));

        assertEquals(List.of("login", "done"), handled);
        // The continuation's result is the very task it ran on.
        assertSame(task, next.getResult());
    }
}
