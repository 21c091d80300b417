/*
 * Callback contract that supplies a value and receives results and item updates.
 */
package unnamed;

public interface ResultCallback {
    Object getValue();

    void onResult(CallbackResult result);

    void onUpdate(UpdateItem<?> item, UpdateContext context, boolean flag);
}
