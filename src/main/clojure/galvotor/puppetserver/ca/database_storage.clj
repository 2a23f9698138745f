(ns galvotor.puppetserver.ca.database-storage
  "The SQL behind DatabaseStorageService's CaStorageService methods, on the tables of
  migrations/ca. Each function takes the service's db spec ({:datasource pool}) first."
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as str])
  (:import (java.io ByteArrayInputStream)
           (java.math BigDecimal BigInteger)
           (java.security.cert CertificateFactory X509CRL X509Certificate)
           (java.sql SQLException Timestamp)
           (org.bouncycastle.asn1 ASN1Integer ASN1OctetString)))

(def live-intermediate-ca-states
  "The ca_intermediate_cas states in which an ICA still signs and counts as its compiler's ICA."
  #{"active" "draining"})

(defn row->intermediate-ca-map
  "A ca_intermediate_cas row joined with its entity's cert_pem, as an IntermediateCa map."
  [{:keys [subject_key_id cert_pem compiler_fqdn state provisioned_at draining_since]}]
  {:subject-key-id subject_key_id :cert-pem cert_pem :compiler-fqdn compiler_fqdn :state state
   :provisioned-at provisioned_at :draining-since draining_since})

(def crl-writer-advisory-lock-key
  "The two-int key of the PostgreSQL advisory lock that try-with-crl-writer-lock takes."
  [0x43410000 0x43524c57])

(defn- num-> ^BigInteger [x] (some-> (bigdec x) .toBigIntegerExact))
(defn- ->num ^BigDecimal [x] (BigDecimal. (biginteger x)))
(defn- ts [^java.util.Date d] (Timestamp. (.getTime d)))
(defn- text-array [xs] (into-array String (map str xs)))
(defn- num-array [xs] (into-array BigDecimal (map ->num xs)))

(defn- check-name! [allowed kind v]
  (when-not (allowed v)
    (throw (ex-info (str "Unknown " (name kind) " " (pr-str v) "; expected one of " (sort allowed))
                    {:kind kind :value v}))))

(def ^:private crl-names #{"full" "infra"})
(def ^:private crl-scopes #{"full" "infra" "common"})

;; ---- serials ----

(defn claim-new-serial-number! [db]
  (num-> (:serial (first (jdbc/query db ["UPDATE ca_serial SET next_serial = next_serial + 1
                                           RETURNING next_serial - 1 AS serial"])))))

(defn get-serial-number [db]
  (num-> (:next_serial (first (jdbc/query db ["SELECT next_serial FROM ca_serial"])))))

(defn fast-forward-serial! [db margin]
  (when-not (and (instance? BigInteger margin) (pos? (.signum ^BigInteger margin)))
    (throw (ex-info (str "Serial margin must be a positive BigInteger, got " (pr-str margin))
                    {:kind :invalid-margin :margin margin})))
  (let [r (first (jdbc/query db ["UPDATE ca_serial SET next_serial = next_serial + ?
                                  RETURNING next_serial - ? AS old, next_serial AS new"
                                 (->num margin) (->num margin)]))]
    {:old-serial (num-> (:old r)) :new-serial (num-> (:new r))}))

;; ---- certificates ----

(defn parse-certificate ^X509Certificate [^String pem]
  (.generateCertificate (CertificateFactory/getInstance "X.509") (ByteArrayInputStream. (.getBytes pem "UTF-8"))))

(defn store-certificate!
  "Stores `cert` (the parsed `cert-pem`) under `certname`; older certificates of `certname` are
  marked superseded in the same transaction."
  [db certname ^X509Certificate cert cert-pem serial authority-key-id]
  (jdbc/with-db-transaction [tx db]
    (jdbc/execute! tx ["UPDATE ca_signed_certificates SET superseded_at = now()
                        WHERE certname = ? AND superseded_at IS NULL" certname])
    (jdbc/execute! tx ["INSERT INTO ca_signed_certificates
                        (certname, serial, cert_pem, authority_key_id, not_before, not_after)
                        VALUES (?, ?, ?, ?, ?, ?)"
                       certname (->num serial) cert-pem authority-key-id
                       (ts (.getNotBefore cert)) (ts (.getNotAfter cert))]))
  nil)

(defn- pem-where [db where & params]
  (:cert_pem (first (jdbc/query db (into [(str "SELECT cert_pem FROM ca_signed_certificates WHERE deleted_at IS NULL AND "
                                               where " ORDER BY id DESC LIMIT 1")] params)))))

(defn get-certificate [db certname]
  (pem-where db "certname = ? AND revoked_at IS NULL AND superseded_at IS NULL" certname))

(defn get-certificate-pem [db certname] (pem-where db "certname = ?" certname))

(defn get-certificate-by-serial [db serial] (pem-where db "serial = ?" (->num serial)))

(defn certificate-exists? [db certname]
  (boolean (seq (jdbc/query db ["SELECT 1 FROM ca_signed_certificates WHERE certname = ? AND deleted_at IS NULL LIMIT 1"
                                certname]))))

(defn delete-certificates!
  "Deletes the certificates of `certnames` in one transaction. A revoked certificate's row is only
  marked deleted, so the revocation stays in the source of truth."
  [db certnames]
  (when (seq certnames)
    (jdbc/with-db-transaction [tx db]
      (doseq [chunk (partition-all 1000 certnames) :let [a (text-array chunk)]]
        (jdbc/execute! tx ["DELETE FROM ca_signed_certificates WHERE certname = ANY(?) AND revoked_at IS NULL" a])
        (jdbc/execute! tx ["UPDATE ca_signed_certificates SET deleted_at = now()
                            WHERE certname = ANY(?) AND deleted_at IS NULL" a]))))
  nil)

(defn- cert-map [{:keys [certname serial revoked_at not_after]}]
  {:certname certname :serial (num-> serial) :state (if revoked_at :revoked :signed) :not-after not_after})

(defn- list-where [db where & params]
  (mapv cert-map (jdbc/query db (into [(str "SELECT certname, serial, revoked_at, not_after FROM ca_signed_certificates
                                             WHERE deleted_at IS NULL AND superseded_at IS NULL" where " ORDER BY id")]
                                      params))))

(defn list-certificates [db] (list-where db ""))

(defn list-certificates-by-state [db state]
  (check-name! #{:signed :revoked} ::unknown-certificate-state state)
  (list-where db (if (= state :revoked) " AND revoked_at IS NOT NULL" " AND revoked_at IS NULL")))

(defn certificates-by-issuer [db ski] (list-where db " AND authority_key_id = ?" ski))

(defn- serials [db sql & params]
  (mapv (comp num-> :serial) (jdbc/query db (into [sql] params))))

(def ^:private valid-sql
  "FROM ca_signed_certificates WHERE revoked_at IS NULL AND deleted_at IS NULL AND not_after > now()")

(defn find-valid-serial-numbers [db certname]
  (serials db (str "SELECT serial " valid-sql " AND certname = ? ORDER BY id") certname))

(defn find-valid-serial-numbers-batch [db certnames]
  (reduce (fn [m {:keys [certname serial]}] (update m certname (fnil conj []) (num-> serial)))
          {}
          (when (seq certnames)
            (jdbc/query db [(str "SELECT certname, serial " valid-sql " AND certname = ANY(?) ORDER BY id")
                            (text-array certnames)]))))

(defn get-expired-serials [db]
  (serials db "SELECT serial FROM ca_signed_certificates
               WHERE revoked_at IS NULL AND deleted_at IS NULL AND not_after <= now() ORDER BY id"))

(defn get-infra-serials [db]
  (serials db "SELECT s.serial FROM ca_signed_certificates s JOIN ca_infra_nodes i ON i.certname = s.certname
               WHERE s.revoked_at IS NULL AND s.deleted_at IS NULL AND s.superseded_at IS NULL ORDER BY s.id"))

(defn mark-revoked! [db certname serial]
  (jdbc/execute! db ["UPDATE ca_signed_certificates SET revoked_at = now()
                      WHERE certname = ? AND serial = ? AND revoked_at IS NULL" certname (->num serial)])
  nil)

(defn- revoked-sql [crl-name]
  (check-name! crl-names ::unknown-crl-name crl-name)
  (str "SELECT s.serial FROM ca_signed_certificates s WHERE s.revoked_at IS NOT NULL"
       (when (= crl-name "infra") " AND s.certname IN (SELECT certname FROM ca_infra_nodes)")))

(defn cert-revoked? [db crl-name ^X509Certificate cert]
  (boolean (seq (jdbc/query db [(str (revoked-sql crl-name) " AND s.serial = ?") (->num (.getSerialNumber cert))]))))

(defn revoked-serials [db crl-name]
  (set (serials db (revoked-sql crl-name))))

;; ---- CSRs ----

(defn get-csr [db certname]
  (:csr_pem (first (jdbc/query db ["SELECT csr_pem FROM ca_csrs WHERE certname = ?" certname]))))

(defn store-csr! [db certname csr-pem]
  (jdbc/execute! db ["INSERT INTO ca_csrs (certname, csr_pem) VALUES (?, ?)
                      ON CONFLICT (certname) DO UPDATE SET csr_pem = EXCLUDED.csr_pem, created_at = now()"
                     certname csr-pem])
  nil)

(defn count-pending-csrs [db]
  (:n (first (jdbc/query db ["SELECT count(*) AS n FROM ca_csrs"]))))

(defn store-pending-csr!
  "Admits the CSR unless `max-pending-csrs` (0: no cap) other certnames already have one; the
  table lock makes the count and the insert one step against concurrent callers."
  [db certname csr-pem max-pending-csrs]
  (jdbc/with-db-transaction [tx db]
    (jdbc/execute! tx ["LOCK TABLE ca_csrs IN SHARE ROW EXCLUSIVE MODE"])
    (if (or (zero? max-pending-csrs)
            (get-csr tx certname)
            (< (count-pending-csrs tx) max-pending-csrs))
      (do (store-csr! tx certname csr-pem) :stored)
      :at-cap)))

(defn delete-csr! [db certname]
  (jdbc/execute! db ["DELETE FROM ca_csrs WHERE certname = ?" certname])
  nil)

(defn list-csrs [db]
  (mapv (fn [{:keys [certname csr_pem]}] {:certname certname :pem csr_pem})
        (jdbc/query db ["SELECT certname, csr_pem FROM ca_csrs ORDER BY certname"])))

;; ---- CRLs ----

(def ^:private crl-block #"(?s)-----BEGIN X509 CRL-----.*?-----END X509 CRL-----\r?\n?")

(defn parse-crls
  "The X509CRLs of every CRL block in `pem`."
  [^String pem]
  (seq (.generateCRLs (CertificateFactory/getInstance "X.509") (ByteArrayInputStream. (.getBytes pem "UTF-8")))))

(defn crl-serials
  "The serials revoked by every CRL of `pem` (nil: none)."
  [pem]
  (set (when pem (for [^X509CRL c (parse-crls pem), e (.getRevokedCertificates c)]
                   (.getSerialNumber ^java.security.cert.X509CRLEntry e)))))

(defn- crl-number [pem]
  (let [block (or (re-find crl-block pem)
                  (throw (ex-info "The updated CRL holds no CRL block" {:kind ::missing-crl-block})))
        ext (.getExtensionValue ^X509CRL (first (parse-crls block)) "2.5.29.20")]
    (when-not ext
      (throw (ex-info "The updated CRL has no CRL Number extension" {:kind ::missing-crl-number})))
    [block (.getValue (ASN1Integer/getInstance (.getOctets (ASN1OctetString/getInstance ext))))]))

(defn- upsert-crl! [db ski scope pem]
  (let [[_ n] (crl-number pem)]
    (jdbc/execute! db ["INSERT INTO ca_crls (subject_key_id, scope, crl_pem, crl_number) VALUES (?, ?, ?, ?)
                        ON CONFLICT (subject_key_id, scope) DO UPDATE
                        SET crl_pem = EXCLUDED.crl_pem, crl_number = EXCLUDED.crl_number, updated_at = now()"
                       ski scope pem (->num n)])))

(defn store-crl! [db ski scope crl-pem]
  (check-name! crl-scopes ::unknown-crl-scope scope)
  (upsert-crl! db ski scope crl-pem)
  nil)

(defn- chain-rows
  "The CRL rows of `ski`'s chain: its own for `scope`, then each ancestor's common one, up to the
  root (signer first). Empty when `ski` has no row for `scope`."
  [db ski scope]
  (let [rows (jdbc/query db ["WITH RECURSIVE up(ski, depth) AS (
                                SELECT CAST(? AS text), 0
                                UNION ALL
                                SELECT e.issuer_key_id, u.depth + 1 FROM up u JOIN ca_entities e ON e.subject_key_id = u.ski
                                WHERE e.issuer_key_id IS NOT NULL AND e.issuer_key_id <> e.subject_key_id AND u.depth < 16)
                              SELECT u.depth, c.crl_pem, c.crl_number, c.updated_at FROM up u
                              JOIN ca_crls c ON c.subject_key_id = u.ski AND c.scope = CASE WHEN u.depth = 0 THEN ? ELSE 'common' END
                              ORDER BY u.depth" ski scope])]
    (when (= 0 (:depth (first rows))) rows)))

(defn- join-pems [pems]
  (str/join (map #(if (str/ends-with? % "\n") % (str % "\n")) pems)))

(defn crl-with-metadata
  "The CrlMetadata of `crl-name` for the signer `signer-ski` (nil: not resolved yet)."
  [db signer-ski crl-name]
  (check-name! crl-names ::unknown-crl-name crl-name)
  (let [[first-row :as rows] (when signer-ski (chain-rows db signer-ski crl-name))]
    (if first-row
      {:pem (join-pems (map :crl_pem rows))
       :crl-number (num-> (:crl_number first-row))
       :updated-at (some-> ^Timestamp (:updated_at first-row) .toInstant)}
      {:pem nil :crl-number nil :updated-at nil})))

(defn- lock-entity!
  "Locks `ski`'s ca_entities row for the transaction `tx`, waiting `timeout-ms` at most."
  [tx ski timeout-ms]
  (jdbc/query tx ["SELECT set_config('lock_timeout', ?, true)" (str (max 1 timeout-ms) "ms")])
  (when (empty? (try (jdbc/query tx ["SELECT 1 FROM ca_entities WHERE subject_key_id = ? FOR UPDATE" ski])
                     (catch SQLException e
                       (if (= "55P03" (.getSQLState e))
                         (throw (ex-info (str "Timed out waiting for the CRL lock of " ski)
                                         {:kind :lock-acquisition-timeout} e))
                         (throw e)))))
    (throw (ex-info (str "No CA entity " ski) {:kind ::entity-not-found :subject-key-id ski}))))

(defn- timeout-ms [opts default-ms]
  (if-let [s (:lock-timeout-seconds opts)] (* 1000 s) default-ms))

(defn update-entity-crl!
  "Replaces the (ski, scope) CRL row with what `update-fn` makes of it, under the entity's row lock."
  [db ski scope update-fn opts default-timeout-ms]
  (check-name! crl-scopes ::unknown-crl-scope scope)
  (jdbc/with-db-transaction [tx db]
    (lock-entity! tx ski (timeout-ms opts default-timeout-ms))
    (let [cur (:crl_pem (first (jdbc/query tx ["SELECT crl_pem FROM ca_crls WHERE subject_key_id = ? AND scope = ?"
                                               ski scope])))]
      (when-let [new-pem (update-fn cur)]
        (upsert-crl! tx ski scope new-pem))))
  nil)

(defn update-crl!
  "As update-entity-crl!, for the signer only: `update-fn` gets the assembled chain and the first
  CRL block of what it returns is stored."
  [db signer-ski ski scope update-fn opts default-timeout-ms]
  (check-name! crl-scopes ::unknown-crl-scope scope)
  (when-not (and signer-ski (= ski signer-ski))
    (throw (ex-info (str "update-crl! only updates the signer's CRL, not " ski) {:kind ::non-signer-ski :subject-key-id ski})))
  (jdbc/with-db-transaction [tx db]
    (lock-entity! tx ski (timeout-ms opts default-timeout-ms))
    (let [rows (chain-rows tx ski scope)]
      (when-let [new-pem (update-fn (when (seq rows) (join-pems (map :crl_pem rows))))]
        (upsert-crl! tx ski scope (first (crl-number new-pem))))))
  nil)

(defn try-with-crl-writer-lock
  "Runs `f` holding the CRL writer's advisory lock on a connection of its own, or returns
  :crl-writer-lock-busy when another session holds it."
  [db f]
  (jdbc/with-db-connection [c db]
    (let [[k1 k2] crl-writer-advisory-lock-key]
      (if (:ok (first (jdbc/query c ["SELECT pg_try_advisory_lock(?::int, ?::int) AS ok" k1 k2])))
        (try (f) (finally (jdbc/query c ["SELECT pg_advisory_unlock(?::int, ?::int)" k1 k2])))
        :crl-writer-lock-busy))))

;; ---- pending revocations ----

(defn record-pending-revocations! [db revocations]
  (when (seq revocations)
    (jdbc/with-db-transaction [tx db]
      (jdbc/execute! tx ["UPDATE ca_signed_certificates SET revoked_at = now()
                          WHERE (certname, serial) IN (SELECT * FROM unnest(?::text[], ?::numeric[]))
                          AND revoked_at IS NULL AND superseded_at IS NULL"
                         (text-array (map :certname revocations)) (num-array (map :serial revocations))])))
  nil)

(defn pending-revocations-detail
  "{:certname :serial} of each revocation of a certificate `signer-ski` issued whose serial is not
  in `published` (a set of serials)."
  [db signer-ski published]
  (into [] (comp (map (fn [r] {:certname (:certname r) :serial (num-> (:serial r))}))
                 (remove #(contains? published (:serial %))))
        (jdbc/query db ["SELECT certname, serial FROM ca_signed_certificates
                         WHERE revoked_at IS NOT NULL AND authority_key_id = ? ORDER BY id" signer-ski])))

;; ---- service ----

(defn signer-ski
  "The SKI of the entity aliased \"signer\", or nil."
  [db]
  (:subject_key_id (first (jdbc/query db ["SELECT subject_key_id FROM ca_entity_aliases WHERE alias = 'signer'"]))))

(defn private-key-pem
  "The encrypted PKCS#8 key stored for `ski`, or nil."
  [db ski]
  (:private_key_pkcs8_pem (first (jdbc/query db ["SELECT private_key_pkcs8_pem FROM ca_entities WHERE subject_key_id = ?" ski]))))

;; ---- entities, chains, aliases and keys ----

(defn- fail! [kind msg & kvs]
  (throw (ex-info msg (apply hash-map :kind kind kvs))))

(defn store-ca-entity!
  "Inserts or replaces the entity `ski`; `encrypted-key-pem` and `issuer-key-id` may be nil."
  [db ski cert-pem public-key-pem encrypted-key-pem issuer-key-id]
  (jdbc/execute! db ["INSERT INTO ca_entities (subject_key_id, cert_pem, public_key_pem, private_key_pkcs8_pem, issuer_key_id)
                      VALUES (?, ?, ?, ?, ?) ON CONFLICT (subject_key_id) DO UPDATE
                      SET cert_pem = EXCLUDED.cert_pem, public_key_pem = EXCLUDED.public_key_pem,
                          private_key_pkcs8_pem = EXCLUDED.private_key_pkcs8_pem, issuer_key_id = EXCLUDED.issuer_key_id"
                     ski cert-pem public-key-pem encrypted-key-pem issuer-key-id])
  nil)

(defn delete-ca-entity!
  "Deletes the entity `ski` with its CRLs and aliases; refuses while another entity names it as
  issuer or it issued certificates that are neither revoked nor expired."
  [db ski]
  (jdbc/with-db-transaction [tx db]
    (when (seq (jdbc/query tx ["SELECT 1 FROM ca_signed_certificates WHERE authority_key_id = ? AND revoked_at IS NULL
                                AND deleted_at IS NULL AND not_after > now() LIMIT 1" ski]))
      (fail! :referential-integrity-violation (str "CA entity " ski " has active signed certificates")
             :subject-key-id ski))
    (try (jdbc/execute! tx ["DELETE FROM ca_entities WHERE subject_key_id = ?" ski])
         (catch SQLException e
           (if (= "23503" (.getSQLState e))
             (throw (ex-info (str "CA entity " ski " is still referenced: " (.getMessage e))
                             {:kind :referential-integrity-violation :subject-key-id ski} e))
             (throw e)))))
  nil)

(defn ca-chain
  "The cert PEMs from `ski` up its issuers to the root, `ski`'s first; empty when no such entity."
  [db ski]
  (mapv :cert_pem (jdbc/query db ["WITH RECURSIVE up(ski, cert_pem, issuer, depth) AS (
                                     SELECT subject_key_id, cert_pem, issuer_key_id, 0 FROM ca_entities WHERE subject_key_id = ?
                                     UNION ALL
                                     SELECT e.subject_key_id, e.cert_pem, e.issuer_key_id, u.depth + 1 FROM up u
                                     JOIN ca_entities e ON e.subject_key_id = u.issuer
                                     WHERE u.issuer <> u.ski AND u.depth < 16)
                                   SELECT cert_pem FROM up ORDER BY depth" ski])))

(defn entity-exists? [db ski]
  (boolean (seq (jdbc/query db ["SELECT 1 FROM ca_entities WHERE subject_key_id = ?" ski]))))

(defn set-entity-alias! [db ski alias]
  (jdbc/execute! db ["INSERT INTO ca_entity_aliases (alias, subject_key_id) VALUES (?, ?)
                      ON CONFLICT (alias) DO UPDATE SET subject_key_id = EXCLUDED.subject_key_id" alias ski])
  nil)

(defn resolve-alias [db alias]
  (:subject_key_id (first (jdbc/query db ["SELECT subject_key_id FROM ca_entity_aliases WHERE alias = ?" alias]))))

(defn public-key-pem [db ski]
  (:public_key_pem (first (jdbc/query db ["SELECT public_key_pem FROM ca_entities WHERE subject_key_id = ?" ski]))))

(defn set-private-key!
  "Stores `encrypted-key-pem` as the key of the existing entity `ski`."
  [db ski encrypted-key-pem]
  (when (zero? (first (jdbc/execute! db ["UPDATE ca_entities SET private_key_pkcs8_pem = ? WHERE subject_key_id = ?"
                                         encrypted-key-pem ski])))
    (fail! :ca-entity-not-found (str "No CA entity " ski) :subject-key-id ski))
  nil)

(defn intermediate-ca-ski?
  "True when `ski` has ever had a ca_intermediate_cas row, in any state."
  [db ski]
  (boolean (seq (jdbc/query db ["SELECT 1 FROM ca_intermediate_cas WHERE subject_key_id = ?" ski]))))

(defn delete-private-key!
  "Clears the stored key of `ski`. Refuses an ICA's SKI in any state: that key belongs to the
  compiler that owns the ICA (decommission-intermediate-ca! wipes it itself)."
  [db ski]
  (when (intermediate-ca-ski? db ski)
    (fail! :intermediate-ca-key (str ski " is an intermediate CA; its key is not this CA's to delete")
           :subject-key-id ski))
  (jdbc/execute! db ["UPDATE ca_entities SET private_key_pkcs8_pem = NULL WHERE subject_key_id = ?" ski])
  nil)

(defn rotate-keys!
  "In one transaction, replaces every stored key under this CA's passphrase (all but the ICAs',
  locked for the transaction) with (reencrypt ski pem); returns how many it replaced."
  [db reencrypt]
  (jdbc/with-db-transaction [tx db]
    (let [rows (jdbc/query tx ["SELECT subject_key_id, private_key_pkcs8_pem FROM ca_entities
                                WHERE private_key_pkcs8_pem IS NOT NULL
                                AND subject_key_id NOT IN (SELECT subject_key_id FROM ca_intermediate_cas) FOR UPDATE"])]
      (doseq [{ski :subject_key_id pem :private_key_pkcs8_pem} rows]
        (set-private-key! tx ski (reencrypt ski pem)))
      (count rows))))

(defn init-parts
  "Which of the signer entity, its key and its CRLs (\"infra\" only with `infra?`) exist, as
  {:found [...] :missing [...]} of part names."
  [db signer-ski infra?]
  (let [crls (set (map :scope (jdbc/query db ["SELECT scope FROM ca_crls WHERE subject_key_id = ?" signer-ski])))
        parts (cond-> [["signer-entity" (entity-exists? db signer-ski)]
                       ["signer-private-key" (some? (private-key-pem db signer-ski))]
                       ["full-crl" (contains? crls "full")]]
                infra? (conj ["infra-crl" (contains? crls "infra")]))]
    {:found (mapv first (filter second parts)) :missing (mapv first (remove second parts))}))

;; ---- autosign rules and infrastructure nodes ----

(defn get-autosign-rules [db]
  (mapv :rule (jdbc/query db ["SELECT rule FROM ca_autosign_rules ORDER BY position"])))

(defn- lock-table! [tx table]
  (jdbc/execute! tx [(str "LOCK TABLE " table " IN SHARE ROW EXCLUSIVE MODE")]))

(defn add-autosign-rule!
  "Appends `rule` unless it is already a rule."
  [db rule]
  (jdbc/with-db-transaction [tx db]
    (lock-table! tx "ca_autosign_rules")
    (jdbc/execute! tx ["INSERT INTO ca_autosign_rules (position, rule)
                        SELECT COALESCE(max(position), 0) + 1, ? FROM ca_autosign_rules ON CONFLICT (rule) DO NOTHING" rule]))
  nil)

(defn remove-autosign-rule! [db rule]
  (jdbc/execute! db ["DELETE FROM ca_autosign_rules WHERE rule = ?" rule])
  nil)

(defn replace-autosign-rules!
  "Replaces every rule with `rules` in order, the first of duplicates kept."
  [db rules]
  (jdbc/with-db-transaction [tx db]
    (lock-table! tx "ca_autosign_rules")
    (jdbc/execute! tx ["DELETE FROM ca_autosign_rules"])
    (doseq [[i r] (map-indexed vector (distinct rules))]
      (jdbc/execute! tx ["INSERT INTO ca_autosign_rules (position, rule) VALUES (?, ?)" (inc i) r])))
  nil)

(defn list-infra-nodes [db]
  (mapv :certname (jdbc/query db ["SELECT certname FROM ca_infra_nodes ORDER BY certname"])))

(defn add-infra-node! [db certname]
  (jdbc/execute! db ["INSERT INTO ca_infra_nodes (certname) VALUES (?) ON CONFLICT (certname) DO NOTHING" certname])
  nil)

(defn remove-infra-node! [db certname]
  (jdbc/execute! db ["DELETE FROM ca_infra_nodes WHERE certname = ?" certname])
  nil)

(defn replace-infra-nodes!
  "Makes `certnames` the infra nodes, keeping the rows (and added_at) of those already there."
  [db certnames]
  (let [wanted (set certnames)]
    (jdbc/with-db-transaction [tx db]
      (lock-table! tx "ca_infra_nodes")
      (let [have (set (list-infra-nodes tx))
            gone (remove wanted have)]
        (when (seq gone)
          (jdbc/execute! tx ["DELETE FROM ca_infra_nodes WHERE certname = ANY(?)" (text-array gone)]))
        (doseq [c (remove have wanted)] (add-infra-node! tx c))
        {:added (count (remove have wanted)) :removed (count gone) :unchanged (count (filter have wanted))}))))

;; ---- ICA requests ----

(defn insert-ica-request!
  "Inserts a pending request and returns its id (a UUID)."
  [db compiler-fqdn csr-pem initial-crl-pem encrypted-key-pem {:keys [type bits curve]}]
  (:id (first (jdbc/query db ["INSERT INTO ca_ica_requests (compiler_fqdn, state, csr_pem, initial_crl_pem, encrypted_key_pem,
                                 key_algorithm_type, key_algorithm_bits, key_algorithm_curve)
                               VALUES (?, 'pending', ?, ?, ?, ?, ?, ?) RETURNING id"
                              compiler-fqdn csr-pem initial-crl-pem encrypted-key-pem type (some-> bits int) curve]))))

(defn ica-request-rows
  "Every ca_ica_requests row, or those in `state` when it is given, oldest first."
  [db state]
  (jdbc/query db (if state
                   ["SELECT * FROM ca_ica_requests WHERE state = ? ORDER BY submitted_at, id" state]
                   ["SELECT * FROM ca_ica_requests ORDER BY submitted_at, id"])))

(defn ica-request-row [db id]
  (first (jdbc/query db ["SELECT * FROM ca_ica_requests WHERE id = ?" id])))

(defn pending-ica-request-exists? [db compiler-fqdn]
  (boolean (seq (jdbc/query db ["SELECT 1 FROM ca_ica_requests WHERE compiler_fqdn = ? AND state = 'pending'"
                                compiler-fqdn]))))

(defn review-ica-request!
  "Moves the pending request `id` to `state`, stamping the review and writing `cleared` (the
  service's cleared-field value) to its three PEM columns; `ski` and `reason` are set when not
  nil. When no pending row matches, calls (on-miss tx id) in the same transaction."
  [db id state reviewed-by ski reason cleared on-miss]
  (jdbc/with-db-transaction [tx db]
    (when (zero? (first (jdbc/execute! tx ["UPDATE ca_ica_requests SET state = ?, reviewed_at = now(), reviewed_by = ?,
                                              subject_key_id = COALESCE(?, subject_key_id),
                                              rejection_reason = COALESCE(?, rejection_reason),
                                              csr_pem = ?, initial_crl_pem = ?, encrypted_key_pem = ?
                                            WHERE id = ? AND state = 'pending'"
                                           state reviewed-by ski reason cleared cleared cleared id])))
      (on-miss tx id)))
  nil)

;; ---- intermediate CAs ----

(defn- live [] (text-array live-intermediate-ca-states))

(defn- root-ski [db]
  (or (resolve-alias db "root")
      (:subject_key_id (first (jdbc/query db ["SELECT subject_key_id FROM ca_entities WHERE issuer_key_id = subject_key_id
                                               ORDER BY created_at LIMIT 1"])))))

(defn provision-intermediate-ca!
  "Stores the ICA entity `ski` (issued by the root, key verbatim) and its 'active' row for
  `compiler-fqdn` in one transaction. A unique violation (an existing entity or ICA row of `ski`,
  or a live ICA of `compiler-fqdn`) propagates as the SQLException."
  [db ski cert-pem public-key-pem encrypted-key-pem compiler-fqdn]
  (jdbc/with-db-transaction [tx db]
    (let [root (or (root-ski tx)
                   (fail! :ca-not-initialized "No root CA entity is registered yet"))]
      (jdbc/execute! tx ["INSERT INTO ca_entities (subject_key_id, cert_pem, public_key_pem, private_key_pkcs8_pem, issuer_key_id)
                          VALUES (?, ?, ?, ?, ?)" ski cert-pem public-key-pem encrypted-key-pem root])
      (jdbc/execute! tx ["INSERT INTO ca_intermediate_cas (subject_key_id, compiler_fqdn, state) VALUES (?, ?, 'active')"
                         ski compiler-fqdn])))
  nil)

(def ^:private ica-select
  "SELECT i.*, e.cert_pem, e.private_key_pkcs8_pem FROM ca_intermediate_cas i
   JOIN ca_entities e ON e.subject_key_id = i.subject_key_id ")

(defn live-intermediate-ca-row [db compiler-fqdn]
  (first (jdbc/query db [(str ica-select "WHERE i.compiler_fqdn = ? AND i.state = ANY(?)") compiler-fqdn (live)])))

(defn intermediate-ca-row-by-ski [db ski]
  (first (jdbc/query db [(str ica-select "WHERE i.subject_key_id = ?") ski])))

(defn intermediate-ca-rows
  "Every ca_intermediate_cas row, oldest first."
  [db]
  (jdbc/query db ["SELECT * FROM ca_intermediate_cas ORDER BY provisioned_at, subject_key_id"]))

(defn update-ica-cert! [db ski cert-pem]
  (when (zero? (first (jdbc/execute! db ["UPDATE ca_entities SET cert_pem = ? WHERE subject_key_id = ?" cert-pem ski])))
    (fail! :no-such-intermediate-ca (str "No CA entity " ski) :subject-key-id ski))
  nil)

(defn drain-intermediate-ca! [db compiler-fqdn]
  (when (zero? (first (jdbc/execute! db ["UPDATE ca_intermediate_cas SET state = 'draining', draining_since = now()
                                          WHERE compiler_fqdn = ? AND state = 'active'" compiler-fqdn])))
    (fail! :drain-requires-active (str "No active intermediate CA for " compiler-fqdn) :compiler-fqdn compiler-fqdn))
  nil)

(defn revoke-intermediate-ca!
  "Moves the live ICA of `compiler-fqdn` to 'revoked'; {:revoked-serial :revoked-cert-pem}."
  [db compiler-fqdn]
  (jdbc/with-db-transaction [tx db]
    (let [pem (:cert_pem (first (jdbc/query tx ["UPDATE ca_intermediate_cas i SET state = 'revoked', revoked_at = now()
                                                  FROM ca_entities e WHERE e.subject_key_id = i.subject_key_id
                                                  AND i.compiler_fqdn = ? AND i.state = ANY(?) RETURNING e.cert_pem"
                                                 compiler-fqdn (live)])))]
      (when-not pem
        (fail! :no-live-intermediate-ca (str "No active or draining intermediate CA for " compiler-fqdn)
               :compiler-fqdn compiler-fqdn))
      {:revoked-serial (.getSerialNumber (parse-certificate pem)) :revoked-cert-pem pem})))

(defn decommission-intermediate-ca!
  "Compare-and-set of the draining ICA `ski` to 'decommissioned', wiping its key in the same
  transaction."
  [db ski]
  (jdbc/with-db-transaction [tx db]
    (when (zero? (first (jdbc/execute! tx ["UPDATE ca_intermediate_cas SET state = 'decommissioned', revoked_at = now()
                                            WHERE subject_key_id = ? AND state = 'draining'" ski])))
      (if-let [state (:state (first (jdbc/query tx ["SELECT state FROM ca_intermediate_cas WHERE subject_key_id = ?" ski])))]
        (fail! :ica-not-draining (str "Intermediate CA " ski " is " state ", not draining") :subject-key-id ski :state state)
        (fail! :no-such-intermediate-ca (str "No intermediate CA " ski) :subject-key-id ski)))
    (jdbc/execute! tx ["UPDATE ca_entities SET private_key_pkcs8_pem = NULL WHERE subject_key_id = ?" ski]))
  nil)

(defn record-autosign-fingerprint! [db ski fingerprint]
  (when (zero? (first (jdbc/execute! db ["UPDATE ca_intermediate_cas SET autosign_config_fingerprint = ?,
                                            autosign_fingerprint_reported_at = now()
                                          WHERE subject_key_id = ? AND state = ANY(?)" fingerprint ski (live)])))
    (fail! :ica-not-active (str "No active or draining intermediate CA " ski) :subject-key-id ski))
  nil)
