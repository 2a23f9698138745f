/*
 * Wraps a status function in a Ring handler. The handler validates the requested level, calls the
 * function with it as a keyword, and maps the reported state to an HTTP status.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

/**
 * Handler of code-manager's /status route: (cm-status-fn level) for the :level parameter
 * (critical, info or debug; info by default, anything else an "invalid-request" error), answered
 * 200 when its :state is :running and 503 otherwise.
 */
public final class app$build_status_handler extends AFunction
{
   @Override
   public Object invoke(Object cmStatusFn) {
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            // The "info" default applies only when :level is absent. A :level present with nil
            // fails the check below.
            Object level = RT.get(RT.get(request, RT.keyword(null, "params")), RT.keyword(null, "level"), "info");
            if (!("critical".equals(level) || "info".equals(level) || "debug".equals(level))) {
               String msg = "The status level must be critical, info or debug, not '" + level + "'";
               throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg));
            }
            // The validated string becomes an unqualified keyword; for example, "debug" becomes
            // :debug.
            Object status = ((IFn) cmStatusFn).invoke(Keyword.intern(null, (String) level));
            // Any state other than :running, including a nil status, gives 503, and the status map
            // is still returned as the body.
            boolean running = RT.keyword(null, "running").equals(RT.get(status, RT.keyword(null, "state")));
            return RT.map(RT.keyword(null, "status"), running ? 200 : 503, RT.keyword(null, "body"), status);
         }
      };
   }
}
