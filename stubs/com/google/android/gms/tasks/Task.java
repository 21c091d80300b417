// Stand-in for Google's play-services-tasks (com.google.android.gms.tasks), which Maven Central
// does not serve: only the members this project and its README example call.
package com.google.android.gms.tasks;

/** A finished task: it holds a result, or the exception it failed with. */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result; a failed task throws its exception wrapped in a RuntimeException. */
    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** Runs the continuation on this task; the task returned holds what it returns or throws. */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        try {
            return new Task<>(continuation.then(this), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
