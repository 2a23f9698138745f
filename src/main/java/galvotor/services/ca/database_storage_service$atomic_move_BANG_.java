/*
 * Moves a file with one atomic rename, replacing any existing target, and returns nil. IO errors
 * are rethrown unchecked.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Util;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Renames {@code from} (a path or File) to {@code to} atomically, replacing {@code to}.
 */
public final class database_storage_service$atomic_move_BANG_ extends AFunction {
    @Override
    public Object invoke(Object from, Object to) {
        try {
            // With ATOMIC_MOVE, the rename is all-or-nothing. When the filesystem cannot do it,
            // for example across file stores, Files.move throws AtomicMoveNotSupportedException
            // instead of copying.
            Files.move(file(from).toPath(), file(to).toPath(), StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
            return null;
        } catch (IOException e) {
            throw Util.sneakyThrow(e);
        }
    }

    private static File file(Object x) {
        // Anything that is not a File is converted through toString, so both strings and Path
        // objects are accepted.
        return x instanceof File ? (File) x : new File(x.toString());
    }
}
