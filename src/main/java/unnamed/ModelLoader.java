package unnamed;

import java.util.concurrent.Callable;

/**
 * Turns a model, such as a {@link android.net.Uri}, into the data a load reads.
 */
public interface ModelLoader<Model, Data> {

    /** The load data for the model at this size, or null when this loader makes none. */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);

    /** The key a load's source is cached under, and the fetcher that opens its data when called. */
    class LoadData<Data> {
        public final Object sourceKey;
        public final Callable<Data> fetcher;

        public LoadData(Object sourceKey, Callable<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
