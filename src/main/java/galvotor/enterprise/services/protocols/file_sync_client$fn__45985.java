/*
 * Adapts a generic call of get-live-dir-commits to FileSyncClientService: callInterface casts a[0]
 * to the service and passes a[1] through as repo_id.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code get-live-dir-commits}.
 */
public final class file_sync_client$fn__45985 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__45985() {
      // The 2 matches the two array slots that callInterface reads: the target and repo_id.
      super(FileSyncClientService.class, 2);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).get_live_dir_commits(a[1]);
   }
}
