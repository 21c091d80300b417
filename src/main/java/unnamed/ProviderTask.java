package unnamed;

/**
 * A piece of work handed to {@link AttributeProvider#runTask(ProviderTask)}.
 */
public interface ProviderTask {
    void run();
}
