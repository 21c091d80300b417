package unnamed;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;

/**
 * A FileHandle under its short name.
 */
public class xl extends FileHandle {
    public xl(FileHandle handle) {
        super(handle.file(), handle.type());
    }

    public boolean f() {
        return exists();
    }

    public void k() {
        mkdirs();
    }

    public File h() {
        return file();
    }

    public void A(byte[] bytes, boolean append) {
        writeBytes(bytes, append);
    }
}
