/*
 * Adapts a generic call of get-changed-files to FileSyncClientService: callInterface casts a[0] to
 * the service and forwards the repo id and the start and end revisions.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code get-changed-files}.
 */
public final class file_sync_client$fn__45955 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__45955() {
      // The 4 matches the four array slots that callInterface reads: the target plus three
      // protocol arguments.
      super(FileSyncClientService.class, 4);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).get_changed_files(a[1], a[2], a[3]);
   }
}
