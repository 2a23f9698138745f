(ns galvotor.enterprise.services.file-sync.file-sync-versioned-code-core
  "The drain window and the lone-stuck-rollover diagnostic of the file-sync versioned-code
  service: only the members it calls."
  (:require [schema.core :as s])
  (:import (java.time Duration Instant)))

(def RetainedVersion
  {:commit s/Str :superseded-at (s/maybe Instant)})

(s/defn ^:always-validate drain-window-retained-commits :- #{s/Str}
  "The commits of `retained` (get-retained-versions' entries) still eligible for :available
  beside `current`: every other active entry (superseded-at nil -- a rollover in flight leaves
  the old and the new version active, at most two, for as long as its directory copy takes),
  and of the superseded ones those superseded no more than `window-seconds` before `now`, the
  `max-versions` most recently superseded."
  [retained :- [RetainedVersion]
   current :- (s/maybe s/Str)
   window-seconds :- s/Int
   max-versions :- s/Int
   now :- Instant]
  (let [cutoff (.minusSeconds now window-seconds)
        active (for [{:keys [commit superseded-at]} retained :when (nil? superseded-at)] commit)
        drained (->> retained
                     (filter #(some-> ^Instant (:superseded-at %) (.isAfter cutoff)))
                     (sort-by :superseded-at #(compare %2 %1))
                     (take max-versions)
                     (map :commit))]
    (disj (into #{} (concat active drained)) current)))

(defn next-lone-stuck-rollover-state
  "The diagnostic's next state for one environment, from its last `state` (nil at first) and the
  commits of its `active` retained entries seen at `now`. Exactly two active entries are a
  rollover in flight; the same pair seen for `threshold-minutes` or longer is stuck. Returns nil
  when there are not exactly two, else {:pair :since :stuck? :warn?}, :warn? true only the first
  time the pair is found stuck."
  [state active ^Instant now threshold-minutes]
  (let [pair (set active)]
    (when (= 2 (count pair))
      (let [since (if (= pair (:pair state)) (:since state) now)
            stuck? (not (.isBefore now (.plus ^Instant since (Duration/ofMinutes threshold-minutes))))]
        {:pair pair :since since :stuck? stuck?
         :warn? (and stuck? (not (and (= pair (:pair state)) (:stuck? state))))}))))
