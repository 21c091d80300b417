// Stand-in for Google's play-services-tasks (com.google.android.gms.tasks), which Maven Central
// does not serve: only the members this project and its README example call.
package com.google.android.gms.tasks;

/** Work run on a finished task; its return value is the result of the task it yields. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
