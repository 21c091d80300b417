package unnamed;

import com.google.gson.stream.JsonReader;
import java.io.Reader;

/**
 * The streaming JSON reader: gson's JsonReader under this project's name.
 */
public class InputReader extends JsonReader {

    public InputReader(Reader in) {
        super(in);
    }
}
