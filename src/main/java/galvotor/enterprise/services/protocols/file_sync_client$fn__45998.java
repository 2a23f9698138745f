/*
 * Adapts set-sync-function! calls of either arity to FileSyncClientService, choosing the interface
 * overload by how many arguments arrived.
 */
package galvotor.enterprise.services.protocols;

import galvotor.enterprise.services.protocols.file_sync_client.FileSyncClientService;
import galvotor.services.protocols.ProtocolMethodBuilder;

/**
 * The method builder of the protocol method {@code set-sync-function!}.
 */
public final class file_sync_client$fn__45998 extends ProtocolMethodBuilder
{
   public file_sync_client$fn__45998() {
      // The two arities allowed are 3 and 4, each count including the target in a[0].
      super(FileSyncClientService.class, 3, 4);
   }

   @Override
   protected Object callInterface(Object[] a) {
      FileSyncClientService s = (FileSyncClientService) a[0];
      // A 3-element array goes to the overload without init_fn; any other length, which is 4 here,
      // passes a[3] as init_fn.
      return a.length == 3 ? s.set_sync_function_BANG_(a[1], a[2])
            : s.set_sync_function_BANG_(a[1], a[2], a[3]);
   }
}
