/*
 * Declares the CA storage operations as Object-typed methods, so values cross this boundary as
 * plain Clojure data with no compile-time type checks. Each builder casts element zero of its
 * argument array to this interface and passes the remaining elements in order. Where one name has
 * two overloads, the builder chooses between them by array length alone, so overloads of one name
 * must differ in arity.
 */
package galvotor.services.protocols.ca_storage;

/**
 * The interface behind the CaStorageService protocol of galvotor.services.protocols.ca-storage:
 * one method per arity of each protocol method, named as Clojure munges it, without `this`. A
 * storage that implements it directly is called through it; the protocol Vars' docs say what
 * each method does.
 */
public interface CaStorageService
{
    Object get_crl(Object crl_name);
    /**
     * matches-autosign-rule? walks the get-autosign-rules result as a seq and stops at the first
     * matching rule, so a nil or empty result means no certname matches.
     */
    Object get_autosign_rules();
    Object get_certificate(Object certname);
    Object get_intermediate_ca_private_key(Object compiler_fqdn);
    Object reject_ica_request_BANG_(Object request_id, Object reviewed_by, Object reason);
    Object rotate_private_key_passphrase_BANG_(Object new_passphrase);
    Object replace_infra_nodes_BANG_(Object certnames);
    Object delete_private_key_BANG_(Object ski);
    Object claim_new_serial_number_BANG_();
    Object get_intermediate_ca_by_ski(Object ski);
    Object delete_certificate_BANG_(Object certname);
    /**
     * infra-node? reaches this through the list-infra-nodes Var and tests membership by walking
     * the result with Clojure equality, so the result must be nil or seqable, and each check takes
     * time in proportion to its length.
     */
    Object list_infra_nodes();
    Object list_certificates();
    Object delete_certificates_BANG_(Object certnames);
    Object store_crl_BANG_(Object subject_key_id, Object scope, Object crl_pem);
    Object get_private_key(Object ski);
    Object list_csrs();
    Object revoked_serials(Object crl_name);
    Object store_pending_csr_BANG_(Object certname, Object csr_pem, Object max_pending_csrs);
    Object list_ica_requests();
    Object mark_revoked_BANG_(Object certname, Object serial);
    Object add_infra_node_BANG_(Object certname);
    Object record_autosign_fingerprint_BANG_(Object ski, Object fingerprint_or_nil);
    Object cert_revoked_QMARK_(Object crl_name, Object cert);
    /**
     * The builder selects this form when the array holds only the storage.
     */
    Object get_ca_chain();
    /**
     * Any array longer than one element lands here, with a[1] as ski.
     */
    Object get_ca_chain(Object ski);
    Object approve_ica_request_BANG_(Object request_id, Object ski, Object reviewed_by);
    Object get_serial_number();
    Object fast_forward_serial_BANG_(Object margin);
    Object get_crl_with_metadata(Object crl_name);
    Object drain_intermediate_ca_BANG_(Object compiler_fqdn);
    Object get_ica_request(Object request_id);
    Object get_certificate_pem(Object certname);
    Object store_csr_BANG_(Object certname, Object csr_pem);
    Object provision_intermediate_ca_BANG_(Object ski, Object cert_pem, Object encrypted_key_pem,
            Object compiler_fqdn);
    Object get_intermediate_ca(Object compiler_fqdn);
    Object set_entity_alias_BANG_(Object ski, Object alias);
    Object decommission_intermediate_ca_BANG_(Object ski);
    Object serial_pending_revoked_QMARK_(Object serial);
    Object get_certificate_by_serial(Object serial);
    /**
     * A four-element array selects this form; longer arrays take the opts overload below.
     */
    Object update_crl_BANG_(Object subject_key_id, Object scope, Object update_fn);
    Object update_crl_BANG_(Object subject_key_id, Object scope, Object update_fn, Object opts);
    Object reconcile_pending_csr_count_BANG_();
    Object import_private_key_BANG_(Object ski, Object private_key_pem);
    Object remove_infra_node_BANG_(Object certname);
    Object find_valid_serial_numbers_batch(Object certnames);
    Object invalidate_caches_BANG_();
    Object intermediate_ca_exists_QMARK_(Object compiler_fqdn);
    /**
     * A four-element array reaches this form; there is no four-argument store_ca_entity_BANG_, so
     * the builder's accepted lengths are 4 and 6.
     */
    Object store_ca_entity_BANG_(Object ski, Object cert_pem, Object public_key_pem);
    Object store_ca_entity_BANG_(Object ski, Object cert_pem, Object public_key_pem,
            Object private_key_pem, Object issuer_key_id);
    Object get_public_key(Object ski);
    Object remove_autosign_rule_BANG_(Object rule);
    Object delete_ca_entity_BANG_(Object ski);
    Object replace_autosign_rules_BANG_(Object rules);
    Object certificates_by_issuer(Object ski);
    Object pending_ica_request_exists_QMARK_(Object compiler_fqdn);
    Object get_csr(Object certname);
    Object update_entity_crl_BANG_(Object subject_key_id, Object scope, Object update_fn);
    Object update_entity_crl_BANG_(Object subject_key_id, Object scope, Object update_fn,
            Object opts);
    Object mark_pending_revocations_published_BANG_(Object serials);
    Object pending_revocations_detail(Object signer_ski);
    Object try_with_crl_writer_lock(Object f);
    Object store_certificate_BANG_(Object certname, Object cert_pem, Object serial,
            Object authority_key_id);
    Object store_certificate_BANG_(Object certname, Object cert, Object cert_pem, Object serial,
            Object authority_key_id);
    Object revoke_intermediate_ca_BANG_(Object compiler_fqdn);
    /**
     * rule-matches? judges autosign rules by their toString: "*" accepts every certname, a leading
     * "*" makes a case-insensitive dotted glob, and anything else must equal the certname exactly.
     */
    Object add_autosign_rule_BANG_(Object rule);
    /**
     * A three-element array selects this form; with four elements, a[3] goes to the subject_key_id
     * overload.
     */
    Object sign_with_ca_key(Object data, Object algorithm);
    Object sign_with_ca_key(Object data, Object algorithm, Object subject_key_id);
    /**
     * The builder passes a[1] to a[5] in exactly this order; all five are Object, so a reordered
     * signature still compiles but sends values to the wrong parameters.
     */
    Object submit_ica_csr_BANG_(Object compiler_fqdn, Object csr_pem, Object initial_crl_pem,
            Object encrypted_key_pem, Object key_algorithm);
    Object get_expired_serials();
    Object pending_revoked_serials(Object signer_ski);
    Object backend_type();
    Object update_ica_cert_BANG_(Object ski, Object cert_pem);
    Object delete_csr_BANG_(Object certname);
    Object resolve_alias(Object alias);
    Object find_valid_serial_numbers(Object certname);
    Object list_intermediate_cas();
    Object certificate_exists_QMARK_(Object certname);
    Object key_present_QMARK_(Object ski);
    Object list_ica_requests_by_state(Object state);
    Object list_certificates_by_state(Object state);
    Object count_pending_csrs();
    Object record_pending_revocations_BANG_(Object revocations);
    Object get_infra_serials();
    Object ca_init_state(Object enable_infra_crl);
}
