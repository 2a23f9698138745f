/*
 * Branch predicate that returns a Boolean from a keyword comparison on the deploy's :type.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * DeploySchema's s/if predicate: true for a deploy whose :type is :environment, which then
 * validates against EnvironmentDeploy; any other deploy validates against ProjectDeploy.
 */
public final class deploys$fn__54465 extends AFunction
{
    static final Keyword TYPE = RT.keyword(null, "type");
    static final Keyword ENVIRONMENT = RT.keyword(null, "environment");

    @Override
    public Object invoke(Object deploy) {
        // A missing :type, a nil deploy or the string "environment" all give false, because only
        // the keyword itself matches.
        return ENVIRONMENT.equals(RT.get(deploy, TYPE));
    }
}
