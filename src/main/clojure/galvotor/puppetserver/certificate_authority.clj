(ns galvotor.puppetserver.certificate-authority
  "The certificate authority's shared definitions: only the members this project's code reads.
  The CSR guards throw ex-info maps `{:kind :msg}`, which the HTTP handlers answer with 400."
  (:require [clojure.string :as str]
            [galvotor.services.protocols.ca-storage :as ca-storage]
            [galvotor.ssl-utils.core :as ssl-utils]
            [schema.core :as s])
  (:import (org.bouncycastle.pkcs PKCS10CertificationRequest)
           (org.bouncycastle.pkcs.jcajce JcaPKCS10CertificationRequest)
           (org.bouncycastle.operator.jcajce JcaContentVerifierProviderBuilder)))

(def basic-constraints-oid
  "BasicConstraints OID 2.5.29.19."
  "2.5.29.19")

(def NonNegInt (s/pred #(and (integer? %) (not (neg? %))) 'non-negative-integer?))

(def PosInt (s/pred #(and (integer? %) (pos? %)) 'positive-integer?))

(def AutoSignMode
  "certificate-authority.autosign: \"disabled\", \"enabled\", \"rules\" or a script path."
  s/Str)

(def AutoSignInput
  "The legacy autosign setting: a boolean, or a path to a script or a whitelist."
  (s/cond-pre s/Bool s/Str))

(def TTLDuration
  "A duration: whole seconds, or a string that duration-str->sec reads."
  (s/cond-pre s/Int s/Str))

(def ^:private duration-units {"y" 31536000 "d" 86400 "h" 3600 "m" 60 "s" 1})

(defn duration-str->sec
  "Seconds in a duration string of one or more `<n><unit>` parts, units y, d, h, m and s in that
  order (\"1y\", \"2d12h\", \"90s\"), or in a string of plain digits; nil for any other string."
  [x]
  (when (string? x)
    (if (re-matches #"\d+" x)
      (Long/parseLong x)
      (when-let [[_ & parts] (re-matches #"(\d+y)?(\d+d)?(\d+h)?(\d+m)?(\d+s)?" x)]
        (when (some some? parts)
          (reduce + (for [p parts :when p]
                      (* (Long/parseLong (subs p 0 (dec (count p)))) (duration-units (subs p (dec (count p))))))))))))

(defn- refuse! [kind msg] (throw (ex-info msg {:kind kind :msg msg})))

(defn- csr-extensions [csr] (ssl-utils/get-extensions csr))

(defn validate-subject!
  "Refuses a CSR whose subject CN `cn` is not the requested `subject`, or a subject that is not a
  lower-case host-like name (letters, digits, `-`, `_` and `.`)."
  [subject cn]
  (when-not (= subject cn)
    (refuse! :hostname-mismatch (str "Instance name \"" subject "\" does not match requested key \"" cn "\"")))
  (when-not (re-matches #"[a-z0-9_-]+(\.[a-z0-9_-]+)*" (str subject))
    (refuse! :invalid-subject-name (str "Subject contains unprintable or non-ASCII characters, upper case or a wildcard: " subject))))

(defn reject-ca-csr!
  "Refuses a CSR asking for a CA certificate (BasicConstraints with CA true)."
  [subject csr]
  (when (:is-ca (ssl-utils/get-extension-value csr basic-constraints-oid))
    (refuse! :disallowed-extension (str "Found extensions that are not permitted: CSR for " subject " requests a CA certificate"))))

(defn ensure-subject-alt-names-allowed!
  "Refuses wildcard DNS alt names always, and alt names other than `subject` itself unless
  `allow?` (allow-subject-alt-names)."
  [subject csr allow?]
  (let [sans (:dns-name (ssl-utils/get-extension-value csr ssl-utils/subject-alt-name-oid))]
    (when (some #(str/includes? % "*") sans)
      (refuse! :disallowed-extension (str "Cert subjectAltName contains a wildcard, which is not allowed: " (str/join ", " sans))))
    (when (and (not allow?) (some #(not= subject %) sans))
      (refuse! :disallowed-extension (str "CSR '" subject "' contains subject alternative names (" (str/join ", " sans)
                                          "), which are disallowed. To allow them, set allow-subject-alt-names to true")))))

(def authorization-extension-arc
  "The OID arc this CA reserves for authorization extensions (its own choice of arc)."
  "1.3.6.1.4.1.0.1.3")

(defn ensure-no-authorization-extensions!
  "Refuses extensions under `authorization-extension-arc` unless `allow?`."
  [subject csr allow?]
  (when-not allow?
    (when-let [oids (seq (filter #(str/starts-with? % (str authorization-extension-arc ".")) (map :oid (csr-extensions csr))))]
      (refuse! :disallowed-extension (str "CSR '" subject "' contains authorization extensions (" (str/join ", " oids)
                                          "), which are disallowed. To allow them, set allow-authorization-extensions to true")))))

(def ^:private known-critical-oids
  #{basic-constraints-oid "2.5.29.15" "2.5.29.37" ssl-utils/subject-alt-name-oid})

(defn validate-extensions!
  "Refuses critical extensions this CA does not process."
  [subject csr]
  (when-let [oids (seq (for [{:keys [oid critical]} (csr-extensions csr) :when (and critical (not (known-critical-oids oid)))] oid))]
    (refuse! :disallowed-extension (str "Found extensions that are not permitted in CSR '" subject "': " (str/join ", " oids)))))

(defn validate-csr-signature!
  "Refuses a CSR whose self-signature does not verify with its own public key."
  [subject ^PKCS10CertificationRequest csr]
  (when-not (try (.isSignatureValid csr (.build (JcaContentVerifierProviderBuilder.) (.getPublicKey (JcaPKCS10CertificationRequest. csr))))
                 (catch Exception _ false))
    (refuse! :invalid-signature (str "CSR contains a public key that does not correspond to the signing key: " subject))))

(defn get-certificate
  "The PEM of `subject`'s active certificate (the CA chain for \"ca\"), or nil."
  [storage subject]
  (ca-storage/get-certificate storage subject))

(defn delete-certificate-request!
  "Deletes `subject`'s pending CSR: `{:outcome :success|:not-found :message}`."
  [storage subject]
  (if (ca-storage/get-csr storage subject)
    (do (ca-storage/delete-csr! storage subject)
        {:outcome :success :message (str "Deleted certificate request for " subject)})
    {:outcome :not-found :message (str "No certificate request for " subject " found")}))

(defn report-cert-event
  "Hands the activity reporter `report-activity` a certificate event for `subject`."
  [report-activity subject event message]
  (report-activity {:object-type "certificate" :subject subject :event event :message message}))
