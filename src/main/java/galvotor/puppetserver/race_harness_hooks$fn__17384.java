/*
 * Defines the private arrived-marker-content, which renders three keys of a context map as
 * newline-terminated key=value lines.
 */
package galvotor.puppetserver;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The top-level s/defn of arrived-marker-content (ctx :- PreHandlerServeCtx): interns the
 * private Var with its arglists and doc and binds the function.
 */
public final class race_harness_hooks$fn__17384 extends AFunction {
    @Override
    public Object invoke() {
        Var v = RT.var("galvotor.puppetserver.race-harness-hooks", "arrived-marker-content");
        v.setMeta(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"),
                RT.readString("([ctx])"), RT.keyword(null, "doc"),
                "The text of the arrived marker: the paused request's uri, code-id and\n  environment, one `key=value` line each, so the external process can tell\n  which request arrived."));
        v.bindRoot(new arrived_marker_content());
        return v;
    }

    /** arrived-marker-content: see the Var's doc. */
    static final class arrived_marker_content extends AFunction {
        static final Keyword URI = RT.keyword(null, "uri");
        static final Keyword CODE_ID = RT.keyword(null, "code-id");
        static final Keyword ENVIRONMENT = RT.keyword(null, "environment");

        @Override
        public Object invoke(Object ctx) {
            // RT.get returns null for an absent key, which prints as null. For example, uri /x,
            // code-id abc and no environment give the lines uri=/x, code-id=abc and
            // environment=null.
            return "uri=" + RT.get(ctx, URI) + "\ncode-id=" + RT.get(ctx, CODE_ID) + "\nenvironment="
                    + RT.get(ctx, ENVIRONMENT) + "\n";
        }
    }
}
