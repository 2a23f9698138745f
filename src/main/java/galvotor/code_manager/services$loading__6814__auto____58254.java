/*
 * Prepares the services namespace by requiring each listed namespace, in array order, under this
 * class's loader.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.services: with the compiler's loader
 * bound to this class's loader, it refers clojure.core and requires the code-manager namespaces,
 * the host's services and the stand-ins the service calls.
 */
public final class services$loading__6814__auto____58254 extends AFunction
{
   static final Var REFER = RT.var("clojure.core", "refer");
   static final Var REQUIRE = RT.var("clojure.core", "require");
   /**
    * Requires run in array order. require skips a namespace that is already loaded, and a failure
    * stops the loop with the remaining namespaces not loaded.
    */
   static final String[] REQUIRED = {
      "clojure.data.json", "galvotor.code-manager.config", "galvotor.code-manager.database", "galvotor.code-manager.core",
      "galvotor.code-manager.status", "galvotor.code-manager.shell-workers", "galvotor.code-manager.deploy-store",
      "galvotor.code-manager.app", "galvotor.jdbc-util.pool", "galvotor.trapperkeeper.core",
      "galvotor.trapperkeeper.services.config", "galvotor.trapperkeeper.services.webrouting",
      "galvotor.trapperkeeper.services.status", "galvotor.trapperkeeper.services.metrics",
      "galvotor.trapperkeeper.services.scheduler", "galvotor.trapperkeeper.services.clustered-scheduler",
      "galvotor.enterprise.file-sync-storage", "galvotor.ssl-utils.core"};

   @Override
   public Object invoke() {
      // Binding Compiler.LOADER makes every namespace loaded in the loop resolve classes through
      // this class's loader.
      Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
      try {
         REFER.invoke(Symbol.intern(null, "clojure.core"));
         for (String ns : REQUIRED) {
            ((IFn) REQUIRE.getRawRoot()).invoke(Symbol.intern(null, ns));
         }
         // Returns nil once every namespace has been required.
         return null;
      }
      finally {
         // Popping in finally keeps the thread's binding frames balanced even when a require
         // throws.
         Var.popThreadBindings();
      }
   }
}
