/*
 * Adapts a generic call of code-reachable? to FileSyncClientService: callInterface casts a[0] to
 * the service and forwards repo_id, submodule_id and commit, in that order.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code code-reachable?}.
 */
public final class file_sync_client$fn__46036 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__46036() {
      // The 4 matches the four array slots that callInterface reads: the target plus three
      // protocol arguments.
      super(FileSyncClientService.class, 4);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).code_reachable_QMARK_(a[1], a[2], a[3]);
   }
}
