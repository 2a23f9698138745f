/*
 * Defines the file-sync client protocol's Var at load time, giving it a value before the protocol
 * definition fills it in.
 */
package galvotor.enterprise.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {@code (defonce FileSyncClientService {})}, defprotocol's first step: interns the protocol Var
 * and binds it to an empty map only when it has no root yet, so a reload keeps the protocol's
 * extensions.
 */
public final class file_sync_client$fn__45939 extends AFunction
{
   @Override
   public Object invoke() {
      Var v = RT.var("galvotor.enterprise.services.protocols.file-sync-client", "FileSyncClientService");
      // RT.var interns the Var when it is absent, so v is never null, and bindRoot runs only while
      // the Var is unbound.
      if (!v.hasRoot()) {
         v.bindRoot(PersistentArrayMap.EMPTY);
      }
      return null;
   }
}
