/*
 * Strips the ref namespace from a git ref to get an environment name.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

/**
 * The environment a git ref names: "refs/heads/production" gives "production"; any other ref is
 * returned with everything up to its second slash removed, and a bare name as it is.
 */
public final class webhooks$gitref__GT_env extends AFunction
{
    @Override
    public Object invoke(Object gitref) {
        if (gitref == null) {
            return null;
        }
        String ref = gitref.toString();
        if (ref.startsWith("refs/")) {
            // The search starts after "refs/", so "refs/heads/feature/x" finds the slash at index
            // 10 and gives "feature/x", keeping any later slashes.
            int slash = ref.indexOf('/', "refs/".length());
            // A ref such as "refs/foo", with no second slash, comes back unchanged.
            return slash < 0 ? ref : ref.substring(slash + 1);
        }
        return ref;
    }
}
