/*
 * Tracks asynchronous calls that are waiting and running, plus running synchronous calls, and caps
 * how many asynchronous calls run at once, both overall and per host. Waiting calls sit in
 * readyAsyncCalls until promoteCalls moves them to runningAsyncCalls and hands them to a lazily
 * created thread pool. finished removes a call, promotes waiting calls after an asynchronous
 * finish, and runs idleCallback once nothing is running. The deques are guarded by this
 * dispatcher's monitor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import unnamed.RealCall.AsyncCall;

public final class Dispatcher {
    /**
     * Caps only runningAsyncCalls in promoteCalls; synchronous calls added by executed are not
     * checked against it.
     */
    public int maxRequests = 64;
    /**
     * Compared with runningCallsForHost, which skips web socket calls, so those never use up a
     * host's slots.
     */
    public int maxRequestsPerHost = 5;
    @Nullable
    public Runnable idleCallback;
    
    @Nullable
    public ExecutorService executorService;
    
    public final Deque<AsyncCall> readyAsyncCalls = new ArrayDeque<AsyncCall>();
    public final Deque<AsyncCall> runningAsyncCalls = new ArrayDeque<AsyncCall>();
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<RealCall>();

    public synchronized void executed(RealCall call) {
        runningSyncCalls.add(call);
    }

    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // Zero core threads, no thread limit and a SynchronousQueue, so each execute gets a
            // thread at once (an idle one or a new one); idle threads exit after 60 seconds. The
            // real limit on concurrency comes from promoteCalls.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    public void finished(AsyncCall call) {
        finished(runningAsyncCalls, call, true);
    }

    public void finished(RealCall call) {
        finished(runningSyncCalls, call, false);
    }

    public final <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            // A call that is missing was never registered or has already finished once.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            // Only asynchronous finishes promote, because synchronous calls never wait in
            // readyAsyncCalls.
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            // The callback is read under the lock but run outside it, so it can call back into the
            // dispatcher without holding the monitor.
            idleCallback = this.idleCallback;
        }

        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }

    /** Moves eligible asynchronous calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls}. */
    public final void promoteCalls() {
        // Not synchronized itself; the caller must hold this dispatcher's monitor, as finished
        // does.
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            AsyncCall call = i.next();

            // A call whose host already has maxRequestsPerHost running stays queued while later
            // calls for other hosts can move ahead. With a limit of 5 and 5 calls running for host
            // A, an A call is skipped and a B call behind it starts.
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                executorService().execute(call);
            }

            // Checked after every step so that no more than maxRequests calls are promoted.
            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    /**
     * Takes a linear pass over runningAsyncCalls and counts calls whose host equals the given
     * call's host, ignoring web socket calls; the caller holds the lock.
     */
    public final int runningCallsForHost(AsyncCall call) {
        int result = 0;
        for (AsyncCall c : runningAsyncCalls) {
            if (c.get().forWebSocket) {
                continue;
            }
            if (c.host().equals(call.host())) {
                result++;
            }
        }
        return result;
    }
}
