/*
 * Holds the settings of a remote input and converts them to platform RemoteInput objects with
 * RemoteInput.Builder, one at a time or as a whole array.
 */
package unnamed;

import android.app.RemoteInput;

public final class RemoteInputCompat {
    public final String resultKey;
    public final CharSequence label;
    public final CharSequence[] choices;
    public final boolean allowFreeFormInput;

    public RemoteInputCompat(String resultKey, CharSequence label, CharSequence[] choices,
            boolean allowFreeFormInput) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputCompat[] compats) {
        if (compats == null) {
            return null;
        }
        // The result keeps the length and order of the input; a null array gives null and an empty
        // array gives an empty one.
        RemoteInput[] results = new RemoteInput[compats.length];
        for (int i = 0; i < compats.length; i++) {
            results[i] = toRemoteInput(compats[i]);
        }
        return results;
    }

    public static RemoteInput toRemoteInput(RemoteInputCompat src) {
        // src must not be null: a null element in the array passed to toRemoteInputs fails here
        // with a NullPointerException.
        return new RemoteInput.Builder(src.resultKey)
                .setLabel(src.label)
                .setChoices(src.choices)
                .setAllowFreeFormInput(src.allowFreeFormInput)
                .build();
    }
}
