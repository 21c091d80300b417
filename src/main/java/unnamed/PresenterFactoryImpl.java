package unnamed;

/** Creates the {@link PresenterFactory} for a load. */
public interface PresenterFactoryImpl<R> {
    PresenterFactory<R> createPresenter(Context2 context, boolean oneOff);
}
