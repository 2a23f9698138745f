(ns galvotor.enterprise.services.file-sync.puppet-code-utils
  "The puppet-code repository's id and the code ids built over it: only the members the
  file-sync versioned-code service calls."
  (:require [schema.core :as s]))

(defn puppet-code-repo-id
  "The file-sync repo id of the puppet code: pe-puppetserver.puppet-code-repo, else
  \"puppet-code\"."
  [config]
  (get-in config [:pe-puppetserver :puppet-code-repo] "puppet-code"))

(s/defn parse-code-id :- {:commit s/Str :environment s/Str}
  "Splits a code id \"<commit>;<environment>\" into {:commit :environment};
  a string of any other shape gives both as nil."
  [code-id :- s/Str]
  (let [[_ commit environment] (re-matches #"([^;]+);(.+)" code-id)]
    {:commit commit :environment environment}))
