package unnamed;

import com.google.gson.stream.JsonWriter;
import java.io.Writer;

/**
 * The streaming JSON writer: gson's JsonWriter under this project's name.
 */
public class OutputWriter extends JsonWriter {

    public OutputWriter(Writer out) {
        super(out);
    }
}
