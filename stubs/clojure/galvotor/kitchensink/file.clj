;; Stand-in for the file namespace of the maker's utility library (kitchensink): only the members
;; this project calls.
(ns galvotor.kitchensink.file
  (:import (java.nio.file LinkOption)
           (java.nio.file.attribute FileAttribute PosixFilePermissions)))

(def restrictive-file-attribute
  "A one-element FileAttribute array of POSIX permissions rw------- (0600), for Files/createFile."
  (into-array FileAttribute [(PosixFilePermissions/asFileAttribute (PosixFilePermissions/fromString "rw-------"))]))

(def nofollow-links
  "A one-element LinkOption array, NOFOLLOW_LINKS, for the Files methods taking LinkOption..."
  (into-array LinkOption [LinkOption/NOFOLLOW_LINKS]))
