(ns galvotor.services.ca.intermediate-ca-service
  "The intermediate CA service of an ICA compiler: loads this compiler's ICA key (decrypted in
  memory with the local passphrase file) and certificate from the CA storage at start and mounts
  intermediate-ca-handler/web-routes, handing it `sign-agent-csr!` and the ICA context. On a
  primary it takes a compiler's own ICA CSR (`POST .../v1/intermediate-ca/csr` over mTLS, see
  handle-post-ica-csr!).

  Config, section `certificate-authority`: `compiler-fqdn` (default this host's name),
  `ica-passphrase-path`, `autosign` (the mode), `legacy-autosign`, `autosign-command-timeout-ms`,
  `ruby-load-path`, `gem-path`, `ca-ttl` (a duration), `max-pending-csrs`,
  `allow-subject-alt-names`, `allow-authorization-extensions`, `allow-duplicate-certs`."
  (:require [clojure.data.json :as json]
            [clojure.java.io :as io]
            [clojure.string :as str]
            [clojure.tools.logging :as log]
            [galvotor.puppetserver.certificate-authority :as ca]
            [galvotor.services.ca.ica-csr-validation :as icv]
            [galvotor.services.ca.ica-key-management :as ica-key-mgmt]
            [galvotor.services.ca.intermediate-ca-handler :as handler]
            [galvotor.services.protocols.ca-storage :as ca-storage]
            [galvotor.ssl-utils.core :as ssl-utils]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config]
            [galvotor.trapperkeeper.services.webrouting :as webrouting]
            [schema.core :as s])
  (:import (java.io ByteArrayInputStream StringReader)
           (java.net InetAddress URI)
           (java.net.http HttpClient HttpClient$Version HttpRequest HttpRequest$BodyPublishers HttpResponse$BodyHandlers)
           (java.security PrivateKey)
           (java.security.interfaces ECPublicKey RSAPublicKey)
           (java.time Duration)
           (java.security.cert CertificateFactory X509Certificate)
           (java.util Date)
           (org.bouncycastle.asn1 ASN1ObjectIdentifier)
           (org.bouncycastle.asn1.pkcs PKCSObjectIdentifiers)
           (org.bouncycastle.asn1.x9 ECNamedCurveTable)
           (org.bouncycastle.asn1.x509 BasicConstraints ExtendedKeyUsage Extension Extensions KeyPurposeId KeyUsage)
           (org.bouncycastle.cert.jcajce JcaX509CertificateConverter JcaX509ExtensionUtils JcaX509v3CertificateBuilder)
           (org.bouncycastle.operator.jcajce JcaContentSignerBuilder)
           (org.bouncycastle.pkcs PKCS10CertificationRequest)
           (org.bouncycastle.pkcs.jcajce JcaPKCS10CertificationRequest)))

(defn- duration-sec
  "A duration setting `v` of `k`: seconds, or a duration string such as \"5y\"."
  [k v]
  (if (integer? v) v (or (ca/duration-str->sec v) (throw (IllegalArgumentException. (str "certificate-authority." (name k) ": not a duration: " v))))))

(defn resolve-ica-key-management-config
  "The ICA key settings of the `certificate-authority` config section `ca-config`:
  `{:ica-passphrase-path :ica-ttl}`, the path defaulting to
  ica-key-management/default-ica-passphrase-path, `ica-ttl` (the lifetime of an ICA, a duration)
  in seconds, defaulting to 5 years."
  [ca-config]
  {:ica-passphrase-path (or (:ica-passphrase-path ca-config) ica-key-mgmt/default-ica-passphrase-path)
   :ica-ttl (duration-sec :ica-ttl (:ica-ttl ca-config "5y"))})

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
               :autosign-command-timeout-ms (:autosign-command-timeout-ms c 60000)
               :ruby-load-path (vec (:ruby-load-path c [])) :gem-path (:gem-path c "")
               :ca-ttl (duration-sec :ca-ttl (:ca-ttl c "5y"))
               :max-pending-csrs (:max-pending-csrs c 0)
               :allow-subject-alt-names (:allow-subject-alt-names c false)
               :allow-authorization-extensions (:allow-authorization-extensions c false)
               :allow-duplicate-certs (:allow-duplicate-certs c false)
               :pending-csr-warn-state (atom false)}))

(defn- report-activity
  "Stands in for the activity service, which is outside code: logs each event."
  [event]
  (try (log/info "activity:" event)
       (catch Exception e (log/warn e "activity report failed"))))

(defn assert-readable-file!
  "Throws IllegalStateException naming `setting` unless `path` names a regular file this process
  can read (the service reads its files as its own user, so a file only another user can read
  fails here)."
  [setting path]
  (let [f (io/file (str path))]
    (when-not (and (not (str/blank? (str path))) (.isFile f) (.canRead f))
      (throw (IllegalStateException. (str setting " " (pr-str path) " does not name a readable file"))))))

