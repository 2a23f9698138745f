;; Stand-in for the maker's utility library (kitchensink): only the members this project calls.
(ns galvotor.kitchensink.core
  (:import (java.time ZonedDateTime)
           (java.time.format DateTimeFormatter)))

(defn ZonedDateTime->timestamp-string
  "ISO-8601 with offset; fractional seconds at their natural width, none for a whole second."
  [^ZonedDateTime zdt]
  (.format zdt DateTimeFormatter/ISO_OFFSET_DATE_TIME))
