(ns galvotor.ssl-utils.core
  "Stand-in for the ssl-utils library (X.509 helpers on BouncyCastle): only the members this
  project calls."
  (:require [schema.core :as s])
  (:import (java.io Reader StringReader StringWriter Writer)
           (java.security KeyPair KeyPairGenerator PrivateKey PublicKey)
           (java.security.cert X509Certificate X509CRL)
           (org.bouncycastle.asn1 ASN1Encodable ASN1ObjectIdentifier DEROctetString)
           (org.bouncycastle.asn1.pkcs PKCSObjectIdentifiers)
           (org.bouncycastle.asn1.x500 X500Name)
           (org.bouncycastle.asn1.x500.style BCStyle IETFUtils)
           (org.bouncycastle.asn1.x509 BasicConstraints Extension Extensions ExtensionsGenerator
                                       GeneralName GeneralNames KeyUsage)
           (org.bouncycastle.cert X509CRLHolder)
           (org.bouncycastle.cert.jcajce JcaX509CertificateHolder JcaX509CRLConverter)
           (org.bouncycastle.asn1.pkcs PrivateKeyInfo)
           (org.bouncycastle.asn1.x509 SubjectPublicKeyInfo)
           (org.bouncycastle.jce.provider BouncyCastleProvider)
           (org.bouncycastle.openssl PEMKeyPair PEMParser PKCS8Generator)
           (org.bouncycastle.openssl.jcajce JcaPEMKeyConverter JcaPEMWriter JcaPKCS8Generator
                                            JceOpenSSLPKCS8DecryptorProviderBuilder
                                            JceOpenSSLPKCS8EncryptorBuilder)
           (org.bouncycastle.operator.jcajce JcaContentSignerBuilder)
           (org.bouncycastle.pkcs PKCS10CertificationRequest PKCS8EncryptedPrivateKeyInfo)
           (org.bouncycastle.pkcs.jcajce JcaPKCS10CertificationRequestBuilder)))

;; ---- extensions, SAN names, CN, CSR generation, PEM reading and writing (ICA key material) ----

(def subject-alt-name-oid "2.5.29.17")

(defn valid-x500-name?
  "True if `x` is a string BouncyCastle parses as an X.500 name."
  [x]
  (and (string? x) (try (X500Name. ^String x) true (catch Exception _ false))))

