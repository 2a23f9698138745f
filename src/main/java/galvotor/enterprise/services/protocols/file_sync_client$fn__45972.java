/*
 * Adapts a generic call of add-event-callback to FileSyncClientService: callInterface casts a[0]
 * to the service and forwards a[1] as the callback, unchanged.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code add-event-callback}.
 */
public final class file_sync_client$fn__45972 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__45972() {
      // The 2 matches the two array slots that callInterface reads: the target and the callback.
      super(FileSyncClientService.class, 2);
   }

   @Override
   protected Object callInterface(Object[] a) {
      return ((FileSyncClientService) a[0]).add_event_callback(a[1]);
   }
}
