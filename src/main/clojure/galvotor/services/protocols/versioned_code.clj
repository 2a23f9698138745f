(ns galvotor.services.protocols.versioned-code
  "The versioned-code service's protocol namespace. Holds, for now, only the
  code-version status values the master-route middleware dispatches on."
  (:require [schema.core :as s]))

(def CodeVersionStatus
  "What a code-version check says of a requested code id: served as current or
  still available, not yet deployed, gone, or not supported here."
  (s/enum :current :available :not-yet :gone :unsupported))
