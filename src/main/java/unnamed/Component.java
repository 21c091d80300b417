package unnamed;

/**
 * A component an {@link ActionDispatcher} creates from a builder and is told about.
 */
public class Component {
    public static class Builder {
    }
}
