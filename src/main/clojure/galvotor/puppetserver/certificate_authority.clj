(ns galvotor.puppetserver.certificate-authority
  "The certificate authority's shared definitions: only the members this project's code reads."
  (:require [schema.core :as s]))

(def basic-constraints-oid
  "BasicConstraints OID 2.5.29.19."
  "2.5.29.19")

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
