package unnamed;

import com.google.gson.JsonElement;

/**
 * A JSON tree: gson's JsonElement under this project's name.
 */
public final class Node {

    public final JsonElement element;

    public Node(JsonElement element) {
        this.element = element;
    }

    public boolean isNull() {
        return element.isJsonNull();
    }
}
