/*
 * Adapts a generic call of init-versioned-dirs! to FileSyncClientService: callInterface casts a[0]
 * to the service and forwards a[1] as the status of the repos.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code init-versioned-dirs!}.
 */
public final class file_sync_client$fn__46053 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__46053() {
      // The 2 matches the two array slots that callInterface reads: the target and the status of
      // the repos.
      super(FileSyncClientService.class, 2);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).init_versioned_dirs_BANG_(a[1]);
   }
}
