/*
 * Makes a Component from a Builder and hears of components being added or removed.
 */
package unnamed;

public interface ActionDispatcher {
    Component createAction(Component.Builder builder);

    void onAdded(Component component);

    void onRemoved(Component component);
}
