/*
 * Builds a fallback Ring app for an unusable configuration. The response body is serialised to a
 * JSON string once and handed to constant-app with the status and headers, and the resulting
 * handler is passed to the caller's addApp function.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Mounts, through add-app, a Ring handler answering every request with a 500 whose JSON body
 * says code-manager's config is invalid, with error (detect-errors' text, credentials already
 * redacted) as its :details.
 */
public final class services$add_invalid_config_app extends AFunction
{
   static final Var CONSTANT_APP = RT.var("galvotor.code-manager.app", "constant-app");
   static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");

   @Override
   public Object invoke(Object addApp, Object error) {
      // The body is written once here, so every request gets the same text. kind and msg are
      // fixed; only details varies.
      Object body = ((IFn) WRITE_STR.getRawRoot()).invoke(RT.map(RT.keyword(null, "kind"), "invalid-config",
         RT.keyword(null, "msg"), "Code Manager's configuration is invalid, so it cannot serve requests",
         RT.keyword(null, "details"), error));
      // 500 is given as a long, the type of Clojure integer literals.
      return ((IFn) addApp).invoke(((IFn) CONSTANT_APP.getRawRoot()).invoke(500L, RT.map("Content-Type", "application/json"), body));
   }
}
