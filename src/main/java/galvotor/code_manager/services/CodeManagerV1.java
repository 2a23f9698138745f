package galvotor.code_manager.services;

/**
 * The interface of the CodeManagerV1 protocol, which has no methods: it names code-manager's
 * service so that the host can find it and hand out its context.
 */
public interface CodeManagerV1
{
}
