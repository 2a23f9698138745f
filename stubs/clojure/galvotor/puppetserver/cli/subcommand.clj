;; Stand-in for the server's CLI subcommand runner: only the member this project calls.
(ns galvotor.puppetserver.cli.subcommand
  (:require [galvotor.trapperkeeper.services.config :as config]))

(defn- parse [args]
  (loop [[a & more :as args] args, opts {}, rest []]
    (cond (empty? args) [opts rest]
          (#{"-h" "--help"} a) (throw (ex-info "usage: --config FILE-OR-DIR [ARGS...]" {:kind :cli-help}))
          (#{"-c" "--config"} a) (if (seq more)
                                   (recur (next more) (assoc opts :config (first more)) rest)
                                   (throw (ex-info (str a " needs a value") {:kind :cli-error})))
          :else (recur more opts (conj rest a)))))

(defn run
  "Runs `(run-fn config args)` for the command-line `args`: `--config FILE-OR-DIR` (required; the
  HOCON .conf files, loaded as a keyword map) and the remaining `args`. A thrown ex-info map of
  `:kind :cli-help` prints its message and exits 0, of `:kind :cli-error` prints it to stderr and
  exits 1; any other throw propagates. After a run that returns, the agent thread pools are shut
  down so that the process ends."
  [run-fn args]
  (try
    (let [[{c :config} rest] (parse args)]
      (when-not c (throw (ex-info "--config is required" {:kind :cli-error})))
      (run-fn (config/load-config c) rest)
      (shutdown-agents))
    (catch clojure.lang.ExceptionInfo e
      (case (:kind (ex-data e))
        :cli-help (do (println (.getMessage e)) (System/exit 0))
        :cli-error (do (binding [*out* *err*] (println (.getMessage e))) (System/exit 1))
        (throw e)))))
