/*
 * Reads the deploy tool's per-environment info file as JSON with keyword keys. Any failure, from a
 * missing file to malformed JSON, becomes an error map instead of propagating.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;

/**
 * The deploy tool's info file (.r10k-deploy.json) of entity-dir/entity-name, keywordized; when it
 * cannot be read, {:error deploy-data-error}.
 */
public final class core$get_deploy_data extends AFunction
{
    static final Var READ = RT.var("clojure.data.json", "read");
    static final Var KEYWORD = RT.var("clojure.core", "keyword");
    static final Var DEPLOY_DATA_ERROR = RT.var("galvotor.code-manager.core", "deploy-data-error");

    @Override
    public Object invoke(Object entityDir, Object entityName) {
        File file = new File(new File(String.valueOf(entityDir), String.valueOf(entityName)), ".r10k-deploy.json");
        // try-with-resources closes the reader on both paths, so a parse failure does not leave
        // the file handle open.
        try (Reader r = new FileReader(file)) {
            return ((IFn) READ.getRawRoot()).invoke(r, RT.keyword(null, "key-fn"), KEYWORD.getRawRoot());
        } catch (Exception e) {
            // deploy-data-error receives the exception, the File and the entity name. A failed
            // read therefore returns a map whose only key is :error.
            return RT.map(RT.keyword(null, "error"), ((IFn) DEPLOY_DATA_ERROR.getRawRoot()).invoke(e, file, entityName));
        }
    }
}
