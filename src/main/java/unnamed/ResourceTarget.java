/*
 * Contract for a receiver of a loaded resource of type R. It stores its request, gives its size
 * through a listener, and is told when loading starts, fails, finishes or is cleared, with a
 * drawable for each case.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ResourceTarget<R> extends LifecycleListener {
    void setRequest(Request request);

    Request getRequest();

    void getSize(PairListener cb);

    void removeCallback(PairListener cb);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable error);

    void onResourceReady(R resource, PresenterFactory<? super R> anim);

    void onLoadCleared(Drawable placeholder);
}