(def ValidX500Name (s/pred valid-x500-name? 'valid-x500-name?))

(defn x500-name->CN
  "The value of the first CN attribute of the DN string `x500-name`, or nil."
  [^String x500-name]
  (when-let [rdn (first (.getRDNs (X500Name. x500-name) BCStyle/CN))]
    (IETFUtils/valueToString (.getValue (.getFirst rdn)))))

(defn get-cn-from-x509-certificate
  "The CN of `cert`'s subject, read from its RFC 2253 string form."
  [^X509Certificate cert]
  (x500-name->CN (.getName (.getSubjectX500Principal cert))))

(def ^:private key-usage-flags
  [[KeyUsage/digitalSignature :digital-signature] [KeyUsage/nonRepudiation :non-repudiation]
   [KeyUsage/keyEncipherment :key-encipherment] [KeyUsage/dataEncipherment :data-encipherment]
   [KeyUsage/keyAgreement :key-agreement] [KeyUsage/keyCertSign :key-cert-sign]
   [KeyUsage/cRLSign :crl-sign] [KeyUsage/encipherOnly :encipher-only]
   [KeyUsage/decipherOnly :decipher-only]])

(def ^:private general-name-types
  {GeneralName/dNSName :dns-name GeneralName/iPAddress :ip GeneralName/uniformResourceIdentifier :uri
   GeneralName/rfc822Name :email GeneralName/directoryName :directory-name})

(defn- decode-extension-value
  [^Extension ext]
  (let [v (.getParsedValue ext)]
    (condp = (.getId (.getExtnId ext))
      "2.5.29.19" (let [bc (BasicConstraints/getInstance v)]
                    {:is-ca (.isCA bc) :path-len-constraint (some-> (.getPathLenConstraint bc) .longValue)})
      "2.5.29.15" (let [ku (KeyUsage/getInstance v)]
                    (set (for [[bit k] key-usage-flags :when (.hasUsages ku bit)] k)))
      subject-alt-name-oid (reduce (fn [m ^GeneralName n]
                                     (update m (general-name-types (.getTagNo n) :other) (fnil conj [])
                                             (str (.getName n))))
                                   {} (.getNames (GeneralNames/getInstance v)))
      (.getOctets (.getExtnValue ext)))))

(defn- bc-extensions
  ^Extensions [obj]
  (cond
    (instance? PKCS10CertificationRequest obj)
    (some-> (first (.getAttributes ^PKCS10CertificationRequest obj PKCSObjectIdentifiers/pkcs_9_at_extensionRequest))
            .getAttrValues (.getObjectAt 0) Extensions/getInstance)
    (instance? X509Certificate obj)
    (.getExtensions (JcaX509CertificateHolder. ^X509Certificate obj))))

(defn get-extensions
  "Every extension of a CSR or certificate, as `{:oid :critical :value}` maps."
  [obj]
  (when-let [exts (bc-extensions obj)]
    (vec (for [oid (.getExtensionOIDs exts) :let [e (.getExtension exts oid)]]
           {:oid (.getId oid) :critical (.isCritical e) :value (decode-extension-value e)}))))

(defn get-extension
  "The `{:oid :critical :value}` map of `obj`'s extension `oid`, or nil; decodes that one only."
  [obj oid]
  (when-let [e (some-> (bc-extensions obj) (.getExtension (ASN1ObjectIdentifier. oid)))]
    {:oid oid :critical (.isCritical e) :value (decode-extension-value e)}))

(defn get-extension-value
  [obj oid]
  (:value (get-extension obj oid)))

(defn get-subject-dns-alt-names
  "The DNS names of `cert`'s SubjectAltName extension (empty when it has none)."
  [cert]
  (vec (:dns-name (get-extension-value cert subject-alt-name-oid))))

(defn- encode-extension-value
  ^ASN1Encodable [{:keys [oid value]}]
  (condp = oid
    "2.5.29.19" (if-let [n (:path-len-constraint value)]
                  (BasicConstraints. (int n))
                  (BasicConstraints. (boolean (:is-ca value))))
    "2.5.29.15" (KeyUsage. (int (reduce (fn [acc [bit k]] (if (contains? value k) (bit-or acc bit) acc))
                                        0 key-usage-flags)))
    subject-alt-name-oid (GeneralNames. ^"[Lorg.bouncycastle.asn1.x509.GeneralName;"
                                        (into-array GeneralName (for [n (:dns-name value)]
                                                                  (GeneralName. GeneralName/dNSName ^String n))))
    (DEROctetString. ^bytes value)))

(defn- signature-algorithm
  [^PublicKey k]
  (if (= "EC" (.getAlgorithm k)) "SHA384withECDSA" "SHA256withRSA"))

(defn generate-key-pair
  "A new RSA key pair of `keylength` bits."
  ^KeyPair [keylength]
  (.generateKeyPair (doto (KeyPairGenerator/getInstance "RSA") (.initialize (int keylength)))))

(defn generate-certificate-request
  "A PKCS#10 CSR for `subject-dn` carrying `extensions` (`{:oid :critical :value}` maps; a value
  of an OID without its own encoding is DER bytes), signed with `keypair`'s private key."
  ^PKCS10CertificationRequest [^KeyPair keypair subject-dn extensions]
  (s/validate ValidX500Name subject-dn)
  (let [gen (ExtensionsGenerator.)]
    (doseq [e extensions]
      (.addExtension gen (ASN1ObjectIdentifier. ^String (:oid e)) (boolean (:critical e)) (encode-extension-value e)))
    (-> (JcaPKCS10CertificationRequestBuilder. (X500Name. ^String subject-dn) (.getPublic keypair))
        (cond-> (seq extensions) (.addAttribute PKCSObjectIdentifiers/pkcs_9_at_extensionRequest (.generate gen)))
        (.build (.build (JcaContentSignerBuilder. (signature-algorithm (.getPublic keypair))) (.getPrivate keypair))))))

(defn pem->crl
  "The first CRL in the PEM `reader`, as an `X509CRL`."
  ^X509CRL [^Reader reader]
  (if-let [h (let [p (PEMParser. reader)]
              (first (filter #(instance? X509CRLHolder %) (take-while some? (repeatedly #(.readObject p))))))]
    (.getCRL (JcaX509CRLConverter.) h)
    (throw (IllegalArgumentException. "no CRL in the PEM input"))))

(defn obj->pem!
  "Writes `obj` (a certificate, CSR, CRL, key or PEM generator) to `writer` as PEM."
  [obj ^Writer writer]
  (with-open [w (JcaPEMWriter. writer)] (.writeObject w obj)))

;; ---- certificate subject (master-route client whitelist) ----

(defn get-subject-from-x509-certificate
  "The certificate's subject DN in RFC 2253 form."
  [^X509Certificate cert]
  (.getName (.getSubjectX500Principal cert)))

;; ---- keys as PEM strings, plain and as encrypted PKCS#8 (the CA's stored keys) ----

;; The JDK's providers lack the PKCS7-padded AES cipher of the PKCS#8 encryption.
(def ^:private bc-provider (BouncyCastleProvider.))

(defn- read-pem-object [^String pem]
  (or (.readObject (PEMParser. (StringReader. pem)))
      (throw (IllegalArgumentException. "no PEM object in the input"))))

(defn pem-str->private-key
  "The PrivateKey of the unencrypted PEM string `pem` (PKCS#1 or PKCS#8)."
  ^PrivateKey [pem]
  (let [o (read-pem-object pem) c (JcaPEMKeyConverter.)]
    (cond (instance? PEMKeyPair o) (.getPrivate (.getKeyPair c o))
          (instance? PrivateKeyInfo o) (.getPrivateKey c o)
          :else (throw (IllegalArgumentException. "the PEM input holds no private key")))))

(defn pem-str->public-key
  "The PublicKey of the PEM string `pem`."
  ^PublicKey [pem]
  (let [o (read-pem-object pem)]
    (if (instance? SubjectPublicKeyInfo o)
      (.getPublicKey (JcaPEMKeyConverter.) o)
      (throw (IllegalArgumentException. "the PEM input holds no public key")))))

(defn obj->pem-str
  "`obj` (a key, certificate or PEM generator) as a PEM string."
  [obj]
  (let [w (StringWriter.)] (obj->pem! obj w) (str w)))

(defn private-key->pkcs8-pem-str
  "`private-key` as a PKCS#8 PBES2 PEM string (AES-256-CBC, PBKDF2-HMAC-SHA256) under `passphrase`."
  [^PrivateKey private-key ^String passphrase]
  (obj->pem-str (JcaPKCS8Generator. private-key
                                    (-> (JceOpenSSLPKCS8EncryptorBuilder. PKCS8Generator/AES_256_CBC)
                                        (.setProvider bc-provider) (.setPRF PKCS8Generator/PRF_HMACSHA256)
                                        (.setPassword (.toCharArray passphrase)) .build))))

(defn pkcs8-pem-str->private-key
  "Decrypts the encrypted PKCS#8 PEM string `pem` with `passphrase`. Throws PKCSException for a
  wrong passphrase and IllegalArgumentException or IOException for input that is no such PEM."
  ^PrivateKey [pem ^String passphrase]
  (let [o (read-pem-object pem)]
    (when-not (instance? PKCS8EncryptedPrivateKeyInfo o)
      (throw (IllegalArgumentException. "the PEM input holds no encrypted PKCS#8 key")))
    (.getPrivateKey (JcaPEMKeyConverter.)
                    (.decryptPrivateKeyInfo ^PKCS8EncryptedPrivateKeyInfo o
                                            (-> (JceOpenSSLPKCS8DecryptorProviderBuilder.) (.setProvider bc-provider)
                                                (.build (.toCharArray passphrase)))))))

;; ---- CSR reading (agent CSRs on the ICA compiler) ----

(defn pem->csr
  "The first PKCS#10 CSR in the PEM `reader`; IllegalArgumentException when there is none."
  ^PKCS10CertificationRequest [^Reader reader]
  (let [p (PEMParser. reader)]
    (or (first (filter #(instance? PKCS10CertificationRequest %) (take-while some? (repeatedly #(.readObject p)))))
        (throw (IllegalArgumentException. "no certificate request in the PEM input")))))

;; ---- certificate bundles and mTLS client contexts (ica-provision) ----

(defn pem->certs
  "Every certificate in the PEM `pem` (anything slurp reads), as X509Certificates; throws when
  a PEM block does not parse."
  [pem]
  (let [p (PEMParser. (StringReader. (slurp pem))) c (org.bouncycastle.cert.jcajce.JcaX509CertificateConverter.)]
    (->> (repeatedly #(.readObject p)) (take-while some?)
         (filter #(instance? org.bouncycastle.cert.X509CertificateHolder %))
         (mapv #(.getCertificate c %)))))

(defn pems->ssl-context
  "A TLS SSLContext whose key is the private key in the PEM `key` with the certificate chain in
  the PEM `cert`, trusting the certificates in the PEM `ca-cert` (each anything slurp reads).
  Throws (a GeneralSecurityException, IllegalArgumentException or IOException) for PEM input
  that holds no such key or certificates."
  ^javax.net.ssl.SSLContext [cert key ca-cert]
  (let [chain (pem->certs cert)
        pk (pem-str->private-key (slurp key))
        ks (doto (java.security.KeyStore/getInstance "PKCS12") (.load nil nil))
        ts (doto (java.security.KeyStore/getInstance "PKCS12") (.load nil nil))]
    (when (empty? chain) (throw (java.security.cert.CertificateException. (str "no certificate in " cert))))
    (.setKeyEntry ks "key" pk (char-array 0) (into-array java.security.cert.Certificate chain))
    (doseq [[i c] (map-indexed vector (pem->certs ca-cert))] (.setCertificateEntry ts (str "ca" i) c))
    (when (zero? (.size ts)) (throw (java.security.cert.CertificateException. (str "no certificate in " ca-cert))))
    (doto (javax.net.ssl.SSLContext/getInstance "TLS")
      (.init (.getKeyManagers (doto (javax.net.ssl.KeyManagerFactory/getInstance (javax.net.ssl.KeyManagerFactory/getDefaultAlgorithm))
                                (.init ks (char-array 0))))
             (.getTrustManagers (doto (javax.net.ssl.TrustManagerFactory/getInstance (javax.net.ssl.TrustManagerFactory/getDefaultAlgorithm))
                                  (.init ts)))
             nil))))
