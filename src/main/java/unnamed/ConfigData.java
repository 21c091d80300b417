package unnamed;

import java.util.Map;

public abstract class ConfigData {
    public boolean enabled;
    public Map<String, String> extras;

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Two objects of the same class match when their enabled flags are equal and their extras are both null or equal
     * maps.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConfigData configData = (ConfigData) obj;
        if (this.enabled != configData.isEnabled()) {
            return false;
        }
        if (this.extras != null) {
            return this.extras.equals(configData.getExtras());
        }
        return configData.getExtras() == null;
    }

    public int hashCode() {
        // The hash is enabled times 31 plus the extras hash. For example, enabled with null extras
        // gives 31.
        return (this.enabled ? 1 : 0) * 31 + (this.extras != null ? this.extras.hashCode() : 0);
    }
}
