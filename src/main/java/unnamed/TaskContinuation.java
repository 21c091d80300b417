/*
 * Forwards a finished Task, tagged with its request key, to the owning TaskHandler, then returns
 * that same Task as the continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation implements Continuation {
	public final TaskHandler owner;
	public final String key;

	public TaskContinuation(TaskHandler handler, String requestKey) {
		owner = handler;
		key = requestKey;
	}

	@Override
	public Object then(Task task) throws Exception {
		owner.handle(key, task);
		return task;
	}
}
