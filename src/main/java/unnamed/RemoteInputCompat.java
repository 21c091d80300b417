package unnamed;

import android.app.RemoteInput;

public final class RemoteInputCompat {

    /**
     * A null array maps to null. Otherwise each element is converted in order into an array of the
     * same length.
     */
    public static RemoteInput[] toRemoteInputs(RemoteInputCompat[] compats) {
        if (compats == null) {
            return null;
        }
        RemoteInput[] results = new RemoteInput[compats.length];
        for (int i = 0; i < compats.length; i++) {
            results[i] = toRemoteInput(compats[i]);
        }
        return results;
    }

    public static RemoteInput toRemoteInput(RemoteInputCompat src) {
        throw null;
    }
}
