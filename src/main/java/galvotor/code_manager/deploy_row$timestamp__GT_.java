/*
 * Converts a JDBC Timestamp into java.time.Instant, keeping its nanosecond part.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

import java.sql.Timestamp;

/**
 * A timestamptz column value (a java.sql.Timestamp) as an Instant.
 */
public final class deploy_row$timestamp__GT_ extends AFunction
{
 @Override
 public Object invoke(Object t)
 {
  return ((Timestamp) t).toInstant();
 }
}
