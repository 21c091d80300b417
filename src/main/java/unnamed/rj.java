package unnamed;

import com.badlogic.gdx.Preferences;

/**
 * Preferences under their short name, wrapping the ones the app hands out.
 */
public class rj {
    public final Preferences preferences;

    public rj(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean g(String key) {
        return preferences.contains(key);
    }

    public String f(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public rj a(String key, String value) {
        preferences.putString(key, value);
        return this;
    }

    public void flush() {
        preferences.flush();
    }

    public void clear() {
        preferences.clear();
    }
}
