package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named provider: each value it reports goes to every subscriber, and work handed to it is run
 * by the provider.
 */
public class AttributeProvider<T> {
    public final String name;
    public final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();

    public AttributeProvider(String name) {
        this.name = name;
    }

    /** Subscribes a consumer to every value reported from now on. */
    public void subscribe(Subscriber<T> consumer) {
        subscribers.add(consumer);
    }

    /** Publishes a value to every subscriber. */
    public final void report(T value) {
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onValue(value);
        }
    }

    /** Runs a piece of the provider's work. */
    public final void runTask(ProviderTask work) {
        work.run();
    }
}
