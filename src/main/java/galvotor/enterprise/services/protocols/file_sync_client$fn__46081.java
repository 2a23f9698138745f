/*
 * Adapts get-file-content calls of either arity to FileSyncClientService, choosing the interface
 * overload by how many arguments arrived.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code get-file-content}.
 */
public final class file_sync_client$fn__46081 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__46081() {
      // The two arities allowed are 4 and 5, each count including the target in a[0].
      super(FileSyncClientService.class, 4, 5);
   }

   @Override
   protected Object callInterface(Object[] a) {
      FileSyncClientService s = (FileSyncClientService) a[0];
      // A 4-element array goes to the overload without submodule_id; a 5-element array passes a[4]
      // as submodule_id.
      return a.length == 4 ? s.get_file_content(a[1], a[2], a[3])
            : s.get_file_content(a[1], a[2], a[3], a[4]);
   }
}
