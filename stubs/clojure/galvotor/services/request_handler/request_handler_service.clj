(ns galvotor.services.request-handler.request-handler-service
  "Stands in for the master's request handler, a Ruby interpreter serving the agent routes.
  Answers v3 requests under the master's mount (the `environment` query parameter naming the
  environment) from the directory `request-handler.environmentpath` names, one subdirectory an
  environment: catalog/<node> and node/<node> with catalogs/<node>.json and nodes/<node>.json,
  file_content, file_metadata and file_metadatas (`recurse=true` lists the tree) of the
  `modules` mount, modules/<module>/<path>, with modules/<module>/files/<path>. Anything else
  is answered 404."
  (:require [clojure.data.json :as json]
            [clojure.java.io :as io]
            [clojure.string :as str]
            [galvotor.services.master.master-core :as master-core]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config]
            [ring.util.codec :as codec])
  (:import (java.io File)
           (java.nio.file Files)
           (java.security MessageDigest)))

(defprotocol RequestHandlerService
  (handle-request [this request]))

(defn- respond [status type body] {:status status :headers {"Content-Type" type} :body body})

(defn- json-response [x] (respond 200 "application/json" (json/write-str x :escape-slash false)))

(defn- metadata [^File root ^File f]
  (let [rel (str (.relativize (.toPath root) (.toPath f)))]
    {:path (.getAbsolutePath f) :relative_path (if (= rel "") nil rel) :links "manage"
     :type (if (.isDirectory f) "directory" "file")
     :checksum (when (.isFile f)
                 {:type "md5" :value (str "{md5}" (format "%032x" (BigInteger. 1 (.digest (MessageDigest/getInstance "MD5")
                                                                                          (Files/readAllBytes (.toPath f))))))})}))

(defn- handle [root master-mount {:keys [uri] :as req}]
  (let [[route path] (master-core/v3-route master-mount uri)
        params (master-core/query-params req)
        env-name (get params "environment")
        env (when (and env-name (re-matches #"\w+" env-name)) (io/file root env-name))
        parts (some-> path codec/url-decode (str/split #"/"))
        json-file #(let [f (io/file env % (str (first parts) ".json"))]
                     (when (and (= 1 (count parts)) (.isFile f)) (respond 200 "application/json" (slurp f))))
        [mount module & more] parts
        f (when (and (= mount "modules") module) (apply io/file env "modules" module "files" more))]
    (or (when (and env (.isDirectory ^File env) (not-any? #{"" "." ".."} parts))
          (case route
            "catalog" (json-file "catalogs")
            "node" (json-file "nodes")
            "file_content" (when (some-> f .isFile) (respond 200 "application/octet-stream" f))
            "file_metadata" (when (some-> f .exists) (json-response (metadata f f)))
            "file_metadatas" (when (some-> f .exists)
                               (json-response (map #(metadata f %)
                                                   (if (#{"true" "yes"} (get params "recurse")) (file-seq f) [f]))))
            nil))
        (master-core/not-found uri))))

(tk/defservice request-handler-service
  {:service-id :RequestHandlerService
   :service-protocol RequestHandlerService
   :dependencies [:ConfigService]
   :init (fn [this ctx]
           (let [cfg (tk/get-service this :ConfigService)]
             (assoc ctx
                    :root (config/get-in-config cfg [:request-handler :environmentpath])
                    :master-mount (master-core/get-master-mount (config/get-in-config cfg [:web-router-service])))))
   :service-fns {:handle-request (fn [this req]
                                   (let [{:keys [root master-mount]} (tk/service-context this)]
                                     (handle root master-mount req)))}})
