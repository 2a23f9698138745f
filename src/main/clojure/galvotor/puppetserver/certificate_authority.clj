(ns galvotor.puppetserver.certificate-authority
  "The certificate authority's shared definitions: only the members this project's code reads.")

(def basic-constraints-oid
  "BasicConstraints OID 2.5.29.19."
  "2.5.29.19")
