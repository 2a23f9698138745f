/*
 * Sets up a Clojure namespace for a command-line subcommand that provisions an intermediate
 * certificate authority, by interning its vars and giving each one its metadata and its root
 * value. The static initializer runs the two field-filling methods, pushes a thread-binding frame
 * for *ns* and the class loader, runs load, and then pops that frame even if load failed. The fill
 * methods only intern vars and build metadata maps and two Long constants, so load is where
 * namespace and var state actually changes. Any throwable from load leaves the initializer
 * unchanged, and an exception that is not an Error reaches callers wrapped in
 * ExceptionInInitializerError.
 */
package galvotor.puppetserver.cli;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Every field is public static and, within this class, assigned only in __init0 or __init1. Load
 * reads all of them, so both fill methods must run before load; otherwise the first dereference,
 * of inNsVar, would throw NullPointerException.
 */
public class ica_provision__init {
	/**
	 * Holds clojure.core/in-ns. Load calls its raw root directly, so any thread-local rebinding of
	 * in-ns on the loading thread is never consulted.
	 */
	public static Var inNsVar;
	/**
	 * Symbol naming this namespace, with the :doc map attached as its metadata. The field is typed
	 * AFn because Symbol extends AFn, and load casts it back to Symbol wherever it needs one.
	 */
	public static AFn nsSymbol;
	/**
	 * A second map holding the same :doc text, which load installs on the Namespace object itself.
	 * The symbol's metadata and the namespace's metadata are separate objects, and only this map
	 * ends up on the namespace.
	 */
	public static AFn nsMeta;
	/**
	 * A plain clojure.core symbol with no metadata, read only by the namespace comparison in load.
	 */
	public static AFn clojureCoreSymbol;
	/**
	 * Var whose root, bound in load, is an absolute executable path. Because the string starts
	 * with '/', running it needs no PATH search; its :doc ties this to invoking shells whose PATH
	 * lacks the install directory.
	 */
	public static Var puppetAgentBinVar;
	/**
	 * Metadata for that var: its source position and a :doc string. It has no :arglists and no
	 * :private key, so the var is public and holds a string rather than a function.
	 */
	public static AFn puppetAgentBinMeta;
	/**
	 * Var for the agent-identity lookup timeout, rooted at the Long kept in
	 * agentIdentityTimeoutMs.
	 */
	public static Var agentIdentityTimeoutMsVar;
	public static AFn agentIdentityTimeoutMsMeta;
	/**
	 * Boxed Long 30000, stored as an Object because bindRoot takes an Object. Its :doc reads it as
	 * milliseconds, so the value is 30 seconds.
	 */
	public static Object agentIdentityTimeoutMs;
	/**
	 * Var for the submission timeout, rooted at the Long kept in submissionTimeoutMs.
	 */
	public static Var submissionTimeoutMsVar;
	public static AFn submissionTimeoutMsMeta;
	/**
	 * Boxed Long 60000, twice the agent-identity value. Read as milliseconds per its :doc, it is
	 * 60 seconds, applied both to connecting and to waiting for the response.
	 */
	public static Object submissionTimeoutMs;
	/**
	 * First of the vars whose names end in -ex. Each of them has :private true in its metadata, so
	 * other namespaces cannot refer to it by name, and load roots each one at a new function
	 * object.
	 */
	public static Var unexpectedArgumentsExVar;
	public static AFn unexpectedArgumentsExMeta;
	public static Var missingCaConfKeyExVar;
	public static AFn missingCaConfKeyExMeta;
	public static Var nonHttpsPrimaryUrlExVar;
	public static AFn nonHttpsPrimaryUrlExMeta;
	/**
	 * Public var taking one config argument. Its :doc says it reads the primary URL and the root
	 * CA path from configuration, and rejects a missing, blank or non-https value with
	 * IllegalStateException.
	 */
	public static Var resolvePrimaryConnectionConfigVar;
	public static AFn resolvePrimaryConnectionConfigMeta;
	/**
	 * First of five agent-identity failure vars, one per outcome that resolve-agent-identity's
	 * :doc lists: launch failure, non-zero exit, timeout, unparseable JSON and a missing required
	 * key.
	 */
	public static Var agentIdentityLaunchFailedExVar;
	public static AFn agentIdentityLaunchFailedExMeta;
	public static Var agentIdentitySettingsFailedExVar;
	public static AFn agentIdentitySettingsFailedExMeta;
	public static Var agentIdentityTimedOutExVar;
	public static AFn agentIdentityTimedOutExMeta;
	public static Var agentIdentityMalformedJsonExVar;
	public static AFn agentIdentityMalformedJsonExMeta;
	public static Var agentIdentityKeyMissingExVar;
	public static AFn agentIdentityKeyMissingExMeta;
	/**
	 * Public zero-argument var; its arglists holds one empty vector. Per its :doc it reads four
	 * agent settings through a subprocess and requires three of them to be non-blank.
	 */
	public static Var resolveAgentIdentityVar;
	public static AFn resolveAgentIdentityMeta;
	/**
	 * Private one-argument var taking hostcert. Its :doc builds the requested SubjectAltName DNS
	 * names from the agent certificate's CN plus that certificate's existing SAN entries,
	 * deduplicated.
	 */
	public static Var provisioningSanDnsNamesVar;
	public static AFn provisioningSanDnsNamesMeta;
	/**
	 * Private four-argument var for a bad local mTLS setup. Its :doc keeps it separate from the
	 * connection failure, so that a malformed local PEM file is not reported as a network problem.
	 */
	public static Var localMtlsContextInvalidExVar;
	public static AFn localMtlsContextInvalidExMeta;
	/**
	 * The submission failure vars are split by whether the primary may have accepted the request.
	 * Per their :doc, only the 4xx case is a plain IllegalStateException; the connection,
	 * ambiguous-status and unusable-response cases are ex-info values tagged to keep the
	 * passphrase file.
	 */
	public static Var submissionConnectionFailedExVar;
	public static AFn submissionConnectionFailedExMeta;
	public static Var submissionFailedExVar;
	public static AFn submissionFailedExMeta;
	public static Var submissionAmbiguousStatusExVar;
	public static AFn submissionAmbiguousStatusExMeta;
	public static Var submissionResponseUnusableExVar;
	public static AFn submissionResponseUnusableExMeta;
	public static Var submissionResponseMalformedExVar;
	public static AFn submissionResponseMalformedExMeta;
	public static Var submissionRequestIdMissingExVar;
	public static AFn submissionRequestIdMissingExMeta;
	/**
	 * Public seven-argument var that performs the submission. Its :doc says it returns the
	 * request-id string on a 202 response, and that it builds the mTLS context as a separate step
	 * before any network call.
	 */
	public static Var submitIcaCsrBangVar;
	public static AFn submitIcaCsrBangMeta;
	/**
	 * First of three private one-argument message vars, each taking localcacert-path, one for each
	 * problem that trust-bundle-warning can report.
	 */
	public static Var trustBundleUnreadableMessageVar;
	public static AFn trustBundleUnreadableMessageMeta;
	public static Var trustBundleNoCertsMessageVar;
	public static AFn trustBundleNoCertsMessageMeta;
	public static Var trustBundleNoSelfSignedRootMessageVar;
	public static AFn trustBundleNoSelfSignedRootMessageMeta;
	/**
	 * Private predicate var whose one parameter is type-hinted X509Certificate. Its :doc requires
	 * matching subject and issuer, and also a signature that verifies against the certificate's
	 * own public key.
	 */
	public static Var selfSignedVar;
	public static AFn selfSignedMeta;
	/**
	 * Public one-argument var. Per its :doc it returns a message string or nil and never throws,
	 * so a bad trust bundle can only produce a warning.
	 */
	public static Var trustBundleWarningVar;
	public static AFn trustBundleWarningMeta;
	/**
	 * Passphrase vars: the already-exists and reserve-failed exceptions plus the reserving
	 * function. That function's :doc describes an atomic create with 0600 permissions, so that
	 * only one of two racing runs can proceed.
	 */
	public static Var passphraseAlreadyExistsExVar;
	public static AFn passphraseAlreadyExistsExMeta;
	public static Var reservePassphrasePathFailedExVar;
	public static AFn reservePassphrasePathFailedExMeta;
	public static Var reservePassphrasePathBangVar;
	public static AFn reservePassphrasePathBangMeta;
	/**
	 * Ownership fix-up exception and function. Per the :doc, the file is chowned to match its
	 * parent directory without following symlinks.
	 */
	public static Var passphraseOwnershipFixupFailedExVar;
	public static AFn passphraseOwnershipFixupFailedExMeta;
	public static Var matchParentDirectoryOwnershipBangVar;
	public static AFn matchParentDirectoryOwnershipBangMeta;
	/**
	 * Private one-argument var taking ica-ttl-seconds; its metadata carries no :doc.
	 */
	public static Var secondsToNotAfterVar;
	public static AFn secondsToNotAfterMeta;
	/**
	 * Private one-argument var. Per its :doc, a failed delete prints a warning to stderr instead
	 * of throwing, so it never masks the original failure it is cleaning up after.
	 */
	public static Var deleteOrphanedPassphraseBangVar;
	public static AFn deleteOrphanedPassphraseBangMeta;
	/**
	 * Public two-argument var taking config and args. Its :doc names it the subcommand's run
	 * function and lists which failures delete the passphrase file and which keep it.
	 */
	public static Var icaProvisionRunBangVar;
	public static AFn icaProvisionRunBangMeta;
	/**
	 * Entry-point var; its arglists is [& args], so it accepts any number of arguments, including
	 * none.
	 */
	public static Var mainVar;
	public static AFn mainMeta;

