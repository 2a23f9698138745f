/*
 * Uses a lock probe to wait for a registration round that is in progress to finish.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Waits up to timeout-ms for the registration round guarded by lock to finish: true when none is
 * running (a nil lock counts as idle); false, with a warning, after the timeout, or when this
 * thread is interrupted (its interrupt flag set again).
 */
public final class services$await_registration_idle extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");

   @Override
   public Object invoke(Object lock, Object timeoutMs) {
      if (lock == null) {
         return Boolean.TRUE;
      }
      ReentrantLock l = (ReentrantLock) lock;
      try {
         // Taking the lock shows that no round holds it, and it is released at once so a later
         // round is not blocked. A zero or negative timeout succeeds only if the lock is free
         // right now. Because the lock is reentrant, a thread that already holds it gets true.
         if (l.tryLock(((Number) timeoutMs).longValue(), TimeUnit.MILLISECONDS)) {
            l.unlock();
            return Boolean.TRUE;
         }
         LOG.warn("A clustered job registration round is still running after {} ms; stopping anyway", timeoutMs);
      }
      catch (InterruptedException e) {
         LOG.warn("Interrupted while waiting for the clustered job registration to end");
         // Setting the flag again lets code further up the stack still see the interrupt that
         // tryLock consumed.
         Thread.currentThread().interrupt();
      }
      return Boolean.FALSE;
   }
}
