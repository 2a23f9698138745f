(ns galvotor.services.ca.intermediate-ca-service
  "The intermediate CA service of an ICA compiler: loads this compiler's ICA key (decrypted in
  memory with the local passphrase file) and certificate from the CA storage at start and mounts
  intermediate-ca-handler/web-routes, handing it `sign-agent-csr!` and the ICA context.

  Config, section `certificate-authority`: `compiler-fqdn` (default this host's name),
  `ica-passphrase-path`, `autosign` (the mode), `legacy-autosign`, `autosign-command-timeout-ms`,
  `ruby-load-path`, `gem-path`, `ca-ttl` (a duration), `max-pending-csrs`,
  `allow-subject-alt-names`, `allow-authorization-extensions`, `allow-duplicate-certs`."
  (:require [clojure.string :as str]
            [clojure.tools.logging :as log]
            [galvotor.puppetserver.certificate-authority :as ca]
            [galvotor.services.ca.ica-key-management :as ica-key-mgmt]
            [galvotor.services.ca.intermediate-ca-handler :as handler]
            [galvotor.services.protocols.ca-storage :as ca-storage]
            [galvotor.ssl-utils.core :as ssl-utils]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config]
            [galvotor.trapperkeeper.services.webrouting :as webrouting]
            [schema.core :as s])
  (:import (java.io ByteArrayInputStream)
           (java.net InetAddress)
           (java.security PrivateKey)
           (java.security.cert CertificateFactory X509Certificate)
           (java.util Date)
           (org.bouncycastle.asn1.pkcs PKCSObjectIdentifiers)
           (org.bouncycastle.asn1.x509 BasicConstraints ExtendedKeyUsage Extension Extensions KeyPurposeId KeyUsage)
           (org.bouncycastle.cert.jcajce JcaX509CertificateConverter JcaX509ExtensionUtils JcaX509v3CertificateBuilder)
           (org.bouncycastle.operator.jcajce JcaContentSignerBuilder)
           (org.bouncycastle.pkcs PKCS10CertificationRequest)
           (org.bouncycastle.pkcs.jcajce JcaPKCS10CertificationRequest)))

(defn resolve-ica-key-management-config
  "The ICA key settings of the `certificate-authority` config section `ca-config`:
  `{:ica-passphrase-path}`, defaulting to ica-key-management/default-ica-passphrase-path."
  [ca-config]
  {:ica-passphrase-path (or (:ica-passphrase-path ca-config) ica-key-mgmt/default-ica-passphrase-path)})

(defn ica-cert-record->x509
  "The X509Certificate of an IntermediateCa `record`'s :cert-pem; IllegalStateException when the
  record has none or it does not parse."
  ^X509Certificate [record]
  (or (try (some->> (:cert-pem record) .getBytes ByteArrayInputStream.
                    (.generateCertificate (CertificateFactory/getInstance "X.509")))
           (catch Exception _ nil))
      (throw (IllegalStateException. (str "The intermediate CA certificate record of " (:compiler-fqdn record)
                                          " is missing or unreadable")))))

(defn- csr-extension [^PKCS10CertificationRequest csr oid]
  (some-> (first (.getAttributes csr PKCSObjectIdentifiers/pkcs_9_at_extensionRequest))
          .getAttrValues (.getObjectAt 0) Extensions/getInstance (.getExtension oid)))

