-- The certificate authority's tables (certificate-authority.database). CaMigrationService applies
-- this; the storage services only wait for it.

-- The one row holding the next serial number to hand out.
CREATE TABLE ca_serial (
  id boolean PRIMARY KEY DEFAULT true CHECK (id),
  next_serial numeric NOT NULL CHECK (next_serial > 0)
);
INSERT INTO ca_serial (next_serial) VALUES (1);

-- The root, the signer and the intermediate CAs. issuer_key_id is the entity's parent (a root
-- names itself); private_key_pkcs8_pem is encrypted PKCS#8, NULL once the key is deleted or for
-- an offline root.
CREATE TABLE ca_entities (
  subject_key_id text PRIMARY KEY,
  cert_pem text NOT NULL,
  public_key_pem text NOT NULL,
  private_key_pkcs8_pem text,
  issuer_key_id text REFERENCES ca_entities (subject_key_id),
  created_at timestamptz NOT NULL DEFAULT now()
);

-- Names such as "signer" and "root"; an entity may hold several, a name one entity at most.
CREATE TABLE ca_entity_aliases (
  alias text PRIMARY KEY,
  subject_key_id text NOT NULL REFERENCES ca_entities (subject_key_id) ON DELETE CASCADE
);

-- Every certificate the CAs signed. revoked_at is the source of truth for revocation; a newer
-- certificate for the same certname sets superseded_at on the older ones; deleting a revoked
-- certificate only sets deleted_at, so that its revocation still reaches the CRL.
CREATE TABLE ca_signed_certificates (
  id bigserial PRIMARY KEY,
  certname text NOT NULL,
  serial numeric NOT NULL UNIQUE,
  cert_pem text NOT NULL,
  authority_key_id text,
  not_before timestamptz NOT NULL,
  not_after timestamptz NOT NULL,
  revoked_at timestamptz,
  superseded_at timestamptz,
  deleted_at timestamptz,
  created_at timestamptz NOT NULL DEFAULT now()
);
CREATE INDEX idx_ca_signed_certificates_certname ON ca_signed_certificates (certname);
CREATE INDEX idx_ca_signed_certificates_authority ON ca_signed_certificates (authority_key_id);

-- Pending certificate signing requests, one a certname.
CREATE TABLE ca_csrs (
  certname text PRIMARY KEY,
  csr_pem text NOT NULL,
  created_at timestamptz NOT NULL DEFAULT now()
);

-- One CRL an entity and scope: the signer's (and each intermediate CA's) "full" and "infra" CRLs,
-- and the "common" CRL of each ancestor that is chained after them.
CREATE TABLE ca_crls (
  subject_key_id text NOT NULL REFERENCES ca_entities (subject_key_id) ON DELETE CASCADE,
  scope text NOT NULL CHECK (scope IN ('full', 'infra', 'common')),
  crl_pem text NOT NULL,
  crl_number numeric NOT NULL,
  updated_at timestamptz NOT NULL DEFAULT now(),
  PRIMARY KEY (subject_key_id, scope)
);

CREATE TABLE ca_autosign_rules (
  position integer PRIMARY KEY,
  rule text NOT NULL UNIQUE
);

CREATE TABLE ca_infra_nodes (
  certname text PRIMARY KEY,
  added_at timestamptz NOT NULL DEFAULT now()
);

-- Intermediate CAs on compilers. A compiler has one live (active or draining) ICA at most; the
-- terminal rows stay for audit and may share the FQDN with a live replacement.
CREATE TABLE ca_intermediate_cas (
  subject_key_id text PRIMARY KEY REFERENCES ca_entities (subject_key_id),
  compiler_fqdn text NOT NULL,
  state text NOT NULL CHECK (state IN ('active', 'draining', 'revoked', 'decommissioned')),
  provisioned_at timestamptz NOT NULL DEFAULT now(),
  draining_since timestamptz,
  revoked_at timestamptz,
  autosign_config_fingerprint text,
  autosign_fingerprint_reported_at timestamptz
);
CREATE UNIQUE INDEX idx_ca_intermediate_cas_active_fqdn ON ca_intermediate_cas (compiler_fqdn)
  WHERE state IN ('active', 'draining');

-- Compilers' requests to become intermediate CAs. The three PEM columns are cleared (NULL) once
-- a request is approved or rejected.
CREATE TABLE ca_ica_requests (
  id uuid PRIMARY KEY DEFAULT gen_random_uuid(),
  compiler_fqdn text NOT NULL,
  state text NOT NULL CHECK (state IN ('pending', 'approved', 'rejected')),
  csr_pem text,
  initial_crl_pem text,
  encrypted_key_pem text,
  key_algorithm_type text,
  key_algorithm_bits integer,
  key_algorithm_curve text,
  submitted_at timestamptz NOT NULL DEFAULT now(),
  reviewed_at timestamptz,
  reviewed_by text,
  rejection_reason text,
  subject_key_id text
);
CREATE UNIQUE INDEX idx_ca_ica_requests_pending_fqdn ON ca_ica_requests (compiler_fqdn)
  WHERE state = 'pending';

-- Key/value records of the CA's move from files into the database.
CREATE TABLE ca_migration_metadata (
  id bigserial PRIMARY KEY,
  key text NOT NULL,
  value text,
  created_at timestamptz NOT NULL DEFAULT now()
);
