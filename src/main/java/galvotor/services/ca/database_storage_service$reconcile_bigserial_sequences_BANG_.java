/*
 * Runs the work for both tables inside one jdbc transaction, so any failure rolls back every step
 * that ran before it.
 */
package galvotor.services.ca;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Moves the sequences behind ca_signed_certificates.id and ca_migration_metadata.id past their
 * tables' largest ids, each table locked EXCLUSIVE in one transaction, so that a promoted HA
 * replica does not hand out ids replication already used.
 */
public final class database_storage_service$reconcile_bigserial_sequences_BANG_ extends AFunction {
    static final Var TX = RT.var("clojure.java.jdbc", "db-transaction*");
    static final Var EXECUTE = RT.var("clojure.java.jdbc", "execute!");
    static final Var RECONCILE = RT.var("galvotor.jdbc-util.core", "reconcile-sequence-for-column!");
    static final String[] TABLES = {"ca_signed_certificates", "ca_migration_metadata"};

    @Override
    public Object invoke(Object db) {
        // The anonymous function receives the transaction connection, and every statement below
        // must use tx rather than db to stay inside the same transaction.
        return ((IFn) TX.getRawRoot()).invoke(db, new AFunction() {
            @Override
            public Object invoke(Object tx) {
                // For each table, the lock comes before the reconcile step, so no concurrent
                // insert can take an id between reading the largest id and moving the sequence;
                // the locks are held until commit.
                for (String table : TABLES) {
                    ((IFn) EXECUTE.getRawRoot()).invoke(tx, RT.vector("LOCK TABLE " + table + " IN EXCLUSIVE MODE"));
                    ((IFn) RECONCILE.getRawRoot()).invoke(tx, table, "id");
                }
                return null;
            }
        });
    }
}
