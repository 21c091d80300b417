/*
 * Lets asset loading read from an open zip: resolve wraps any name in an Entry, whose exists,
 * length and read look up the zip entry under that exact path each time they are called. Walking
 * paths works on the name alone, so child, parent and sibling build new entries without touching
 * the zip until one is read.
 */
package unnamed;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Resolves asset names to the entries of a zip file, so that the asset loaders read from it. */
public class ZipFileResolver implements FileHandleResolver {
    public final ZipFile zipFile;

    public ZipFileResolver(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public FileHandle resolve(String fileName) {
        return new Entry(fileName);
    }

    /** An entry of the zip by its path; its parent, children and siblings are entries too. */
    public class Entry extends FileHandle {
        public Entry(String path) {
            super(new File(path), FileType.Internal);
        }

        public ZipEntry entry() {
            return zipFile.getEntry(path());
        }

        @Override
        public FileHandle child(String name) {
            // At the root, whose path is empty, the name is used alone, so no leading slash ends
            // up in the entry name.
            return new Entry(path().isEmpty() ? name : path() + "/" + name);
        }

        @Override
        public FileHandle sibling(String name) {
            return parent().child(name);
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            // A top-level name has no parent file, so it maps to the empty root path; the sibling
            // of "a.png" is thus "b.png".
            return new Entry(parent == null ? "" : parent.getPath());
        }

        @Override
        public boolean exists() {
            return entry() != null;
        }

        @Override
        public long length() {
            ZipEntry entry = entry();
            // A missing entry reports 0; ZipEntry.getSize also gives -1 when the zip does not
            // record the size.
            return entry == null ? 0 : entry.getSize();
        }

        @Override
        public InputStream read() {
            ZipEntry entry = entry();
            if (entry == null) {
                throw new GdxRuntimeException("Not in the zip: " + path());
            }
            try {
                return zipFile.getInputStream(entry);
            } catch (IOException e) {
                throw new GdxRuntimeException("Can't read " + path() + " from the zip", e);
            }
        }
    }
}