(defn sign-agent-csr!
  "Signs the agent `csr` (a PKCS10CertificationRequest) with the ICA of `ica-context` for
  `ca-ttl` seconds, with a serial claimed from `storage`: a non-CA certificate for server and
  client authentication, carrying the CSR's subject alt names. Returns the X509Certificate.
  IllegalStateException when the in-memory ICA key is gone or the ICA certificate record is
  unreadable."
  ^X509Certificate [storage {:keys [private-key record]} ^PKCS10CertificationRequest csr ca-ttl]
  (let [^PrivateKey k (or @private-key (throw (IllegalStateException. "The intermediate CA key is not loaded")))
        issuer (ica-cert-record->x509 record)
        pub (.getPublicKey (JcaPKCS10CertificationRequest. csr))
        utils (JcaX509ExtensionUtils.)
        now (System/currentTimeMillis)
        b (doto (JcaX509v3CertificateBuilder. issuer ^java.math.BigInteger (ca-storage/claim-new-serial-number! storage)
                                              (Date. (- now 86400000)) (Date. (+ now (* 1000 (long ca-ttl))))
                                              (.getSubject csr) pub)
            (.addExtension Extension/authorityKeyIdentifier false (.createAuthorityKeyIdentifier utils issuer))
            (.addExtension Extension/subjectKeyIdentifier false (.createSubjectKeyIdentifier utils pub))
            (.addExtension Extension/basicConstraints true (BasicConstraints. false))
            (.addExtension Extension/keyUsage true (KeyUsage. (bit-or KeyUsage/digitalSignature KeyUsage/keyEncipherment)))
            (.addExtension Extension/extendedKeyUsage false
                           (ExtendedKeyUsage. ^"[Lorg.bouncycastle.asn1.x509.KeyPurposeId;"
                                              (into-array KeyPurposeId [KeyPurposeId/id_kp_serverAuth KeyPurposeId/id_kp_clientAuth]))))]
    (some->> (csr-extension csr Extension/subjectAlternativeName) (.addExtension b))
    (.getCertificate (JcaX509CertificateConverter.)
                     (.build b (.build (JcaContentSignerBuilder. (if (= "EC" (.getAlgorithm k)) "SHA384withECDSA" "SHA256withRSA")) k)))))

(defn load-ica-context
  "This compiler's ICA: `{:compiler-fqdn :subject-key-id :record :private-key}`, the key (an atom)
  decrypted with the passphrase in `passphrase-path`; the key is nil when `storage` holds no live
  ICA for `compiler-fqdn`."
  [storage compiler-fqdn passphrase-path]
  (let [record (ca-storage/get-intermediate-ca storage compiler-fqdn)
        {:keys [encrypted-key-pem subject-key-id]} (when record (ca-storage/get-intermediate-ca-private-key storage compiler-fqdn))]
    (if encrypted-key-pem
      (log/info "Loaded the intermediate CA of" compiler-fqdn)
      (log/info "No live intermediate CA for" compiler-fqdn "- autosigned agent CSRs cannot be signed here"))
    {:compiler-fqdn compiler-fqdn :subject-key-id (or subject-key-id (:subject-key-id record)) :record record
     :private-key (atom (when encrypted-key-pem
                          (ssl-utils/pkcs8-pem-str->private-key encrypted-key-pem (str/trim (slurp passphrase-path)))))}))

(defn autosign-settings
  "The AutosignSettings of the `certificate-authority` config section `c`, with defaults."
  [c]
  (s/validate handler/AutosignSettings
              {:autosign-mode (:autosign c) :autosign (:legacy-autosign c false)
               :autosign-command-timeout-ms (:autosign-command-timeout-ms c 30000)
               :ruby-load-path (vec (:ruby-load-path c [])) :gem-path (:gem-path c "")
               :ca-ttl (let [t (:ca-ttl c "5y")] (if (integer? t) t (or (ca/duration-str->sec t) (throw (IllegalArgumentException. (str "certificate-authority.ca-ttl: not a duration: " t))))))
               :max-pending-csrs (:max-pending-csrs c 0)
               :allow-subject-alt-names (:allow-subject-alt-names c false)
               :allow-authorization-extensions (:allow-authorization-extensions c false)
               :allow-duplicate-certs (:allow-duplicate-certs c false)
               :pending-csr-warn-state (atom false)}))

(defn- report-activity [event]
  (try (log/info "activity:" event)
       (catch Exception e (log/warn e "activity report failed"))))

(tk/defservice intermediate-ca-service
  {:service-id :IntermediateCAService
   :dependencies [:ConfigService :WebroutingService :CaStorageService]
   :start (fn [this ctx]
            (let [c (config/get-in-config (tk/get-service this :ConfigService) [:certificate-authority])
                  storage (tk/get-service this :CaStorageService)
                  settings (autosign-settings c)
                  ica (load-ica-context storage (or (:compiler-fqdn c) (.getCanonicalHostName (InetAddress/getLocalHost)))
                                        (:ica-passphrase-path (resolve-ica-key-management-config c)))]
              (webrouting/add-ring-handler (tk/get-service this :WebroutingService) this
                                           (handler/web-routes storage settings sign-agent-csr! (fn [] ica) report-activity))
              (assoc ctx :ica ica)))
   :stop (fn [this ctx]
           (some-> ctx :ica :private-key (reset! nil))
           ctx)})
