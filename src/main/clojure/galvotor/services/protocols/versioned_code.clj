(ns galvotor.services.protocols.versioned-code
  "The versioned-code service's protocol namespace: the service protocol, the
  code-version status values the master-route middleware dispatches on and
  the node's run-consistency policies."
  (:require [schema.core :as s]))

(def CodeVersionStatus
  "What a code-version check says of a requested code id: served as current or
  still available, not yet deployed, gone, or not supported here."
  (s/enum :current :available :not-yet :gone :unsupported))

(def CodeVersionPolicy
  "What an agent does when the code version it pinned is gone: start its run
  over on the current code, fail the run (still submitting its report), or
  carry on unpinned."
  (s/enum :reconverge :fail :continue))

(defprotocol VersionedCodeService
  "Code ids and the content of versioned code, by environment."
  (current-code-id [this environment]
    "The current code id of `environment`, from a cache kept at most
    versioned-code.code-id-cache-ttl; nil when the environment has none.")
  (current-code-id-fresh [this environment]
    "As current-code-id, but read past the cache.")
  (get-code-content [this environment code-id file-path]
    "The content of `file-path` in `environment` at `code-id`, or nil when the
    file is not there.")
  (code-version-status [this environment code-id]
    "A CodeVersionStatus for `code-id` in `environment`.")
  (code-version-default-policy [this]
    "The node's CodeVersionPolicy (versioned-code.run-consistency.default).")
  (require-pinned-agents? [this]
    "True when unpinned agents are refused on the pinned routes."))
