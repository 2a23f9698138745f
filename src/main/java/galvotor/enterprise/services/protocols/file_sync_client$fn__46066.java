/*
 * Adapts a generic call of get-retained-versions to FileSyncClientService: callInterface casts
 * a[0] to the service and forwards repo_id and submodule_id.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code get-retained-versions}.
 */
public final class file_sync_client$fn__46066 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__46066() {
      // The 3 matches the three array slots that callInterface reads: the target, repo_id and
      // submodule_id.
      super(FileSyncClientService.class, 3);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).get_retained_versions(a[1], a[2]);
   }
}
