/*
 * Wraps a handler for webhook deploys. It picks a parser by the :type query parameter and checks
 * that the body is a map. It then turns the parsed environments into :deploy-list through
 * prefix-envs and calls the handler.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Takes the request body from a supported webhook and adds it to the request map under the
 * :deploy-list key: the environments that the parser of the :type parameter (valid-webhooks;
 * github by default) finds in the body, each prefixed with the :prefix parameter when given. An
 * unknown type or a body that is not a JSON object is an "invalid-request" error.
 */
public final class app$wrap_deploy_list_for_webhook extends AFunction
{
   static final Var VALID_WEBHOOKS = RT.var("galvotor.code-manager.app", "valid-webhooks");
   static final Var PREFIX_ENVS = RT.var("galvotor.code-manager.webhooks", "prefix-envs");

   /**
    * Builds, without throwing, the invalid-request ex-info that wrap-format-errors answers with
    * 400.
    */
   static ExceptionInfo invalid(String msg) {
      return new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg));
   }

   @Override
   public Object invoke(Object handler) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object params = RT.get(request, RT.keyword(null, "params"));
            // "github" is used only when :type is absent. valid-webhooks is looked up by the
            // string type, so its keys must be the same strings.
            Object type = RT.get(params, RT.keyword(null, "type"), "github");
            Object parser = RT.get(VALID_WEBHOOKS.getRawRoot(), type);
            // The type is checked before the body, so an unknown type is reported even when the
            // body is also bad.
            if (parser == null) {
               throw invalid("Unknown webhook type '" + type + "'");
            }
            Object body = RT.get(request, RT.keyword(null, "body"));
            // A JSON array or scalar body fails here, as does a missing body, which
            // wrap-middlewares leaves as nil when the body is blank.
            if (!(body instanceof IPersistentMap)) {
               throw invalid("The webhook body must be a JSON object");
            }
            // The parser's result and the :prefix parameter, nil when absent, both go to
            // prefix-envs.
            Object envs = ((IFn) PREFIX_ENVS.getRawRoot()).invoke(((IFn) parser).invoke(body), RT.get(params, RT.keyword(null, "prefix")));
            return ((IFn) handler).invoke(RT.assoc(request, RT.keyword(null, "deploy-list"), envs));
         }
      };
   }
}
