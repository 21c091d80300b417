package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;

/** The bundled files. */
public final class Assets {
    private Assets() {
    }

    /**
     * A bundled file as a file on disk, which a ZipFile needs: the internal file where it lies in the
     * working folder, else a temporary copy of it from the class path.
     */
    public static FileHandle resolve(String path) {
        FileHandle file = Gdx.files.internal(path);
        if (file.file().exists()) {
            return file;
        }
        try {
            File copy = File.createTempFile("unnamed-", "-" + file.name());
            copy.deleteOnExit();
            FileHandle handle = Gdx.files.absolute(copy.getAbsolutePath());
            file.copyTo(handle);
            return handle;
        } catch (IOException e) {
            throw new GdxRuntimeException("Can't copy " + path, e);
        }
    }
}
