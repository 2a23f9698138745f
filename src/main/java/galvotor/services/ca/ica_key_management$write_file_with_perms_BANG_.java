/*
 * Writes text such as the passphrase for write-encrypted-ica-key!. The temp file is created
 * owner-only, so the content never sits under wider permissions than rw------- before the
 * requested mode is applied.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/**
 * Atomically writes the content to the path with the POSIX permissions: parent directories are
 * created, the content goes to an owner-only temp file beside the path, the permissions are set
 * and checked on the temp file, and only then is it moved into place (replacing any file there).
 */
public final class ica_key_management$write_file_with_perms_BANG_ extends AFunction
{
@Override
public Object invoke(Object path, Object perms, Object content) {
    // Made absolute so that getParent is not null for a bare file name.
    Path target = Paths.get(path.toString()).toAbsolutePath();
    // perms must be a nine-character rwx string such as "r--------" for mode 0400. Any other
    // string throws IllegalArgumentException before any file is touched.
    Set<PosixFilePermission> wanted = PosixFilePermissions.fromString(perms.toString());
    Path tmp = null;
    try {
        Files.createDirectories(target.getParent());
        // The temp file sits in the target's own directory, so the move stays on one filesystem.
        // Its name is the target's name plus "." and a random part plus ".tmp".
        tmp = Files.createTempFile(target.getParent(), target.getFileName() + ".", ".tmp",
                PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
        Files.writeString(tmp, content.toString());
        Files.setPosixFilePermissions(tmp, wanted);
        // The mode is read back, and a file whose mode differs from the request is never moved
        // into place.
        if (!Files.getPosixFilePermissions(tmp).equals(wanted)) {
            throw new IOException("could not set permissions " + perms + " on " + tmp);
        }
        // REPLACE_EXISTING overwrites any file already at the target path.
        Files.move(tmp, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        return null;
    }
    catch (IOException e) {
        try {
            // tmp is still null when the failure happened before the temp file existed, so there
            // is nothing to delete.
            if (tmp != null) {
                Files.deleteIfExists(tmp);
            }
        }
        catch (IOException ignored) {
            // the original failure is the one reported
        }
        // The IOException, including the permission mismatch raised above, is rethrown unchanged.
        throw Util.sneakyThrow(e);
    }
}
}
