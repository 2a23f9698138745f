(ns galvotor.ssl-utils.core
  "Stand-in for the ssl-utils library (certificate and key helpers): only the
  members this project calls, built on the JDK and BouncyCastle."
  (:import (java.security.cert X509Certificate)
           (org.bouncycastle.asn1.x500 X500Name)
           (org.bouncycastle.asn1.x500.style BCStyle IETFUtils)))

;; Certificate subject and CN (master-route client whitelist).

(defn get-subject-from-x509-certificate
  "The certificate's subject DN in RFC 2253 form."
  [^X509Certificate cert]
  (.getName (.getSubjectX500Principal cert)))

(defn get-cn-from-x509-certificate
  "The first CN of the certificate's RFC 2253 subject string, or nil."
  [^X509Certificate cert]
  (let [rdns (.getRDNs (X500Name. ^String (get-subject-from-x509-certificate cert)) BCStyle/CN)]
    (when (pos? (alength rdns))
      (IETFUtils/valueToString (.getValue (.getFirst ^org.bouncycastle.asn1.x500.RDN (aget rdns 0)))))))
