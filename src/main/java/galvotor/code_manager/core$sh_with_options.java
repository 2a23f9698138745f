/*
 * Wraps ProcessBuilder so that a failure to start or a run past the timeout comes back as an
 * :error entry in the result map. The process's output goes straight to two temporary files. Those
 * files are read once the process has exited and are deleted in finally on every path.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs argv and returns {:exit-code :stdout :stderr}. :stdin (a string) is written to the
 * process's input. When it runs past :timeout milliseconds the process is killed and the map
 * carries a nil :exit-code and an :error saying so; a command that cannot start gives an :error
 * too. Output goes through temporary files, so a chatty process never blocks on a full pipe.
 */
public final class core$sh_with_options extends AFunction
{
    static final Keyword TIMEOUT = RT.keyword(null, "timeout");
    static final Keyword STDIN = RT.keyword(null, "stdin");
    static final Keyword EXIT_CODE = RT.keyword(null, "exit-code");
    static final Keyword STDOUT = RT.keyword(null, "stdout");
    static final Keyword STDERR = RT.keyword(null, "stderr");
    static final Keyword ERROR = RT.keyword(null, "error");

    @Override
    public Object invoke(Object argv, Object opts) {
        List<String> cmd = new ArrayList<>();
        for (ISeq s = RT.seq(argv); s != null; s = s.next()) {
            // Every element is converted with String.valueOf, so a number or keyword in argv is
            // passed as its printed form.
            cmd.add(String.valueOf(s.first()));
        }
        Object timeout = RT.get(opts, TIMEOUT);
        Object stdin = RT.get(opts, STDIN);
        File out = null;
        File err = null;
        Process p = null;
        try {
            out = File.createTempFile("sh-out", ".txt");
            err = File.createTempFile("sh-err", ".txt");
            p = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start();
            // The input stream is closed even when there is no :stdin, so a command that reads its
            // input gets end of file instead of waiting forever.
            try (OutputStream in = p.getOutputStream()) {
                if (stdin != null) {
                    in.write(stdin.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            String error = null;
            if (timeout == null) {
                // A nil :timeout waits without limit.
                p.waitFor();
            } else if (!p.waitFor(((Number) timeout).longValue(), TimeUnit.MILLISECONDS)) {
                // Waiting after destroyForcibly makes sure the process has ended before its output
                // files are read and deleted.
                p.destroyForcibly().waitFor();
                error = "Command timed out after " + timeout + " ms: " + String.join(" ", cmd);
            }
            // exitValue is read only when the process exited on its own, and it is boxed as a long
            // so callers can compare it with 0.
            IPersistentMap result = RT.map(EXIT_CODE, error == null ? (Object) (long) p.exitValue() : null,
                    STDOUT, Files.readString(out.toPath()), STDERR, Files.readString(err.toPath()));
            return error == null ? result : result.assoc(ERROR, error);
        } catch (IOException e) {
            // An IOException, from creating a temp file, starting the command or reading the
            // output, gives empty output and the exception's message.
            return RT.map(EXIT_CODE, null, STDOUT, "", STDERR, "", ERROR, "Could not run " + cmd.get(0) + ": " + e.getMessage());
        } catch (InterruptedException e) {
            // When interrupted while waiting, the process is killed and the InterruptedException
            // is rethrown unchecked to the caller.
            p.destroyForcibly();
            throw Util.sneakyThrow(e);
        } finally {
            if (out != null) {
                out.delete();
            }
            if (err != null) {
                err.delete();
            }
        }
    }
}
