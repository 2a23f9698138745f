/*
 * Runs the provisioning itself. All checks that could fail come before anything is written. Then
 * the passphrase path is reserved and key generation, CSR, CRL and submission run inside one try.
 * Only that try can delete the passphrase, and only when the failure's ex-data lacks a truthy
 * ::keep-passphrase?. Every helper is resolved by name when it is used.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import java.io.File;
import java.io.Writer;
import java.security.KeyPair;

/**
 * The run function handed to the CLI runner: after its guards (no `args`, no passphrase file yet,
 * this node's agent identity and readable local files, the trust bundle warning on stderr) it
 * reserves the passphrase path, generates the ICA key pair, writes the passphrase, builds the CSR
 * and initial CRL, submits them with the encrypted key to the primary and prints
 * {"request-id": ...} on stdout. A failure deletes the new passphrase unless it carries
 * ::keep-passphrase?.
 */
public final class ica_provision$ica_provision_run_BANG_ extends AFunction
{
	static final String NS = "galvotor.puppetserver.cli.ica-provision";
	static final String SVC = "galvotor.services.ca.intermediate-ca-service";
	static final String KEYS = "galvotor.services.ca.ica-key-management";
	static final Var WRITE_JSON = RT.var("clojure.data.json", "write-str");
	static final Var TO_PEM = RT.var("galvotor.ssl-utils.core", "obj->pem-str");
	static final Var READABLE = RT.var(SVC, "assert-readable-file!");
	static final Keyword KEEP = RT.keyword(NS, "keep-passphrase?");

	/**
	 * Looks up ns/name afresh on every use and applies that Var's root function to args.
	 */
	static Object call(String ns, String name, Object... args) {
		return ((IFn) RT.var(ns, name).getRawRoot()).applyTo(RT.seq(args));
	}

	/**
	 * Looks up an unqualified keyword, so the maps must use plain keys such as
	 * :certificate-authority; a missing key gives null.
	 */
	static Object get(Object m, String k) {
		return RT.get(m, RT.keyword(null, k));
	}

	@Override
	public Object invoke(Object config, Object args) {
		// Any argument at all aborts the run before config is read; an empty args seq is null and
		// passes.
		if (RT.seq(args) != null) {
			throw (RuntimeException) call(NS, "unexpected-arguments-ex", args);
		}
		// The key settings, including the passphrase path and ica-ttl, come from the
		// certificate-authority section.
		Object keyConfig = call(SVC, "resolve-ica-key-management-config", get(config, "certificate-authority"));
		Object passphrasePath = get(keyConfig, "ica-passphrase-path");
		Object primary = call(NS, "resolve-primary-connection-config", config);
		Object rootCaCertPath = get(primary, "root-ca-cert-path");
		// This early check fails before the agent command runs; reserve-passphrase-path! repeats
		// it atomically, so a file created in between still stops the run.
		if (new File(passphrasePath.toString()).exists()) {
			throw (RuntimeException) call(NS, "passphrase-already-exists-ex", passphrasePath);
		}
		// All three files must be readable before the path is reserved, so a failure here leaves
		// nothing to clean up.
		Object identity = call(NS, "resolve-agent-identity");
		Object hostcert = get(identity, "hostcert"), hostprivkey = get(identity, "hostprivkey");
		((IFn) READABLE.getRawRoot()).invoke("hostcert", hostcert);
		((IFn) READABLE.getRawRoot()).invoke("hostprivkey", hostprivkey);
		((IFn) READABLE.getRawRoot()).invoke("certificate-authority.ica-renewal-root-ca-cert-path", rootCaCertPath);
		Object warning = call(NS, "trust-bundle-warning", get(identity, "localcacert"));
		// A null warning prints nothing; the warning goes to stderr so that stdout holds only the
		// result line.
		if (warning != null) {
			printLine((Writer) RT.ERR.deref(), "Warning: " + warning);
		}
		// The reservation happens outside the try: if it fails, for example because another run
		// created the file first, the catch does not run and that file is never deleted.
		call(NS, "reserve-passphrase-path!", passphrasePath);
		try {
			KeyPair keyPair = (KeyPair) call(KEYS, "generate-ica-key-pair!");
			Object encryptedKey = call(KEYS, "write-encrypted-ica-key!", keyPair.getPrivate(), passphrasePath);
			// This runs after the key has been written; a failure here also deletes the
			// passphrase.
			call(NS, "match-parent-directory-ownership!", passphrasePath);
			// The subject is built by concatenation, so certname agent01 gives "CN=agent01"; the
			// SAN names come from hostcert.
			Object csr = call(KEYS, "sign-ica-csr-locally", call(KEYS, "build-ica-csr", "CN=" + get(identity, "certname"),
					call(NS, "provisioning-san-dns-names", hostcert)), keyPair);
			// ica-ttl goes through seconds->not-after before the initial CRL is issued for the CSR
			// and key pair.
			Object crl = call(KEYS, "issue-initial-empty-crl", csr, keyPair,
					call(NS, "seconds->not-after", get(keyConfig, "ica-ttl")));
			// The CSR and CRL are sent as PEM strings, along with the root CA path, hostcert and
			// hostprivkey for the connection to the primary.
			Object requestId = call(NS, "submit-ica-csr!", get(primary, "primary-url"), rootCaCertPath,
					((IFn) TO_PEM.getRawRoot()).invoke(csr), ((IFn) TO_PEM.getRawRoot()).invoke(crl), encryptedKey, hostcert,
					hostprivkey);
			// A request id of "abc" prints as {"request-id":"abc"} followed by a newline; the same
			// id is also returned.
			printLine((Writer) RT.OUT.deref(), (String) ((IFn) WRITE_JSON.getRawRoot()).invoke(RT.map("request-id", requestId)));
			return requestId;
		}
		catch (Throwable t) {
			// A throwable that is not ExceptionInfo has no data, so RT.get on null gives null and
			// the passphrase is deleted.
			if (!RT.booleanCast(RT.get(t instanceof clojure.lang.IExceptionInfo
					? ((clojure.lang.IExceptionInfo) t).getData() : null, KEEP))) {
				call(NS, "delete-orphaned-passphrase!", passphrasePath);
			}
			// Rethrows the same Throwable unchanged, whether it is checked or unchecked.
			throw Util.sneakyThrow(t);
		}
	}

	/**
	 * Writes the line and a newline, then flushes; an IOException is rethrown unchecked.
	 */
	static void printLine(Writer w, String line) {
		try {
			w.write(line);
			w.write('\n');
			w.flush();
		}
		catch (java.io.IOException e) {
			throw Util.sneakyThrow(e);
		}
	}
}
