/*
 * Supplies shared no-op instances: a single NoopFactory, and a NoopPresenterFactory whose
 * createPresenter returns that NoopFactory, each cast to the caller's type parameter.
 */
package unnamed;

import android.content.Context;

public class NoopFactory<R> implements PresenterFactory<R> {

  public static final NoopFactory<?> INSTANCE = new NoopFactory<>();
  public static final PresenterFactoryImpl<?> NOOP_PRESENTER = new NoopPresenterFactory<>();

  @SuppressWarnings("unchecked")
  public static <R> PresenterFactoryImpl<R> getNoopFactory(){
    return (PresenterFactoryImpl<R>) NOOP_PRESENTER;
  }

  public static class NoopPresenterFactory<R> implements PresenterFactoryImpl<R> {

    @Override
    public PresenterFactory<R> createPresenter(Context context, boolean oneOff) {
      return (PresenterFactory<R>) INSTANCE;
    }
  }
}
