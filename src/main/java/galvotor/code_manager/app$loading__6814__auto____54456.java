/*
 * Runs the namespace setup with the compiler loader bound for this thread. It refers clojure.core
 * and then requires each dependency namespace in a fixed order.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.app: with the compiler's loader bound to
 * this class's loader, it refers clojure.core and requires the namespaces the app reads while
 * loading (the validators, the webhook parsers) or calls (core, deploys, config, shell-workers, the
 * deploy store, the role-based access service, JSON and form decoding).
 */
public final class app$loading__6814__auto____54456 extends AFunction
{
   static final Var REFER = RT.var("clojure.core", "refer");
   static final Var REQUIRE = RT.var("clojure.core", "require");
   static final String[] REQUIRES = {"galvotor.validators", "galvotor.code-manager.webhooks", "galvotor.code-manager.core",
      "galvotor.code-manager.deploys", "galvotor.code-manager.config", "galvotor.code-manager.shell-workers",
      "galvotor.code-manager.deploy-store", "galvotor.enterprise.services.rbac", "clojure.data.json", "ring.util.codec"};

   @Override
   public Object invoke() {
      // Binding LOADER to this class's loader lets the namespaces required below be found and
      // defined through that same loader.
      Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
      try {
         REFER.invoke(Symbol.intern(null, "clojure.core"));
         // Namespaces are required one at a time in array order. If one throws, the rest are not
         // loaded.
         for (String ns : REQUIRES) {
            ((IFn) REQUIRE.getRawRoot()).invoke(Symbol.intern(null, ns));
         }
         return null;
      } finally {
         // Pops the binding even when a require throws, so the thread is not left with the pushed
         // binding.
         Var.popThreadBindings();
      }
   }
}
