/*
 * Interface whose two accessors both return untyped Object values.
 */
package galvotor.trapperkeeper.services;

/**
 * Stands in for the service framework's service definition: what a service Var holds. The host
 * stand-in (galvotor.trapperkeeper.core) boots it from {@link #service_map()}, a map of
 * {@code :service-id}, {@code :service-protocol}, {@code :dependencies}, {@code :init},
 * {@code :start}, {@code :stop} and {@code :service-fns}; {@link #service_def_id()} names it in logs.
 */
public interface ServiceDefinition
{
    Object service_def_id();

    Object service_map();
}
