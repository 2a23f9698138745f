(ns galvotor.trapperkeeper.services.webserver
  "Stands in for the service framework's WebserverService: Jetty 9.4 serving Ring handlers.

  The `webserver` config section: host/port (HTTP) and ssl-host/ssl-port with ssl-cert, ssl-key
  and ssl-ca-cert (PEM files) and client-auth (need, want or none; default want) for HTTPS.
  Requests are Ring maps (:uri, :query-string, :request-method, lower-cased :headers, :body as an
  InputStream, :ssl-client-cert when the client showed one); a path's handler gets every request
  whose path is it or lies under it, the longest path winning."
  (:require [clojure.java.io :as io]
            [clojure.string :as str]
            [galvotor.trapperkeeper.core :as tk]
            [galvotor.trapperkeeper.services.config :as config])
  (:import (java.io File InputStream)
           (java.security KeyStore)
           (java.security.cert CertificateFactory X509Certificate)
           (javax.servlet.http HttpServletRequest HttpServletResponse)
           (org.bouncycastle.openssl PEMKeyPair PEMParser)
           (org.bouncycastle.openssl.jcajce JcaPEMKeyConverter)
           (org.bouncycastle.asn1.pkcs PrivateKeyInfo)
           (org.eclipse.jetty.server ConnectionFactory HttpConfiguration HttpConnectionFactory Request
                                     SecureRequestCustomizer Server ServerConnector SslConnectionFactory)
           (org.eclipse.jetty.server.handler AbstractHandler)
           (org.eclipse.jetty.util.ssl SslContextFactory$Server)))

(defprotocol WebserverService
  (add-ring-handler [this handler path]))

(defn- ring-request [^HttpServletRequest r]
  (let [certs (.getAttribute r "javax.servlet.request.X509Certificate")]
    {:server-port (.getServerPort r) :server-name (.getServerName r) :remote-addr (.getRemoteAddr r)
     :uri (.getRequestURI r) :query-string (.getQueryString r) :scheme (keyword (.getScheme r))
     :request-method (keyword (str/lower-case (.getMethod r)))
     :headers (into {} (for [h (enumeration-seq (.getHeaderNames r))]
                         [(str/lower-case h) (str/join "," (enumeration-seq (.getHeaders r h)))]))
     :content-type (.getContentType r) :content-length (let [n (.getContentLengthLong r)] (when (>= n 0) n))
     :character-encoding (.getCharacterEncoding r)
     :ssl-client-cert (when certs (first certs))
     :body (.getInputStream r)}))

(defn- write-response [^HttpServletResponse resp {:keys [status headers body]}]
  (.setStatus resp (or status 200))
  (doseq [[k v] headers, v (if (string? v) [v] v)] (.addHeader resp (name k) (str v)))
  (with-open [out (.getOutputStream resp)]
    (cond (string? body) (.write out (.getBytes ^String body "UTF-8"))
          (instance? InputStream body) (with-open [^InputStream in body] (io/copy in out))
          (instance? File body) (io/copy body out)
          (seq? body) (doseq [s body] (.write out (.getBytes (str s) "UTF-8"))))))

(defn- root-handler [handlers]
  (proxy [AbstractHandler] []
    (handle [^String target ^Request base req resp]
      (when-let [h (some (fn [[^String p h]] (when (or (= p "/") (= target p) (.startsWith target (str p "/"))) h))
                         @handlers)]
        (.setHandled base true)
        (write-response resp (h (ring-request req)))))))

(defn- pem-objects [file] (with-open [p (PEMParser. (io/reader file))] (doall (take-while some? (repeatedly #(.readObject p))))))

(defn- ssl-factory [{:keys [ssl-cert ssl-key ssl-ca-cert client-auth]}]
  (let [cf (CertificateFactory/getInstance "X.509")
        certs #(with-open [in (io/input-stream %)] (into-array X509Certificate (.generateCertificates cf in)))
        k (first (pem-objects ssl-key))
        conv (JcaPEMKeyConverter.)
        pk (if (instance? PEMKeyPair k) (.getPrivate (.getKeyPair conv k)) (.getPrivateKey conv ^PrivateKeyInfo k))
        ks (doto (KeyStore/getInstance "PKCS12") (.load nil nil) (.setKeyEntry "key" pk (char-array 0) (certs ssl-cert)))
        f (doto (SslContextFactory$Server.) (.setKeyStore ks) (.setKeyStorePassword ""))]
    (when ssl-ca-cert
      (let [ts (doto (KeyStore/getInstance "PKCS12") (.load nil nil))]
        (doseq [[i c] (map-indexed vector (certs ssl-ca-cert))] (.setCertificateEntry ts (str "ca" i) c))
        (.setTrustStore f ts)))
    (case (str (or client-auth "want"))
      "need" (.setNeedClientAuth f true)
      "want" (.setWantClientAuth f true)
      "none" nil)
    f))

(defn- server [{:keys [host port ssl-host ssl-port] :as cfg} handlers]
  (let [s (Server.)
        connector (fn [h p & fs] (doto (ServerConnector. s ^"[Lorg.eclipse.jetty.server.ConnectionFactory;" (into-array ConnectionFactory fs))
                                   (.setHost (or h "localhost")) (.setPort p)))]
    (when port (.addConnector s (connector host port (HttpConnectionFactory.))))
    (when ssl-port
      (.addConnector s (connector ssl-host ssl-port (SslConnectionFactory. (ssl-factory cfg) "http/1.1")
                                  (HttpConnectionFactory. (doto (HttpConfiguration.) (.addCustomizer (SecureRequestCustomizer. false)))))))
    (doto s (.setHandler (root-handler handlers)))))

(tk/defservice webserver-service
  {:service-id :WebserverService
   :service-protocol WebserverService
   :dependencies [:ConfigService]
   :init (fn [this ctx]
           (let [handlers (atom ())
                 cfg (config/get-in-config (tk/get-service this :ConfigService) [:webserver])]
             (assoc ctx :handlers handlers :server (server cfg handlers))))
   :start (fn [this ctx] (.start ^Server (:server ctx)) ctx)
   :stop (fn [this ctx] (some-> ^Server (:server ctx) .stop) ctx)
   :service-fns {:add-ring-handler
                 (fn [this handler path]
                   (let [p (if (and (str/ends-with? path "/") (not= path "/")) (subs path 0 (dec (count path))) path)]
                     (swap! (:handlers (tk/service-context this))
                            #(sort-by (comp - count first) (conj % [p handler])))
                     nil))}})
