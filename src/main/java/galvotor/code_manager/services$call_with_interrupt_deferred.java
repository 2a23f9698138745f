/*
 * Runs f with an interrupt that was already pending put aside until f returns.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;

/**
 * Calls f with the calling thread's interrupt flag cleared and returns its value; the flag is set
 * again afterwards, even when f throws, if it was set on entry.
 */
public final class services$call_with_interrupt_deferred extends AFunction
{
   @Override
   public Object invoke(Object f) {
      // Thread.interrupted both reads and clears the flag, so f starts with the flag clear.
      boolean interrupted = Thread.interrupted();
      try {
         return ((IFn) f).invoke();
      }
      finally {
         // Only the state found on entry is restored. An interrupt raised while f runs is left as
         // f leaves it.
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }
}
