/*
 * An AttributeProvider registered under its own class name, holding a public mutable map from
 * strings to string-to-string maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class OriginAttributeProvider extends AttributeProvider<Attribute> {
    public Map<String, Map<String, String>> attributes = new HashMap<>();

    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
    }
}