(defn post-json-over-mtls!
  "POSTs `body` as JSON to `url`, authenticated by the client certificate `ssl-cert` with its key
  `ssl-key` and trusting the certificates of `ssl-ca-cert` (PEM paths; the TLS context applies
  to an https `url` only), waiting at most `connect-timeout-milliseconds` to connect and
  `socket-timeout-milliseconds` for the response. Returns `{:status :body}`, the body a string.
  Throws what building the TLS context throws, and an IOException when no response arrives."
  [url body {:keys [ssl-cert ssl-key ssl-ca-cert connect-timeout-milliseconds socket-timeout-milliseconds]}]
  (let [client (-> (HttpClient/newBuilder) (.version HttpClient$Version/HTTP_1_1)
                   (.sslContext (ssl-utils/pems->ssl-context ssl-cert ssl-key ssl-ca-cert))
                   (.connectTimeout (Duration/ofMillis connect-timeout-milliseconds)) .build)
        resp (.send client (-> (HttpRequest/newBuilder (URI. url)) (.timeout (Duration/ofMillis socket-timeout-milliseconds))
                               (.header "Content-Type" "application/json")
                               (.POST (HttpRequest$BodyPublishers/ofString (json/write-str body))) .build)
                    (HttpResponse$BodyHandlers/ofString))]
    {:status (.statusCode resp) :body (.body resp)}))

(defn csr-key-algorithm
  "`{:type :bits :curve}` of the public key of `csr` (a PKCS10CertificationRequest): \"RSA\" with
  the modulus length, \"EC\" with the field size and curve name, else the key's algorithm."
  [^PKCS10CertificationRequest csr]
  (let [k (.getPublicKey (JcaPKCS10CertificationRequest. csr))]
    (condp instance? k
      RSAPublicKey {:type "RSA" :bits (.bitLength (.getModulus ^RSAPublicKey k)) :curve nil}
      ECPublicKey {:type "EC" :bits (.getFieldSize (.getField (.getCurve (.getParams ^ECPublicKey k))))
                   :curve (some-> (.getParameters (.getAlgorithm (.getSubjectPublicKeyInfo csr)))
                                  ASN1ObjectIdentifier/getInstance ECNamedCurveTable/getName)}
      {:type (.getAlgorithm k) :bits nil :curve nil})))

(defn- json-response [status m]
  {:status status :headers {"Content-Type" "application/json"} :body (json/write-str m)})

(defn handle-post-ica-csr!
  "Handles `POST .../v1/intermediate-ca/csr`, a compiler asking over mTLS to become an
  intermediate CA: the JSON body's `csr-pem`, `initial-crl-pem` and `encrypted-key-pem`. The CSR
  is checked by validate-ica-csr against the caller's client certificate and the CRL by
  validate-initial-crl, then submit-ica-csr! stores them as a pending request of the caller
  certificate's CN. 202 with `{\"request-id\"}`; 401 without a client certificate, 400 for a
  body or CSR that cannot be read, 422 with `error-key` and `message` for a refused CSR or CRL,
  409 when a request of that compiler is already pending."
  [storage {:keys [ssl-client-cert body]}]
  (let [{:strs [csr-pem initial-crl-pem encrypted-key-pem]} (try (json/read-str (slurp body)) (catch Exception _ nil))
        csr (when (string? csr-pem) (try (ssl-utils/pem->csr (StringReader. csr-pem)) (catch Exception _ nil)))]
    (cond
      (nil? ssl-client-cert) (json-response 401 {:error "A client certificate is required"})
      (not (and csr (string? initial-crl-pem) (string? encrypted-key-pem) (not (str/blank? encrypted-key-pem))))
      (json-response 400 {:error "The body must be JSON with csr-pem, initial-crl-pem and encrypted-key-pem"})
      :else
      (let [v (icv/validate-ica-csr csr ssl-client-cert)
            v (if (:valid v) (icv/validate-initial-crl initial-crl-pem csr) v)
            fqdn (ssl-utils/get-cn-from-x509-certificate ssl-client-cert)]
        (if-not (:valid v)
          (do (log/warn "Refused the ICA CSR of" fqdn ":" (:message v))
              (json-response 422 {:error-key (some-> (:error-key v) symbol str) :message (:message v)}))
          (try
            (let [{:keys [id]} (ca-storage/submit-ica-csr! storage fqdn csr-pem initial-crl-pem encrypted-key-pem
                                                           (csr-key-algorithm csr))]
              (log/info "Stored the ICA request" (str id) "of" fqdn)
              (json-response 202 {:request-id (str id)}))
            (catch clojure.lang.ExceptionInfo e
              (if (= :duplicate-pending-request (:kind (ex-data e)))
                (json-response 409 {:error (.getMessage e)})
                (throw e)))))))))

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
                                           (let [routes (handler/web-routes storage settings sign-agent-csr! (fn [] ica) report-activity)
                                                 post-csr (handler/wrap-internal-errors #(handle-post-ica-csr! storage %))]
                                             (fn [req] (if (and (= :post (:request-method req))
                                                                (str/ends-with? (:uri req) "/v1/intermediate-ca/csr"))
                                                         (post-csr req)
                                                         (routes req)))))
              (assoc ctx :ica ica)))
   :stop (fn [this ctx]
           (some-> ctx :ica :private-key (reset! nil))
           ctx)})
