package unnamed;

import android.content.Context;

/** Creates the {@link PresenterFactory} for a load. */
public interface PresenterFactoryImpl<R> {
    PresenterFactory<R> createPresenter(Context context, boolean oneOff);
}
