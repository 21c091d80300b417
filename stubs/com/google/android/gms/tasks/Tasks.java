// Stand-in for Google's play-services-tasks (com.google.android.gms.tasks), which Maven Central
// does not serve: only the members this project and its README example call.
package com.google.android.gms.tasks;

/** Makes tasks. */
public final class Tasks {
    private Tasks() {
    }

    /** A task finished with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }
}
