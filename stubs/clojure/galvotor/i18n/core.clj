(ns galvotor.i18n.core
  "Stand-in for the i18n library (outside code): no message catalogues, so a message is its own
  translation, formatted with java.text.MessageFormat in the given locale. Only the members this
  project calls."
  (:import (java.text MessageFormat)
           (java.util Locale)))

(defn system-locale
  "The JVM's default locale."
  []
  (Locale/getDefault))

(defn translate
  "`msg` formatted with `args` in `locale`; `bundle` names the catalogue a translation would come
  from."
  [bundle locale msg & args]
  (.format (MessageFormat. msg locale) (to-array args)))
