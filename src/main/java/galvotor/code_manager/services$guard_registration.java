/*
 * Builds a wrapper around a registration function so that rounds sharing one lock run one at a
 * time.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Util;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a registration round (register-fn, no arguments) so that it runs holding lock, taken
 * interruptibly: a round whose thread was interrupted before it takes the lock throws
 * InterruptedException instead of starting. The lock must not be nil.
 */
public final class services$guard_registration extends AFunction
{
   @Override
   public Object invoke(Object lock, Object registerFn) {
      // The nil check runs when the wrapper is built, not when it runs, so a missing lock fails
      // early with an AssertionError.
      if (lock == null) {
         throw new AssertionError("Assert failed: (some? lock)");
      }
      ReentrantLock l = (ReentrantLock) lock;
      return new AFunction() {
         @Override
         public Object invoke() {
            try {
               l.lockInterruptibly();
            }
            catch (InterruptedException e) {
               // sneakyThrow rethrows the checked InterruptedException without declaring it.
               // lockInterruptibly has already cleared the interrupt flag at that point.
               throw Util.sneakyThrow(e);
            }
            // The lock is taken outside this try, so unlock runs only once the lock is held. With
            // the lock call inside the try, an interrupted attempt would unlock a lock it never
            // acquired.
            try {
               return ((IFn) registerFn).invoke();
            }
            finally {
               l.unlock();
            }
         }
      };
   }
}
