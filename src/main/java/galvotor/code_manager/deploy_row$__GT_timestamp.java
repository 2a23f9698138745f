/*
 * Converts an Instant to a java.sql.Timestamp for a timestamptz parameter.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

import java.sql.Timestamp;
import java.time.Instant;

/**
 * An Instant as a java.sql.Timestamp for a timestamptz parameter.
 */
public final class deploy_row$__GT_timestamp extends AFunction
{
 @Override
 public Object invoke(Object i)
 {
  // Nil or a value that is not an Instant throws here.
  return Timestamp.from((Instant) i);
 }
}
