(ns galvotor.puppetserver.certificate-authority
  "The certificate authority's shared definitions: only the members this project's code reads."
  (:require [schema.core :as s]))

(def basic-constraints-oid
  "BasicConstraints OID 2.5.29.19."
  "2.5.29.19")

(def TTLDuration
  "A duration setting: whole seconds, or a string such as \"90s\", \"5m\" or \"1y 2d 3h\"."
  (s/cond-pre s/Int s/Str))

(def ^:private unit-seconds {"y" 31536000 "d" 86400 "h" 3600 "m" 60 "s" 1})

(defn duration-str->sec
  "The seconds of a duration string: one or more <count><unit> parts (units y, d, h, m, s),
  optionally space-separated. nil when the string is not of that form."
  [s]
  (when (and (string? s) (re-matches #"\s*(\d+[ydhms]\s*)+" s))
    (reduce + (for [[_ n u] (re-seq #"(\d+)([ydhms])" s)] (* (Long/parseLong n) (unit-seconds u))))))
