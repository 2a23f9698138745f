(ns galvotor.puppetserver.shell-utils
  "Stand-in for the server's shell-utils library (running a program and collecting its output):
  only the members this project calls."
  (:import (java.io File IOException)
           (java.util.concurrent TimeUnit)))

(defn validate-command!
  "Throws IllegalArgumentException unless `command` is an absolute path to an existing,
  executable file."
  [^String command]
  (let [f (File. command)]
    (cond (not (.isAbsolute f)) (throw (IllegalArgumentException. (str "An absolute path is required, but '" command "' is not an absolute path")))
          (not (.exists f)) (throw (IllegalArgumentException. (str "The executable '" command "' does not exist")))
          (not (.canExecute f)) (throw (IllegalArgumentException. (str "The file '" command "' is not executable"))))))

;; Children too: one left running would hold the output pipes open.
(defn- kill! [^Process p]
  (doseq [^java.lang.ProcessHandle h (iterator-seq (.iterator (.descendants p)))] (.destroyForcibly h))
  (.waitFor (.destroyForcibly p)))

(defn execute-command
  "Runs `command` (validated by validate-command!) with `:args`, `:env` (added to this process's
  environment), `:in` (a string written to its stdin) and `:timeout-ms` (the process is killed
  after that long). Returns `{:exit-code :stdout :stderr :timed-out}`. A process that cannot be
  started raises IllegalStateException wrapping the IOException; an interrupt while waiting kills
  the process and raises InterruptedException."
  [command & [{:keys [args env in timeout-ms]}]]
  (validate-command! command)
  (let [pb (ProcessBuilder. ^java.util.List (into [command] (map str args)))
        _ (doseq [[k v] env] (.put (.environment pb) (name k) (str v)))
        p (try (.start pb) (catch IOException e (throw (IllegalStateException. (str "Unable to run " command) e))))
        out (future (slurp (.getInputStream p)))
        err (future (slurp (.getErrorStream p)))]
    (try
      (with-open [w (.getOutputStream p)] (when in (spit w in)))
      (catch IOException _))
    (try
      (let [done (if timeout-ms (.waitFor p timeout-ms TimeUnit/MILLISECONDS) (do (.waitFor p) true))]
        (when-not done (kill! p))
        {:exit-code (.exitValue p) :stdout @out :stderr @err :timed-out (not done)})
      (catch InterruptedException e
        (kill! p)
        (throw e)))))
