/*
 * Runs when the file-sync-client namespace loads: it pushes a thread binding of Compiler.LOADER,
 * refers clojure.core and pops the binding, returning refer's result.
 */
package galvotor.enterprise.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function for galvotor.enterprise.services.protocols.file-sync-client:
 * with the compiler's loader bound to this class's loader, it refers clojure.core. The protocol
 * reads no other namespace.
 */
public final class file_sync_client$loading__6814__auto____45913 extends AFunction
{
   static final Var REFER = RT.var("clojure.core", "refer");
   static final Symbol CORE = Symbol.intern(null, "clojure.core");

   @Override
   public Object invoke() {
      // The binding covers only the current thread, for the duration of the refer call.
      Var.pushThreadBindings(RT.mapUniqueKeys(clojure.lang.Compiler.LOADER, getClass().getClassLoader()));
      try {
         return REFER.invoke(CORE);
      }
      finally {
         // Popping in finally keeps this thread's binding stack balanced even when refer throws.
         Var.popThreadBindings();
      }
   }
}
