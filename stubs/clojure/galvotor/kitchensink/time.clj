;; Stand-in for the time namespace of the maker's utility library (kitchensink): only the members
;; this project calls.
(ns galvotor.kitchensink.time)

(defn min->ms
  "`minutes` in milliseconds."
  [minutes]
  (* 60000 minutes))