	static {
		// Both fill methods must finish before load, which dereferences every field. They split
		// one sequence: __init0 ends by interning the trust-bundle-unreadable var, and __init1
		// begins with that var's metadata, so neither method alone leaves every var paired with
		// its map.
		__init0();
		// Neither fill method reads a field the other writes, so their relative order is free;
		// what matters is that both come before the push and before load.
		__init1();
		// Pushes a single thread-binding frame that includes *ns* and the class loader, the loader
		// being taken from this class, looked up by its own name. in-ns works by set! on *ns*, and
		// set! throws when that var has no thread binding, so the push must come before load.
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.puppetserver.cli.ica_provision__init").getClassLoader());
		try {
			// load is also public, but calling it again from outside a frame like this one would
			// fail at in-ns's set! of *ns*, unless the caller already has *ns* thread-bound.
			load();
		} finally {
			// Pops that frame whether or not load threw, so the thread's *ns* and loader bindings
			// return to what they were before. Without the finally, a failed load would leave this
			// frame on the thread's binding stack.
			Var.popThreadBindings();
		}
	}

	/**
	 * Applies all state in a fixed order: make this the current namespace, replace its metadata,
	 * run the loading function and the transaction block, then give each var its metadata followed
	 * by its root. If any step throws, vars handled before it keep their new roots, and later vars
	 * never receive the roots this pass would give them.
	 */
	public static void load() {
		// Everything below sits in one try, so the first failure stops the whole sequence; there
		// is no per-var recovery.
		try {
			((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
			// Namespace.find returns null only for an absent namespace, which the previous call
			// rules out. The cast to AReference is needed because resetMeta is declared there.
			AReference thisNs = (AReference)Namespace.find((Symbol)nsSymbol);
			// resetMeta replaces the namespace's metadata wholesale rather than merging, so
			// whatever metadata it held before this load is replaced by the single :doc entry.
			thisNs.resetMeta((IPersistentMap)nsMeta);
			((IFn)(new ica_provision$loading__6814__auto____77557())).invoke();
			// Symbol.equals compares only the namespace and name parts and ignores the :doc
			// metadata attached to nsSymbol. The two symbols built in __init0 differ,
			// "galvotor.puppetserver.cli.ica-provision" against "clojure.core", so this branch
			// is always taken here. runInTransaction runs the callable inside an STM transaction,
			// which retries it on conflict with another transaction, so whatever runs there must
			// be safe to run more than once.
			if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
				LockingTransaction.runInTransaction(
						(Callable)(new ica_provision$fn__78459()));
			}
			// Each var gets setMeta first and bindRoot second. Var.setMeta replaces the metadata
			// map but re-adds the var's own :name and :ns entries, which is why the maps built in
			// the fill methods carry neither key.
			puppetAgentBinVar.setMeta((IPersistentMap)puppetAgentBinMeta);
			// The root is a constant string; as an absolute path, it does not depend on the PATH
			// of whatever process later runs it.
			puppetAgentBinVar.bindRoot("/opt/galvotor/bin/puppet");
			agentIdentityTimeoutMsVar.setMeta((IPersistentMap)agentIdentityTimeoutMsMeta);
			// Roots the Long created in __init0, so readers of this var get a java.lang.Long
			// holding 30000, not a primitive.
			agentIdentityTimeoutMsVar.bindRoot(agentIdentityTimeoutMs);
			submissionTimeoutMsVar.setMeta((IPersistentMap)submissionTimeoutMsMeta);
			// Same for 60000. The two timeouts are separate vars, so rebinding one has no effect
			// on the other.
			submissionTimeoutMsVar.bindRoot(submissionTimeoutMs);
			unexpectedArgumentsExVar.setMeta((IPersistentMap)unexpectedArgumentsExMeta);
			// From here on, each root is a freshly constructed function object of its own class.
			// Class names spell the var's -, ?, ! and > as _, _QMARK_, _BANG_ and _GT_, since
			// those characters cannot appear in Java identifiers.
			unexpectedArgumentsExVar.bindRoot(new ica_provision$unexpected_arguments_ex());
			missingCaConfKeyExVar.setMeta((IPersistentMap)missingCaConfKeyExMeta);
			missingCaConfKeyExVar.bindRoot(new ica_provision$missing_ca_conf_key_ex());
			nonHttpsPrimaryUrlExVar.setMeta((IPersistentMap)nonHttpsPrimaryUrlExMeta);
			nonHttpsPrimaryUrlExVar.bindRoot(new ica_provision$non_https_primary_url_ex());
			resolvePrimaryConnectionConfigVar.setMeta((IPersistentMap)resolvePrimaryConnectionConfigMeta);
			// This public var gets its root here. Until bindRoot runs, invoking the var would
			// throw, because it is still unbound.
			resolvePrimaryConnectionConfigVar.bindRoot(new ica_provision$resolve_primary_connection_config());
			agentIdentityLaunchFailedExVar.setMeta((IPersistentMap)agentIdentityLaunchFailedExMeta);
			agentIdentityLaunchFailedExVar.bindRoot(new ica_provision$agent_identity_launch_failed_ex());
			agentIdentitySettingsFailedExVar.setMeta((IPersistentMap)agentIdentitySettingsFailedExMeta);
			agentIdentitySettingsFailedExVar.bindRoot(new ica_provision$agent_identity_settings_failed_ex());
			agentIdentityTimedOutExVar.setMeta((IPersistentMap)agentIdentityTimedOutExMeta);
			agentIdentityTimedOutExVar.bindRoot(new ica_provision$agent_identity_timed_out_ex());
			agentIdentityMalformedJsonExVar.setMeta((IPersistentMap)agentIdentityMalformedJsonExMeta);
			agentIdentityMalformedJsonExVar.bindRoot(new ica_provision$agent_identity_malformed_json_ex());
			agentIdentityKeyMissingExVar.setMeta((IPersistentMap)agentIdentityKeyMissingExMeta);
			agentIdentityKeyMissingExVar.bindRoot(new ica_provision$agent_identity_key_missing_ex());
			resolveAgentIdentityVar.setMeta((IPersistentMap)resolveAgentIdentityMeta);
			// The empty :arglists set just above is documentation only; which arities actually
			// succeed is decided by the function object's own invoke methods.
			resolveAgentIdentityVar.bindRoot(new ica_provision$resolve_agent_identity());
			provisioningSanDnsNamesVar.setMeta((IPersistentMap)provisioningSanDnsNamesMeta);
			provisioningSanDnsNamesVar.bindRoot(new ica_provision$provisioning_san_dns_names());
			localMtlsContextInvalidExVar.setMeta((IPersistentMap)localMtlsContextInvalidExMeta);
			localMtlsContextInvalidExVar.bindRoot(new ica_provision$local_mtls_context_invalid_ex());
			submissionConnectionFailedExVar.setMeta((IPersistentMap)submissionConnectionFailedExMeta);
			submissionConnectionFailedExVar.bindRoot(new ica_provision$submission_connection_failed_ex());
			submissionFailedExVar.setMeta((IPersistentMap)submissionFailedExMeta);
			submissionFailedExVar.bindRoot(new ica_provision$submission_failed_ex());
			submissionAmbiguousStatusExVar.setMeta((IPersistentMap)submissionAmbiguousStatusExMeta);
			submissionAmbiguousStatusExVar.bindRoot(new ica_provision$submission_ambiguous_status_ex());
			submissionResponseUnusableExVar.setMeta((IPersistentMap)submissionResponseUnusableExMeta);
			submissionResponseUnusableExVar.bindRoot(new ica_provision$submission_response_unusable_ex());
			submissionResponseMalformedExVar.setMeta((IPersistentMap)submissionResponseMalformedExMeta);
			submissionResponseMalformedExVar.bindRoot(new ica_provision$submission_response_malformed_ex());
			submissionRequestIdMissingExVar.setMeta((IPersistentMap)submissionRequestIdMissingExMeta);
			submissionRequestIdMissingExVar.bindRoot(new ica_provision$submission_request_id_missing_ex());
			submitIcaCsrBangVar.setMeta((IPersistentMap)submitIcaCsrBangMeta);
			// submit-ica-csr! becomes submit_ica_csr_BANG_: hyphens turn into underscores and the
			// trailing ! into _BANG_.
			submitIcaCsrBangVar.bindRoot(new ica_provision$submit_ica_csr_BANG_());
			trustBundleUnreadableMessageVar.setMeta((IPersistentMap)trustBundleUnreadableMessageMeta);
			trustBundleUnreadableMessageVar.bindRoot(new ica_provision$trust_bundle_unreadable_message());
			trustBundleNoCertsMessageVar.setMeta((IPersistentMap)trustBundleNoCertsMessageMeta);
			trustBundleNoCertsMessageVar.bindRoot(new ica_provision$trust_bundle_no_certs_message());
			trustBundleNoSelfSignedRootMessageVar.setMeta((IPersistentMap)trustBundleNoSelfSignedRootMessageMeta);
			trustBundleNoSelfSignedRootMessageVar.bindRoot(new ica_provision$trust_bundle_no_self_signed_root_message());
			selfSignedVar.setMeta((IPersistentMap)selfSignedMeta);
			// self-signed? becomes self_signed_QMARK_, with the trailing ? spelled _QMARK_; the
			// var itself keeps the original name with the question mark.
			selfSignedVar.bindRoot(new ica_provision$self_signed_QMARK_());
			trustBundleWarningVar.setMeta((IPersistentMap)trustBundleWarningMeta);
			// The three message vars and the predicate are all rooted before this var, although
			// load itself calls none of them.
			trustBundleWarningVar.bindRoot(new ica_provision$trust_bundle_warning());
			passphraseAlreadyExistsExVar.setMeta((IPersistentMap)passphraseAlreadyExistsExMeta);
			passphraseAlreadyExistsExVar.bindRoot(new ica_provision$passphrase_already_exists_ex());
			reservePassphrasePathFailedExVar.setMeta((IPersistentMap)reservePassphrasePathFailedExMeta);
			reservePassphrasePathFailedExVar.bindRoot(new ica_provision$reserve_passphrase_path_failed_ex());
			reservePassphrasePathBangVar.setMeta((IPersistentMap)reservePassphrasePathBangMeta);
			// The class name again ends in _BANG_ for the ! in reserve-passphrase-path!; the
			// metadata set just before marks this var private.
			reservePassphrasePathBangVar.bindRoot(new ica_provision$reserve_passphrase_path_BANG_());
			passphraseOwnershipFixupFailedExVar.setMeta((IPersistentMap)passphraseOwnershipFixupFailedExMeta);
			passphraseOwnershipFixupFailedExVar.bindRoot(new ica_provision$passphrase_ownership_fixup_failed_ex());
			matchParentDirectoryOwnershipBangVar.setMeta((IPersistentMap)matchParentDirectoryOwnershipBangMeta);
			// Rooted after its exception var, as every function in this sequence follows the
			// exception vars declared just above it.
			matchParentDirectoryOwnershipBangVar.bindRoot(new ica_provision$match_parent_directory_ownership_BANG_());
			secondsToNotAfterVar.setMeta((IPersistentMap)secondsToNotAfterMeta);
			// Worked example of the naming rule: seconds->not-after gives seconds_ for seconds-
			// and _GT_ for >, so the class is seconds__GT_not_after.
			secondsToNotAfterVar.bindRoot(new ica_provision$seconds__GT_not_after());
			deleteOrphanedPassphraseBangVar.setMeta((IPersistentMap)deleteOrphanedPassphraseBangMeta);
			// The delete helper is rooted before the run function, and ica-provision-run!'s :doc
			// refers to it for cleanup after a failed submission.
			deleteOrphanedPassphraseBangVar.bindRoot(new ica_provision$delete_orphaned_passphrase_BANG_());
			icaProvisionRunBangVar.setMeta((IPersistentMap)icaProvisionRunBangMeta);
			// ica-provision-run! is rooted second to last, just before the entry point.
			icaProvisionRunBangVar.bindRoot(new ica_provision$ica_provision_run_BANG_());
			mainVar.setMeta((IPersistentMap)mainMeta);
			// The leading hyphen of -main becomes an underscore, giving _main. Binding it last
			// means that once load returns normally, the entry point and every var above it have
			// their roots.
			mainVar.bindRoot(new ica_provision$_main());
		} catch (Throwable t) {
			// rethrow throws t itself, so callers see the original class and stack trace. The
			// throw keyword here only gives the catch block an abrupt ending, because rethrow
			// never returns.
			throw rethrow(t);
		}
	}

	/**
	 * Interns vars with RT.var, which finds or creates the named namespace and an unbound var
	 * inside it, and builds the metadata maps. Nothing here sets a root or touches *ns*, which is
	 * why it can run before the binding frame is pushed.
	 */
	public static void __init0() {
		// Resolves clojure.core/in-ns once at fill time; load later invokes its root.
		inNsVar = (Var)RT.var("clojure.core", "in-ns");
		// withMeta returns a new symbol that carries the :doc map and leaves the interned one
		// untouched. Symbol equality ignores metadata, so this symbol still equals a plain symbol
		// of the same name.
		nsSymbol = (AFn)((IObj)Symbol.intern(null, "galvotor.puppetserver.cli.ica-provision")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "doc"), "Trapperkeeper CLI subcommand (`puppetserver ica-provision`) that\n   provisions this compiler as an Intermediate CA: generates a fresh\n   RSA-4096 key pair, writes only the passphrase file to the local\n   filesystem (`ica-key-mgmt/write-encrypted-ica-key!` -- the encrypted\n   key itself is never written locally; it lives in the database, keyed\n   to the passphrase), builds and self-signs the ICA's own CSR and\n   initial empty CRL, and submits all three plus the encrypted key to the\n   primary over mTLS using this compiler's own Puppet agent certificate\n   (no ICA certificate exists yet to use instead). Submits only -- it\n   does not poll for approval and does not install a certificate; that is\n   peadm's `promote_compiler_to_ica` plan.\n\n   Refuses to run if this compiler already has a local passphrase file: a\n   re-run (e.g. a retried Bolt task) would otherwise silently overwrite the\n   passphrase for an already-approved ICA, permanently orphaning the\n   encrypted key already stored for it in the database. Re-provisioning\n   requires deliberately removing the old passphrase first. The\n   freshly-written passphrase is deleted before the error propagates for\n   any LOCAL failure (key generation, CSR/CRL construction, the passphrase\n   write itself) and for a CONFIRMED rejection from the primary (a 4xx\n   status -- its own deliberate, synchronous business-logic decision not\n   to accept the request) -- in both cases nothing was ever accepted, so\n   leaving the passphrase behind would only trip the already-provisioned\n   guard on every subsequent (legitimate) retry. It is deliberately left\n   in place for every case that is instead genuinely ambiguous about\n   whether the primary accepted the request: no response was received at\n   all (`submission-connection-failed-ex`'s own message explains why this\n   is genuinely ambiguous -- an exception before a response arrives\n   cannot distinguish \"the primary never got the request\" from \"the\n   primary processed it but the response was lost\", and points the\n   operator at the primary's pending-request state rather than assuming a\n   retry is always safe); a non-202, non-4xx status such as 5xx (see\n   `submission-ambiguous-status-ex`'s own docstring for why this is\n   treated conservatively regardless of the primary's current\n   implementation, which lives in a separate repo); or the primary DID\n   return 202 but its response body was unusable (malformed JSON, missing\n   request-id): the primary has already stored the encrypted key, so\n   deleting the one local artifact that can decrypt it would orphan a\n   request the primary considers valid. Prints a warning to stderr if a\n   delete itself fails.\n\n   Invoked with zero arguments by `peadm::submit_ica_csr`:\n   `ica-passphrase-path`/`ica-ttl` resolve from `ca.conf` via `--config`\n   (injected by the packaged wrapper script, the same way\n   `resources/ext/cli/gem.erb` injects it for `puppetserver gem`), reusing\n   `intermediate-ca-service/resolve-ica-key-management-config` rather than\n   re-deriving those defaults. This compiler's own agent-identity settings\n   (hostcert/hostprivkey/certname/localcacert) resolve by shelling out to\n   `puppet config print --section agent ... --render-as json` -- there is\n   no config-file or CLI-flag source for these, and most of them are\n   computed Puppet defaults (e.g. `hostcert` defaults to\n   `$certdir/$certname.pem`) rather than literal `puppet.conf` entries, so\n   only Puppet's own settings resolution can be trusted to get them right.\n   `--section agent` is required, not cosmetic: unlike `Puppet[setting]`\n   (what `JRubyPuppet.getSetting` uses, and what a real `puppet agent` run\n   resolves through), `puppet config print`'s own resolution does not\n   cascade through Puppet's run-mode logic at all -- it reads exactly the\n   one named section, defaulting to `main` only, with no awareness that\n   this compiler's own agent identity is fundamentally an agent-context\n   concept. Without `--section agent`, any `[agent]`-only override in this\n   compiler's `puppet.conf` (a non-default `certname`, a relocated\n   `hostcert`, etc.) would be silently ignored in favor of `[main]`'s\n   value -- reached here via the `puppet` CLI rather than booting a JRuby\n   pool purely to read four settings, since this subcommand has no other\n   reason to need one -- unlike `cli/gem.clj`/`cli/irb.clj`, which need\n   JRuby to run `gem`/`irb` themselves. Uses\n   `galvotor.puppetserver.shell-utils/execute-command` (the convention\n   every other subprocess call site in this codebase already follows --\n   `dropsonde.clj`, `autosign.clj`) rather than bare `clojure.java.shell/sh`,\n   so a hung `puppet` process is forcibly terminated after\n   `agent-identity-timeout-ms` instead of blocking the invoking Bolt task\n   indefinitely. `localcacert` is the one resolved setting that isn't\n   required to be non-blank (see `resolve-agent-identity`): it feeds only\n   `trust-bundle-warning`'s advisory check, printed to\n   stderr (never stdout, which carries the machine-readable\n   `{\"request-id\": ...}` contract `peadm::submit_ica_csr` parses) rather\n   than failing provisioning."}));

		// RT.map builds a persistent map from alternating keys and values; here it has the single
		// :doc entry.
		nsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "doc"), "Trapperkeeper CLI subcommand (`puppetserver ica-provision`) that\n   provisions this compiler as an Intermediate CA: generates a fresh\n   RSA-4096 key pair, writes only the passphrase file to the local\n   filesystem (`ica-key-mgmt/write-encrypted-ica-key!` -- the encrypted\n   key itself is never written locally; it lives in the database, keyed\n   to the passphrase), builds and self-signs the ICA's own CSR and\n   initial empty CRL, and submits all three plus the encrypted key to the\n   primary over mTLS using this compiler's own Puppet agent certificate\n   (no ICA certificate exists yet to use instead). Submits only -- it\n   does not poll for approval and does not install a certificate; that is\n   peadm's `promote_compiler_to_ica` plan.\n\n   Refuses to run if this compiler already has a local passphrase file: a\n   re-run (e.g. a retried Bolt task) would otherwise silently overwrite the\n   passphrase for an already-approved ICA, permanently orphaning the\n   encrypted key already stored for it in the database. Re-provisioning\n   requires deliberately removing the old passphrase first. The\n   freshly-written passphrase is deleted before the error propagates for\n   any LOCAL failure (key generation, CSR/CRL construction, the passphrase\n   write itself) and for a CONFIRMED rejection from the primary (a 4xx\n   status -- its own deliberate, synchronous business-logic decision not\n   to accept the request) -- in both cases nothing was ever accepted, so\n   leaving the passphrase behind would only trip the already-provisioned\n   guard on every subsequent (legitimate) retry. It is deliberately left\n   in place for every case that is instead genuinely ambiguous about\n   whether the primary accepted the request: no response was received at\n   all (`submission-connection-failed-ex`'s own message explains why this\n   is genuinely ambiguous -- an exception before a response arrives\n   cannot distinguish \"the primary never got the request\" from \"the\n   primary processed it but the response was lost\", and points the\n   operator at the primary's pending-request state rather than assuming a\n   retry is always safe); a non-202, non-4xx status such as 5xx (see\n   `submission-ambiguous-status-ex`'s own docstring for why this is\n   treated conservatively regardless of the primary's current\n   implementation, which lives in a separate repo); or the primary DID\n   return 202 but its response body was unusable (malformed JSON, missing\n   request-id): the primary has already stored the encrypted key, so\n   deleting the one local artifact that can decrypt it would orphan a\n   request the primary considers valid. Prints a warning to stderr if a\n   delete itself fails.\n\n   Invoked with zero arguments by `peadm::submit_ica_csr`:\n   `ica-passphrase-path`/`ica-ttl` resolve from `ca.conf` via `--config`\n   (injected by the packaged wrapper script, the same way\n   `resources/ext/cli/gem.erb` injects it for `puppetserver gem`), reusing\n   `intermediate-ca-service/resolve-ica-key-management-config` rather than\n   re-deriving those defaults. This compiler's own agent-identity settings\n   (hostcert/hostprivkey/certname/localcacert) resolve by shelling out to\n   `puppet config print --section agent ... --render-as json` -- there is\n   no config-file or CLI-flag source for these, and most of them are\n   computed Puppet defaults (e.g. `hostcert` defaults to\n   `$certdir/$certname.pem`) rather than literal `puppet.conf` entries, so\n   only Puppet's own settings resolution can be trusted to get them right.\n   `--section agent` is required, not cosmetic: unlike `Puppet[setting]`\n   (what `JRubyPuppet.getSetting` uses, and what a real `puppet agent` run\n   resolves through), `puppet config print`'s own resolution does not\n   cascade through Puppet's run-mode logic at all -- it reads exactly the\n   one named section, defaulting to `main` only, with no awareness that\n   this compiler's own agent identity is fundamentally an agent-context\n   concept. Without `--section agent`, any `[agent]`-only override in this\n   compiler's `puppet.conf` (a non-default `certname`, a relocated\n   `hostcert`, etc.) would be silently ignored in favor of `[main]`'s\n   value -- reached here via the `puppet` CLI rather than booting a JRuby\n   pool purely to read four settings, since this subcommand has no other\n   reason to need one -- unlike `cli/gem.clj`/`cli/irb.clj`, which need\n   JRuby to run `gem`/`irb` themselves. Uses\n   `galvotor.puppetserver.shell-utils/execute-command` (the convention\n   every other subprocess call site in this codebase already follows --\n   `dropsonde.clj`, `autosign.clj`) rather than bare `clojure.java.shell/sh`,\n   so a hung `puppet` process is forcibly terminated after\n   `agent-identity-timeout-ms` instead of blocking the invoking Bolt task\n   indefinitely. `localcacert` is the one resolved setting that isn't\n   required to be non-blank (see `resolve-agent-identity`): it feeds only\n   `trust-bundle-warning`'s advisory check, printed to\n   stderr (never stdout, which carries the machine-readable\n   `{\"request-id\": ...}` contract `peadm::submit_ica_csr` parses) rather\n   than failing provisioning."});

		// No metadata is attached here, and equality would ignore it anyway.
		clojureCoreSymbol = (AFn)Symbol.intern(null, "clojure.core");
		// RT.var takes the hyphenated namespace name and var name, while the Java package and
		// class names use underscores for the same hyphens.
		puppetAgentBinVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "puppet-agent-bin");
		// :line, :column and :file record the source position shown by tools and error reports,
		// and :doc is the only descriptive entry. The absence of :private makes the var public.
		puppetAgentBinMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 94, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj", RT.keyword(null, "doc"), "Absolute path to the `puppet` executable, matching the sibling\n   `dropsonde` namespace's `puppet-agent-ruby` convention (an absolute\n   path under `/opt/galvotor/`, not a bare command name resolved via\n   `PATH`) -- the packaged `ica-provision.erb` wrapper does not itself set\n   `PATH`, and the Bolt task that invokes this subcommand\n   (`peadm::submit_ica_csr`) runs in a non-interactive shell where\n   `/opt/galvotor/bin` is frequently absent from it. `shell-utils/\n   validate-command!` also requires an absolute path, so this doubles as\n   satisfying that precondition."});

		agentIdentityTimeoutMsVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-timeout-ms");
		// Like the previous map, this one has no :arglists, because the var holds a number rather
		// than a function.
		agentIdentityTimeoutMsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 106, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj", RT.keyword(null, "doc"), "How long to wait for `puppet config print` before forcibly terminating\n   it (`shell-utils/execute-command`'s `:timeout-ms`) and failing loudly --\n   reading a handful of settings is normally near-instant, so this is\n   generous headroom, not a tuned budget."});

		// Assigning 30000L to an Object field autoboxes it into a java.lang.Long.
		agentIdentityTimeoutMs = 30000L;
		submissionTimeoutMsVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-timeout-ms");
		submissionTimeoutMsMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "line"), 113, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj", RT.keyword(null, "doc"), "How long to wait, both to connect and for the primary's response, before\n   giving up on the ICA CSR submission (`post-json-over-mtls!`'s\n   `:connect-timeout-milliseconds`/`:socket-timeout-milliseconds`) --\n   unlike `request-ica-renewal!`'s call to the same shared helper (a\n   scheduled background job), this one runs synchronously inside a\n   non-interactive, root-run Bolt task with the passphrase already\n   reserved on disk, so an unbounded call would hang that task\n   indefinitely. Matches `certificate-authority.autosign-command-timeout-ms`'s\n   own default (60 seconds) for consistency with this codebase's other\n   external-call timeout, though the two bound unrelated operations. A\n   timeout here is caught as an ambiguous pre-response failure (see\n   `submission-connection-failed-ex`), tagged `::keep-passphrase? true`:\n   because the primary may have committed the request before the response\n   was lost, the passphrase is retained for operator reconciliation rather\n   than deleted."});

		// Autoboxed the same way, to a Long holding 60000.
		submissionTimeoutMs = 60000L;
		unexpectedArgumentsExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "unexpected-arguments-ex");
		// :private Boolean.TRUE makes the var private. :arglists is a list of parameter vectors,
		// and Tuple.create builds one vector, here [args].
		unexpectedArgumentsExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "args"))})), RT.keyword(null, "line"), 131, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		missingCaConfKeyExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "missing-ca-conf-key-ex");
		missingCaConfKeyExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "k"))})), RT.keyword(null, "line"), 137, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		nonHttpsPrimaryUrlExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "non-https-primary-url-ex");
		nonHttpsPrimaryUrlExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"))})), RT.keyword(null, "line"), 143, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		resolvePrimaryConnectionConfigVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "resolve-primary-connection-config");
		resolvePrimaryConnectionConfigMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "config"))})), RT.keyword(null, "doc"), "Reads the primary's URL and this compiler's trust anchor for it from\n   `ca.conf`, reusing the exact same keys `IntermediateCAService`'s renewal\n   path already requires\n   (`certificate-authority.ica-renewal-primary-url`/\n   `ica-renewal-root-ca-cert-path`) rather than inventing\n   provisioning-specific ones -- both describe the same fact (how this\n   compiler reaches its primary), and `ca.conf` is templated identically\n   across every compiler by `puppet_enterprise::profile::certificate_authority`\n   regardless of ICA status, so the keys are present before promotion too.\n   Throws IllegalStateException, naming the missing key, if either is\n   absent OR blank -- there is no sensible default for either. Also throws\n   if `ica-renewal-primary-url` is not `https://`: `post-json-over-mtls!`\n   silently ignores its `:ssl-context` option on a non-https URL, which\n   would submit the CSR and the ICA's own encrypted private key in\n   cleartext with no mTLS at all rather than failing loudly.", RT.keyword(null, "line"), 149, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		agentIdentityLaunchFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-launch-failed-ex");
		agentIdentityLaunchFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "e"))})), RT.keyword(null, "doc"), "Deliberately does NOT attach `e` as this exception's cause: `cli/run`\n   only catches slingshot map throws, so anything else -- including this --\n   propagates all the way to `clojure.main`'s default top-level reporter,\n   which (verified empirically against this project's actual Clojure\n   version) prints a root cause's message INSTEAD of the wrapping\n   exception's own message whenever one is attached. `(.getMessage e)` is\n   already interpolated into the message text below, so no information is\n   lost by omitting the cause -- only the operator-facing context (which\n   step failed, what to do about it) would be, if it were attached and\n   then silently discarded at exactly the point an operator sees it.", RT.keyword(null, "line"), 177, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		agentIdentitySettingsFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-settings-failed-ex");
		agentIdentitySettingsFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "exit-code"), Symbol.intern(null, "stderr"))})), RT.keyword(null, "line"), 193, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		agentIdentityTimedOutExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-timed-out-ex");
		// Tuple.create() with no arguments yields an empty vector, so the recorded arglist is [],
		// marking a zero-argument function.
		agentIdentityTimedOutExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})), RT.keyword(null, "line"), 199, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		agentIdentityMalformedJsonExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-malformed-json-ex");
		agentIdentityMalformedJsonExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "stdout"), Symbol.intern(null, "e"))})), RT.keyword(null, "doc"), "See `agent-identity-launch-failed-ex`'s docstring: no cause is attached,\n   deliberately, so this exception's own message is what actually renders\n   at the top level rather than being silently discarded in favor of `e`'s.", RT.keyword(null, "line"), 205, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		agentIdentityKeyMissingExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "agent-identity-key-missing-ex");
		// A two-parameter vector [k stdout]; a var with several arities would have one vector per
		// arity in this list.
		agentIdentityKeyMissingExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "k"), Symbol.intern(null, "stdout"))})), RT.keyword(null, "line"), 214, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		resolveAgentIdentityVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "resolve-agent-identity");
		// No :private key, so this var is public, with arglist [].
		resolveAgentIdentityMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create()})), RT.keyword(null, "doc"), "Resolves this compiler's own hostcert/hostprivkey/certname/localcacert\n   by shelling out to `puppet config print --section agent ...\n   --render-as json` -- there is no config-file or CLI-flag source for\n   these (`peadm::submit_ica_csr` invokes this subcommand with zero\n   arguments), and most of them are computed Puppet defaults (e.g.\n   `hostcert` defaults to `$certdir/$certname.pem`) rather than literal\n   `puppet.conf` entries, so only Puppet's own settings resolution can be\n   trusted to get them right. `--section agent` is required: `puppet\n   config print` reads exactly the one named section (defaulting to\n   `main` only) with no run-mode cascading of its own, unlike\n   `Puppet[setting]`/a real `puppet agent` run, so omitting it would\n   silently ignore any `[agent]`-only override in this compiler's\n   `puppet.conf`. `--render-as json` is Puppet::Face's standard\n   machine-readable output mode.\n\n   `localcacert` is resolved but deliberately NOT validated below: it\n   feeds only `trust-bundle-warning`'s advisory check\n   (`ica-provision-run!` warns, never fails, on a bad trust bundle), so a\n   missing/blank `localcacert` must fall through to that check's own\n   \"bundle unreadable\" message rather than aborting provisioning here --\n   provisioning itself never reads this file.\n\n   Throws IllegalStateException in each of five distinct failure modes,\n   checked in this order and each naming enough context to actually debug\n   it: the `puppet` executable cannot be launched at all (missing binary,\n   permission denied -- including `shell-utils/execute-command`'s own\n   pre-flight `IllegalArgumentException` on a bad `puppet-agent-bin`,\n   deliberately wrapped rather than propagated as-is: unlike autosign.clj's\n   script-execution path, where wrapping a pre-flight config error into a\n   \"treating as not autosigned\" message would misrepresent a different\n   kind of failure, `agent-identity-launch-failed-ex`'s \"unable to run\"\n   framing is equally accurate here regardless of which of these two throws\n   it); it is forcibly terminated for exceeding\n   `agent-identity-timeout-ms` (`shell-utils/execute-command`'s\n   `:timed-out` is checked explicitly, and BEFORE the exit-code check\n   below, rather than folded into the non-zero-exit case, so this reads as\n   \"we killed it after Nms\" rather than an unexplained failure with empty\n   stderr); it exits non-zero (for any other reason); its stdout is not\n   valid JSON even on a zero exit (a stray warning ahead of the JSON,\n   truncated output); or the parsed JSON is missing one of the three\n   REQUIRED settings -- hostcert, hostprivkey, or certname (e.g. a future\n   Puppet version renaming one) -- a nil settings value must never\n   silently reach the crypto/submission code below, since an empty subject\n   DN or an unreadable cert path fails far less clearly deep inside that\n   chain. `localcacert` is exempt from this check by design; see above.", RT.keyword(null, "line"), 220, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		provisioningSanDnsNamesVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "provisioning-san-dns-names");
		provisioningSanDnsNamesMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "hostcert"))})), RT.keyword(null, "doc"), "The DNS names this compiler's initial ICA provisioning CSR requests as\n   its SubjectAltName (ticket 4.6, PE-46534): this compiler's own agent\n   certificate's CN plus whatever SubjectAltName entries it already\n   carries, deduplicated -- the same approach\n   `intermediate-ca-service/renewal-san-dns-names` takes for a renewal\n   CSR, but sourced from the agent certificate (`hostcert`) rather than an\n   existing ICA certificate, since no ICA certificate exists yet at\n   initial-provisioning time. The primary bounds what it will actually\n   issue against this same agent certificate (decisions.md Decision AA,\n   authenticated over the mTLS connection this submission already uses),\n   so requesting anything broader here would only be rejected, never\n   silently accepted.\n\n   `hostcert` is assumed already validated readable by\n   `ica-service/assert-readable-file!` before this is called -- that only\n   confirms the path is a readable regular file, not that its PEM content\n   is well-formed, so a corrupt or truncated hostcert is caught here\n   (matching `intermediate-ca-service/ica-cert-record->x509`'s own guard)\n   rather than surfacing as an opaque NullPointerException from the two\n   X509Certificate accessor calls below.", RT.keyword(null, "line"), 296, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		localMtlsContextInvalidExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "local-mtls-context-invalid-ex");
		// The four-parameter vector [hostcert hostprivkey root-ca-cert-path e].
		localMtlsContextInvalidExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "hostcert"), Symbol.intern(null, "hostprivkey"), Symbol.intern(null, "root-ca-cert-path"), Symbol.intern(null, "e"))})), RT.keyword(null, "doc"), "See `agent-identity-launch-failed-ex`'s docstring: no cause is attached.\n   Distinct from `submission-connection-failed-ex` on purpose: this fires\n   from building the mTLS context out of this compiler's OWN local files,\n   before any network attempt, so it is never ambiguous the way a genuine\n   connection failure is -- `assert-readable-file!` only checks these\n   paths are readable, not that their PEM content is well-formed, so a\n   corrupt/truncated hostcert, hostprivkey, or root-ca-cert-path surfaces\n   here rather than being misdirected as network trouble.", RT.keyword(null, "line"), 327, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionConnectionFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-connection-failed-ex");
		submissionConnectionFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"), Symbol.intern(null, "e"))})), RT.keyword(null, "doc"), "See `agent-identity-launch-failed-ex`'s docstring: no cause is attached,\n   deliberately, so this exception's own message is what actually renders\n   at the top level rather than being silently discarded in favor of `e`'s.\n\n   An `ex-info` tagged `::keep-passphrase? true`, unlike every other local\n   (pre-submission) failure in this namespace -- an exception here means\n   no response was received, which is genuinely ambiguous (the primary\n   may have never gotten the request, or may have received and committed\n   it before the connection dropped), unlike a local failure before this\n   point (key generation, CSR/CRL construction, the passphrase write\n   itself), where nothing was ever sent and deleting is unambiguously\n   correct. `ica-provision-run!`'s catch treats this tag as \"leave the\n   passphrase in place\", the same as a confirmed-202-but-unusable\n   response, precisely because auto-deleting here could orphan a request\n   the primary already accepted. A genuinely unreachable primary (the\n   common case) instead requires the operator to remove this passphrase\n   by hand once they've confirmed the primary never received this\n   request -- see this message's own guidance below.", RT.keyword(null, "line"), 341, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-failed-ex");
		submissionFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"), Symbol.intern(null, "status"), Symbol.intern(null, "body"))})), RT.keyword(null, "doc"), "A plain `IllegalStateException` -- unlike `submission-ambiguous-status-ex`\n   below, this is the CONFIRMED-rejection case: a 4xx status is the\n   primary's own deliberate, synchronous business-logic decision not to\n   accept the request (409 duplicate/active, 422 CSR/CRL validation\n   failure), returned before any doubt about the outcome exists.", RT.keyword(null, "line"), 366, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionAmbiguousStatusExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-ambiguous-status-ex");
		submissionAmbiguousStatusExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"), Symbol.intern(null, "status"), Symbol.intern(null, "body"))})), RT.keyword(null, "doc"), "An `ex-info` tagged `::keep-passphrase? true`, for any non-202 status\n   OUTSIDE the 4xx range (5xx, or anything else unexpected) -- unlike a\n   4xx, this is not a confirmed, deliberate rejection. This does NOT rest\n   on any specific claim about how the primary's own handler is\n   implemented today (e.g. whether it wraps its database insert in a\n   transaction that reliably rolls back before returning a 5xx) -- that\n   detail lives entirely in a separate repo (`pe-puppet-server-extensions`)\n   and could change without this client being updated to match. Treated\n   the same as `submission-connection-failed-ex` purely on the asymmetry\n   of harm: requiring the operator to confirm the primary's actual state\n   before a manual retry is a minor inconvenience; auto-deleting the one\n   local artifact that can decrypt an already-accepted request is not\n   recoverable.", RT.keyword(null, "line"), 377, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionResponseUnusableExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-response-unusable-ex");
		submissionResponseUnusableExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "msg"))})), RT.keyword(null, "doc"), "Both constructors below build an `ex-info` tagged `::keep-passphrase?\n   true` -- the same tag `submission-connection-failed-ex` uses, and for\n   the same reason: `ica-provision-run!`'s cleanup only ever deletes the\n   freshly-written passphrase when it is confident nothing is left for it\n   to decrypt (a local pre-submission failure, or a confirmed 4xx\n   rejection from `submission-failed-ex`). Here, the primary already has\n   the encrypted key on file (202 was returned), so deleting the\n   passphrase that decrypts it would orphan a request the primary\n   considers valid, not a request that failed. See the namespace\n   docstring. No cause is attached: `clojure.main`'s default top-level\n   reporter prints a root cause's message instead of this exception's own\n   whenever one is attached (see `agent-identity-launch-failed-ex`'s\n   docstring), and both callers below already interpolate the underlying\n   failure's message text into `msg` itself.", RT.keyword(null, "line"), 397, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionResponseMalformedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-response-malformed-ex");
		submissionResponseMalformedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"), Symbol.intern(null, "body"), Symbol.intern(null, "e"))})), RT.keyword(null, "line"), 415, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submissionRequestIdMissingExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submission-request-id-missing-ex");
		submissionRequestIdMissingExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "url"), Symbol.intern(null, "body"), Symbol.intern(null, "request-id"))})), RT.keyword(null, "line"), 421, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		submitIcaCsrBangVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "submit-ica-csr!");
		// Tuple.create has overloads for at most six elements, so this seven-parameter arglist is
		// built with RT.vector instead; both produce a persistent vector.
		submitIcaCsrBangMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{RT.vector(Symbol.intern(null, "primary-url"), Symbol.intern(null, "root-ca-cert-path"), Symbol.intern(null, "csr-pem"), Symbol.intern(null, "initial-crl-pem"), Symbol.intern(null, "encrypted-key-pem"), Symbol.intern(null, "hostcert"), Symbol.intern(null, "hostprivkey"))})), RT.keyword(null, "doc"), "POSTs the three-field ICA provisioning body to `primary-url`'s\n   `/puppet-ca/v1/intermediate-ca/csr` route,\n   authenticated via mTLS with this compiler's own Puppet agent certificate\n   (`hostcert`/`hostprivkey`) -- no ICA certificate exists yet to use\n   instead. `root-ca-cert-path` (from `ca.conf`, see\n   `resolve-primary-connection-config`) is the trust anchor for the\n   primary's own server certificate. `hostcert`/`hostprivkey` are passed as\n   plain path strings -- `post-json-over-mtls!`'s underlying\n   `pems->ssl-context` accepts anything `clojure.java.io/reader` accepts\n   and opens/closes its own readers, so wrapping them here first would\n   only add an extra, easily-mismanaged open handle.\n\n   Returns the `request-id` string on 202 Accepted. First builds the mTLS\n   context from `hostcert`/`hostprivkey`/`root-ca-cert-path` as its own,\n   separate step (see `local-mtls-context-invalid-ex`): `assert-readable-file!`\n   upstream only checks these paths are readable, not that their PEM\n   content is well-formed, so a corrupt/truncated file must fail with a\n   message naming that as a local problem rather than being caught by the\n   broader network try/catch below and misdirected as \"failed to reach\n   the primary.\" `post-json-over-mtls!` then re-derives an equivalent\n   context internally from the same paths -- a small amount of duplicated\n   PEM parsing, accepted here to keep that shared helper's signature\n   unchanged for `request-ica-renewal!`'s sake. If that internal\n   re-derivation itself throws a `GeneralSecurityException` (rare, since\n   the pre-check above already proved these same paths parse), the\n   network try/catch below routes it through the same\n   `local-mtls-context-invalid-ex` message rather than mislabeling it as a\n   connection failure.\n\n   Throws a plain IllegalStateException, naming enough context to debug\n   each case, for the one CONFIRMED-rejection failure mode:\n   `submission-failed-ex`, a 4xx status (naming the URL/status/body --\n   the primary's 409 duplicate request and 422 CSR/CRL validation failure\n   are both in this range). `ica-provision-run!` treats this as safe to\n   clean up after: a 4xx is the primary's own deliberate, synchronous\n   business-logic decision not to accept the request, made before any\n   doubt about the outcome exists.\n\n   Throws an `ex-info` tagged `::keep-passphrase? true` for every failure\n   mode that is instead genuinely AMBIGUOUS about whether the primary\n   accepted the request, so `ica-provision-run!` must NOT clean up after\n   it: `submission-connection-failed-ex`, a failure reaching the primary\n   at all (network/TLS failure) -- an exception here means no response\n   was received, not necessarily that the request itself never arrived (a\n   response-phase failure, e.g. a connection reset after the primary\n   already processed the request, looks identical from here;\n   `submission-connection-failed-ex`'s own message says so explicitly);\n   `submission-ambiguous-status-ex`, any non-202, non-4xx status (5xx, or\n   anything else unexpected) -- treated conservatively regardless of the\n   primary's own current implementation details, which live entirely in a\n   separate repo and could change (see `submission-ambiguous-status-ex`'s\n   own docstring); or `submission-response-unusable-ex`, the\n   primary DID return 202 but its response can't be used (body isn't\n   valid JSON, or `request-id` is missing, blank, or not a string):\n   the primary already has the\n   encrypted key on file in that case, so deleting the one local artifact\n   that can decrypt it would orphan a request the primary considers\n   valid.", RT.keyword(null, "line"), 427, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		// Only the var is interned here. Its metadata map is the first thing __init1 builds, so
		// both methods must have run before load pairs them.
		trustBundleUnreadableMessageVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "trust-bundle-unreadable-message");
	}

	/**
	 * Fills the remaining metadata maps and vars. Like __init0, it only interns vars and builds
	 * data, and it sets no roots.
	 */
	public static void __init1() {
		// Metadata for the var interned at the end of __init0: private, with one parameter,
		// localcacert-path.
		trustBundleUnreadableMessageMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "localcacert-path"))})), RT.keyword(null, "line"), 535, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		trustBundleNoCertsMessageVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "trust-bundle-no-certs-message");
		trustBundleNoCertsMessageMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "localcacert-path"))})), RT.keyword(null, "line"), 540, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		trustBundleNoSelfSignedRootMessageVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "trust-bundle-no-self-signed-root-message");
		trustBundleNoSelfSignedRootMessageMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "localcacert-path"))})), RT.keyword(null, "line"), 545, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		selfSignedVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "self-signed?");
		// The parameter symbol carries {:tag X509Certificate} metadata, a type hint recorded
		// inside :arglists. The tag is stored as an unqualified symbol.
		selfSignedMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "cert")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword(null, "tag"), Symbol.intern(null, "X509Certificate")})))})), RT.keyword(null, "doc"), "True if `cert`'s subject and issuer match AND its signature verifies\n   against its own public key -- subject/issuer equality alone only shows\n   the certificate is self-ISSUED, which a non-root leaf could satisfy by\n   coincidence (or forgery) without ever having been signed by the key it\n   claims to certify. Does not additionally check BasicConstraints\n   (CA:TRUE): this is an advisory diagnostic surfaced only via\n   `trust-bundle-warning`, never a provisioning precondition, and Puppet's\n   own SSL stack already enforces BasicConstraints wherever this bundle is\n   actually used for chain validation.", RT.keyword(null, "line"), 550, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		trustBundleWarningVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "trust-bundle-warning");
		// Public, since the map has no :private key; its one parameter is localcacert-path.
		trustBundleWarningMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "localcacert-path"))})), RT.keyword(null, "doc"), "Checks the local trust bundle at `localcacert-path` (Puppet's own\n   `localcacert` setting, as resolved by `resolve-agent-identity` -- may\n   be blank, since that function does not require it: this read-only\n   trust-bundle check is advisory, not a provisioning precondition) for\n   the three problems worth surfacing to an operator\n   before this compiler starts relying on it for chain validation: the\n   path is missing/blank/unreadable (folds in the blank-setting case --\n   there is nothing to check), the bundle parses to zero certificates, or\n   none of the parsed certificates is self-signed (`subject == issuer`,\n   the shape of a root cert). Returns a message string describing\n   whichever problem was found, in that check order, or nil if the bundle\n   looks fine.\n\n   NEVER throws -- this is a diagnostic, not a provisioning precondition,\n   so a bad trust bundle must never fail the subcommand. Uses\n   `ssl-utils/pem->certs` (all-or-nothing: one corrupt PEM block degrades\n   the whole bundle to \"no parseable certificates\", unlike a\n   block-by-block scan that would skip only the bad one) rather than\n   writing a second, independent PEM scanner -- for a diagnostic warning\n   either behavior is defensible, and `pem->certs` is already exercised\n   elsewhere in this codebase with no new parsing code to maintain here.", RT.keyword(null, "line"), 568, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		passphraseAlreadyExistsExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "passphrase-already-exists-ex");
		passphraseAlreadyExistsExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "passphrase-path"))})), RT.keyword(null, "line"), 607, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		reservePassphrasePathFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "reserve-passphrase-path-failed-ex");
		reservePassphrasePathFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "passphrase-path"), Symbol.intern(null, "e"))})), RT.keyword(null, "line"), 613, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		reservePassphrasePathBangVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "reserve-passphrase-path!");
		// Private one-parameter var; its :doc explains that the existence pre-check elsewhere
		// cannot stop two racing runs, which is why this step must be atomic.
		reservePassphrasePathBangMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "passphrase-path"))})), RT.keyword(null, "doc"), "Atomically creates an empty placeholder file at `passphrase-path`,\n   throwing `passphrase-already-exists-ex` if one already exists. The\n   `.exists` check in `ica-provision-run!` is only a fast, friendly\n   pre-check for the common case (this compiler is already provisioned);\n   it is not itself a safe concurrency guard, since two racing invocations\n   can both observe the path as absent and both proceed. `Files/createFile`\n   is atomic (backed by `O_CREAT|O_EXCL`), so only one of two racing\n   invocations can win it; the loser throws here, before generating any key\n   material, instead of both reaching `write-encrypted-ica-key!`'s\n   `REPLACE_EXISTING` move, where whichever finishes last would silently\n   clobber the other's passphrase after the primary has already accepted\n   one of the two submissions.\n\n   Created with explicit `rw-------` (0600) permissions\n   (`ks-file/restrictive-file-attribute`) rather than relying on the\n   packaged wrapper's umask: no content is exposed during the brief window\n   before `write-encrypted-ica-key!` replaces this placeholder, but the\n   permissions during that window should not depend on an external,\n   driftable setting.\n\n   Any other failure (missing parent directory, permission denied, disk\n   full) is wrapped in `reserve-passphrase-path-failed-ex` naming the path\n   -- matching every other local file-manipulation step in this namespace,\n   rather than letting a bare `IOException` surface with no link back to\n   what it was trying to do.", RT.keyword(null, "line"), 619, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		passphraseOwnershipFixupFailedExVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "passphrase-ownership-fixup-failed-ex");
		passphraseOwnershipFixupFailedExMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "path"), Symbol.intern(null, "e"))})), RT.keyword(null, "line"), 654, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		matchParentDirectoryOwnershipBangVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "match-parent-directory-ownership!");
		// Private one-parameter var taking path; its :doc gives the symlink reason for setting the
		// owner through setAttribute with no-follow links.
		matchParentDirectoryOwnershipBangMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "path"))})), RT.keyword(null, "doc"), "Chowns `path` (owner and POSIX group) to match its containing\n   directory. `puppetserver ica-provision` is invoked as root by peadm's\n   `submit_ica_csr` Bolt task (no privilege drop -- ICA promotion tasks\n   require root access), but `IntermediateCAService` reads the passphrase\n   back at startup as pe-puppetserver's own runtime user, not root (see\n   `assert-readable-file!`'s docstring). A root-owned, mode-0400 passphrase\n   file would therefore be unreadable to it. The containing directory is\n   already owned correctly -- it's part of this compiler's existing CA\n   directory structure, managed by Puppet before this subcommand ever runs\n   -- so match that ownership rather than hardcoding a service-user name\n   that may not exist under this name on every platform (mirrors\n   `certificate-authority/symlink-cadir`'s own owner/group-matching\n   pattern for the same reason). Wraps any failure in\n   `passphrase-ownership-fixup-failed-ex` -- every other local\n   file-manipulation step in this namespace has a purpose-built,\n   context-naming message; a bare JDK `IOException`/`SecurityException`\n   here would otherwise be the one exception with no link back to what it\n   was trying to do.\n\n   Sets owner via `Files/setAttribute` with `ks-file/nofollow-links`, not\n   `Files/setOwner` (which follows symlinks): this runs as root, targeting\n   a path inside a directory the lower-privileged pe-puppetserver user can\n   write to, so that user could otherwise replace the freshly-moved\n   passphrase with a symlink to an arbitrary file before this call and\n   have this root process chown that target instead.", RT.keyword(null, "line"), 660, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		secondsToNotAfterVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "seconds->not-after");
		// No :doc here; the arglist [ica-ttl-seconds] is the only description the var carries.
		secondsToNotAfterMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "ica-ttl-seconds"))})), RT.keyword(null, "line"), 697, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		deleteOrphanedPassphraseBangVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "delete-orphaned-passphrase!");
		// Private one-parameter var; its :doc gives stderr, not logging, as the only diagnostic
		// channel, so stdout keeps only the JSON result.
		deleteOrphanedPassphraseBangMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "passphrase-path"))})), RT.keyword(null, "doc"), "Deletes `passphrase-path` after a submission failure that means the\n   primary never accepted this request (see `ica-provision-run!`'s catch).\n   Prints a warning to stderr naming the path, rather than throwing, if\n   the delete itself fails -- a `SecurityException` or similar from\n   `.delete()` here must never mask the original failure this is cleaning\n   up after. Deliberately does NOT use `clojure.tools.logging`: this CLI\n   subcommand's classpath has no packaged logback config, so `log/warn`\n   falls through to logback's `BasicConfigurator` default, which targets\n   `System/out` -- landing squarely in the middle of the machine-readable\n   `{\"request-id\": ...}` stdout output `peadm::submit_ica_csr` parses as\n   JSON (verified empirically against this project's actual logback/\n   tools.logging versions). stderr is the only channel this namespace\n   ever writes diagnostics to; see `trust-bundle-warning`'s call site for\n   the same convention.\n\n   Calls `.delete()` directly rather than `clojure.java.io/delete-file`:\n   `delete-file`'s `silently` argument, when truthy, makes it return that\n   truthy value on failure too (`(or (.delete (file f)) silently ...)`),\n   so branching on its return value can never actually detect a failed\n   delete -- only the raw `File/.delete` boolean does.", RT.keyword(null, "line"), 701, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		icaProvisionRunBangVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "ica-provision-run!");
		// Two parameters, config and args; its :doc says a non-empty args is refused before
		// anything is generated.
		icaProvisionRunBangMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "config"), Symbol.intern(null, "args"))})), RT.keyword(null, "doc"), "The `run-fn` handed to `cli/run`: generates a fresh ICA key pair, writes\n   only the passphrase file to disk, builds and self-signs the ICA's CSR\n   and initial empty CRL, submits all three plus the encrypted key to the\n   primary over mTLS using this compiler's own agent certificate, and\n   prints `{\"request-id\": \"...\"}` on stdout. Does not poll for approval\n   and does not install a certificate -- that is peadm's\n   `promote_compiler_to_ica` plan's concern.\n\n   Refuses to run (throwing before generating anything) if `args` is\n   non-empty (see `unexpected-arguments-ex`: this subcommand takes no\n   arguments in production and silently ignoring an unsupported one would\n   be worse than failing loudly), if `ica-passphrase-path` already names\n   an existing file (a fast pre-check for the common case -- this\n   compiler already appears to be provisioned), or if the resolved\n   hostcert/hostprivkey/root-ca-cert-path don't name readable local files\n   (`ica-service/assert-readable-file!` -- so a bad local path fails\n   clearly here rather than surfacing as a misleading \"unable to reach\n   the primary\" error once inside `submit-ica-csr!`) -- see the namespace\n   docstring for these guards. Also checks the local trust bundle\n   (`trust-bundle-warning`) at this same point -- after resolving identity,\n   before any key material is generated -- so the warning (to stderr;\n   never stdout) still surfaces even if a later step fails.\n   This check never aborts the run; see `trust-bundle-warning`'s own\n   docstring.\n\n   Immediately before generating any key material, atomically reserves\n   `ica-passphrase-path` (`reserve-passphrase-path!`): the earlier\n   existence pre-check only catches the common case, not two racing\n   invocations of this subcommand against the same compiler, which could\n   otherwise both pass it and then clobber each other's passphrase via\n   `write-encrypted-ica-key!`'s own `REPLACE_EXISTING` move. The\n   reservation call itself is deliberately outside the cleanup try/catch\n   below: a process that loses the race must never delete the winner's\n   passphrase.\n\n   Once the encrypted key is written, chowns the passphrase file to match\n   its containing directory's owner/group (`match-parent-directory-ownership!`):\n   this subcommand runs as root (peadm's `submit_ica_csr` task does not\n   drop privileges), but `IntermediateCAService` reads the passphrase back\n   as pe-puppetserver's own runtime user, which could not read a root-owned\n   mode-0400 file.\n\n   If key generation, CSR/CRL construction, or submission fails in a way\n   that is unambiguous -- a local failure, or a confirmed 4xx rejection\n   from the primary (see `submission-failed-ex`) -- the freshly-written\n   passphrase is deleted (see `delete-orphaned-passphrase!`) before the\n   error propagates. It is left in place instead for every genuinely\n   ambiguous case: no response was received at all (see\n   `submission-connection-failed-ex`), a non-202, non-4xx status such as\n   5xx (see `submission-ambiguous-status-ex`), or the primary DID return\n   202 but its response was unusable (see\n   `submission-response-unusable-ex`) -- all tagged `::keep-passphrase?`\n   so this catch never has to guess.", RT.keyword(null, "line"), 733, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});

		mainVar = (Var)RT.var("galvotor.puppetserver.cli.ica-provision", "-main");
		// In an arglist, the & symbol marks a rest parameter, so [& args] collects zero or more
		// arguments into args.
		mainMeta = (AFn)RT.map(new Object[]{RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "args"))})), RT.keyword(null, "line"), 826, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/cli/ica_provision.clj"});
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it never throws ClassCastException, and the
		// original Throwable is thrown as it is. At the call site T is inferred as
		// RuntimeException, so load declares no checked exceptions, and the return type is never
		// actually produced.
		throw (T)thrown;
	}
}
