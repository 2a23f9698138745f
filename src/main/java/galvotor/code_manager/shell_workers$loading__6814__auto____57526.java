/*
 * Runs once as the namespace loads, so the libraries it requires are in place before the worker
 * functions first call into them.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.code-manager.shell-workers: with the compiler's
 * loader bound to this class's loader, it refers clojure.core and requires the i18n library (read
 * while loading, for the error messages), the deploy store and core, whose deploy and cache gc
 * the workers call.
 */
public final class shell_workers$loading__6814__auto____57526 extends AFunction
{
  static final Var REFER = RT.var("clojure.core", "refer");
  static final Var REQUIRE = RT.var("clojure.core", "require");

  @Override
  public Object invoke() {
    // While bound, classes loaded by the require calls come from this class's loader.
    Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
    try {
      REFER.invoke(Symbol.intern(null, "clojure.core"));
      return REQUIRE.invoke(Symbol.intern(null, "galvotor.i18n.core"), Symbol.intern(null, "galvotor.code-manager.deploy-store"),
          Symbol.intern(null, "galvotor.code-manager.core"));
    }
    finally {
      // Popped in finally, so a failing require does not leave the binding on this thread.
      Var.popThreadBindings();
    }
  }
}
