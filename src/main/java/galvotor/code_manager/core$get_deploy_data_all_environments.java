/*
 * Collects deploy info for every visible subdirectory of environmentdir by calling get-deploy-data
 * on each one. An unreadable environment yields an :error entry without stopping the rest.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.util.Arrays;

/**
 * get-deploy-data of every environment directory under environmentdir, in name order.
 */
public final class core$get_deploy_data_all_environments extends AFunction
{
    static final Var GET_DEPLOY_DATA = RT.var("galvotor.code-manager.core", "get-deploy-data");

    @Override
    public Object invoke(Object environmentdir) {
        // Plain files and names starting with a dot are skipped. listFiles returns null when the
        // directory is missing or unreadable, and that case yields an empty vector.
        File[] dirs = new File(String.valueOf(environmentdir)).listFiles(f -> f.isDirectory() && !f.getName().startsWith("."));
        PersistentVector out = PersistentVector.EMPTY;
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File d : dirs) {
                out = out.cons(((IFn) GET_DEPLOY_DATA.getRawRoot()).invoke(environmentdir, d.getName()));
            }
        }
        return out;
    }
}
