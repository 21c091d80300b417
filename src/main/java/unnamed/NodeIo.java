package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;

/**
 * Reads a Node from the streaming reader and writes one to the streaming writer, handing the work
 * on to gson.
 */
public final class NodeIo {

    public static final com.google.gson.TypeAdapter<JsonElement> TREES = new Gson().getAdapter(JsonElement.class);

    public static Node parse(InputReader reader) {
        return new Node(JsonParser.parseReader(reader));
    }

    public static void write(Node node, OutputWriter out) throws IOException {
        TREES.write(out, node.element);
    }
}
