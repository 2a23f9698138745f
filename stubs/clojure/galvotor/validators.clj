(ns galvotor.validators
  "Stands in for the maker's request-validation library: the members code-manager calls.

  A validation is a flat vector of key/rule pairs. A rule is a check fn of the value, returning
  nil when the value is fine and a message otherwise, or a vector of such entries, each a check
  fn or `[check & args]`, called as `(apply check value args)`."
  (:refer-clojure :exclude [boolean])
  (:require [clojure.string :as str]))

(defn required
  "The value must be present."
  [v]
  (when (nil? v) "is required"))

(defn boolean
  "The value, when present, must be true or false."
  [v]
  (when-not (or (nil? v) (instance? Boolean v)) "must be a boolean"))

(defn every
  "The value, when present, must be an array whose every item satisfies `pred`."
  [v pred]
  (when (some? v)
    (if-not (sequential? v)
      "must be an array"
      (when-let [bad (seq (remove pred v))]
        (str "has invalid items: " (str/join ", " (map pr-str bad)))))))

(defn- check [rule v]
  (if (vector? rule)
    (some #(if (vector? %) (apply (first %) v (rest %)) (% v)) rule)
    (rule v)))

(defn validate
  "The errors of map `m` under `validation`, {key message}, or nil when it has none."
  [validation m]
  (not-empty (into {} (for [[k rule] (partition 2 validation)
                            :let [msg (check rule (get m k))] :when msg]
                        [k msg]))))
