/*
 * Closes a Hikari-backed pool through the jdbc-util close-after-ready function.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Closes the connection pool database (none when nil) through close-after-ready with half the
 * pool's connection timeout, since that can be spent twice; a failure is logged, not thrown.
 */
public final class services$close_database_pool_BANG_ extends AFunction
{
   static final Logger LOG = LoggerFactory.getLogger("galvotor.code-manager.services");
   static final Var CLOSE_AFTER_READY = RT.var("galvotor.jdbc-util.pool", "close-after-ready");

   @Override
   public Object invoke(Object database) {
      if (database != null) {
         try {
            // unwrap throws unless the DataSource is, or wraps, a HikariDataSource, and the catch
            // below logs that failure. A 30000 ms connection timeout gives 15000.
            long timeout = ((DataSource) database).unwrap(HikariDataSource.class).getConnectionTimeout() / 2;
            ((IFn) CLOSE_AFTER_READY.getRawRoot()).invoke(database, timeout);
         }
         catch (Exception e) {
            // Catching Exception keeps a failed close from propagating to the caller.
            LOG.warn("Could not close code-manager's connection pool cleanly", e);
         }
      }
      // Always returns nil, whether the close succeeded or not.
      return null;
   }
}
