(ns galvotor.puppetserver.common
  "Schemas for the code_id and environment a master-route request names, and
  the validation messages for them, with any character outside each value's
  own allowed set redacted so a hostile value cannot forge a log line."
  (:require [clojure.string :as str]
            [schema.core :as s]))

(def ^:private code-id-invalid-chars #"[^A-Za-z0-9_:;/-]")
(def ^:private environment-invalid-chars #"[^A-Za-z0-9_]")

(def CodeId
  "A code id: any run of letters, digits and `_ : ; / -` (no `.`, so no `..`
  path-traversal segment). The empty string passes; callers that need a
  value check for blank separately."
  (s/constrained s/Str #(nil? (re-find code-id-invalid-chars %)) 'CodeId))

(def Environment
  "An environment name: one or more letters, digits or underscores."
  (s/constrained s/Str #(re-matches #"[A-Za-z0-9_]+" %) 'Environment))

(defn redact-invalid-chars
  "Returns `value` as a string with every match of `invalid-chars` replaced
  by `?`; nil becomes the empty string."
  [value invalid-chars]
  (str/replace (str value) invalid-chars "?"))

(defn- code-id-message [code-id]
  (str "Invalid code_id '" (redact-invalid-chars code-id code-id-invalid-chars)
       "': it may contain only letters, digits and the characters _ : ; / -"))

(defn- environment-message [environment]
  (str "Invalid environment '" (redact-invalid-chars environment environment-invalid-chars)
       "': it must be one or more letters, digits or underscores"))

(defn code-id-validation-error-log-msg
  "The log line for a code_id that failed CodeId."
  [code-id]
  (code-id-message code-id))

(defn code-id-validation-error-msg
  "The client's message for a code_id that failed CodeId."
  [code-id]
  (code-id-message code-id))

(defn environment-validation-error-log-msg
  "The log line for an environment that failed Environment."
  [environment]
  (environment-message environment))

(defn environment-validation-error-msg
  "The client's message for an environment that failed Environment."
  [environment]
  (environment-message environment))
