-- An approved request names its ICA's entity: approve-ica-request! may only point it at an
-- entity that provision-intermediate-ca! stored first.
ALTER TABLE ca_ica_requests
  ADD CONSTRAINT ca_ica_requests_subject_key_id_fkey FOREIGN KEY (subject_key_id) REFERENCES ca_entities (subject_key_id);
