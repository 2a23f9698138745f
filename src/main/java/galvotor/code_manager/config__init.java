/*
 * Builds the Clojure namespace galvotor.code-manager.config when the class is loaded, defining
 * each of its Vars in turn. It first makes the namespace current and runs setup function objects,
 * then gives each Var its source metadata and binds its root value. The roots are schema.core
 * schemas for the user config, the runtime subset and the r10k config, one map of defaults, and
 * the namespace's functions. Order matters, because many schemas read other Vars' roots at the
 * moment they are built, so every referenced Var is bound above its first user. A static block
 * wraps the whole load in pushed namespace and class-loader bindings and pops them afterwards.
 */
package galvotor.code_manager;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Holds only static code. The static initializer runs load once, when the JVM initializes the
 * class, so merely loading this class defines every Var below.
 */
public class config__init{

/**
 * Runs the namespace body from top to bottom on the calling thread. It relies on the
 * current-namespace binding that the static block pushes: in-ns sets that binding, and setting a
 * thread binding that was never pushed throws. Calling load again rebinds every root listed here
 * to freshly built values.
 */
public static void load(){
	// A single try covers the whole body, so any Throwable, checked or not, leaves through rethrow
	// without being wrapped. The two statements that come first switch the current namespace with
	// in-ns and then invoke a setup function object, before any Var of this namespace is given a
	// value.
	try{
	((IFn)(RT.var("clojure.core","in-ns").getRawRoot())).invoke(((AFn)(Symbol.intern(null,"galvotor.code-manager.config"))));
	((IFn)(new config$loading__6814__auto____54458())).invoke();
	// The test compares two fixed symbols that differ, so it is always true. The function object
	// that follows therefore always runs through LockingTransaction.runInTransaction, which
	// executes it as an STM transaction and may run it more than once if a ref it touches changes
	// concurrently.
	if(!(((Symbol)(((AFn)(Symbol.intern(null,"galvotor.code-manager.config"))))).equals(((AFn)(Symbol.intern(null,"clojure.core"))))))
	{LockingTransaction.runInTransaction((Callable)(new config$fn__54681()));
	}
	// R10KLogLevelSchema is the first schema defined; ConfigSchema and RuntimeConfigSchema read
	// its root later for :r10k-log-level. Every definition in this method follows the same two
	// steps: set a metadata map with the source line, column and file, and sometimes a doc string,
	// then bind the root value.
	Var logLevelSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","R10KLogLevelSchema")));
	// setMeta replaces whatever metadata the Var had with this map, plus the Var's own name and
	// namespace entries. For that reason it runs before bindRoot, and nothing else in this method
	// attaches metadata to the Var.
	logLevelSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),16,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// schema.core/enum accepts a value only when it equals one of these eight strings, so matching
	// is exact and case-sensitive. For example, "warn", the value config-defaults gives
	// :r10k-log-level, passes, while "WARN" or the keyword :warn fails.
	logLevelSchemaVar.bindRoot(((IFn)(RT.var("schema.core","enum").getRawRoot())).invoke("fatal","error","warn","notice","info","debug","debug1","debug2"));
	// positive-int? gets its function object here, before PoolSize, TimeoutsSchema,
	// ClusteredSchedulerSchema and DatabaseSchema wrap it with schema.core/pred. Each of those
	// reads this root at the moment it is built.
	Var positiveIntVar = ((Var)(RT.var("galvotor.code-manager.config","positive-int?")));
	positiveIntVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),19,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// The root has to be bound at this point, above all its users. If a later schema read this Var
	// while it was still unbound, getRawRoot would return Clojure's unbound marker, pred would
	// wrap that marker, and validation would throw as soon as it called it.
	positiveIntVar.bindRoot(new config$positive_int_QMARK_());
	// natural? is set up the same way. It becomes the predicate for :shutdown, :sync and :wait in
	// TimeoutsSchema, for the three database timeout keys, and for :deploy-pool-cleanup-interval.
	Var naturalVar = ((Var)(RT.var("galvotor.code-manager.config","natural?")));
	naturalVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),22,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Bound before TimeoutsSchema, DatabaseSchema, ConfigSchema and RuntimeConfigSchema read its
	// root.
	naturalVar.bindRoot(new config$natural_QMARK_());
	// CMGitConfigSchema is reused as the :git value of Environments, Projects and ConfigSchema.
	// Because each of them takes the root value as it stands when they are built, it is defined
	// ahead of all three.
	Var cmGitConfigSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","CMGitConfigSchema")));
	// This metadata also carries a :doc entry, which tools such as clojure.repl/doc print. The
	// schema value bound below does not contain that text.
	cmGitConfigSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),25,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Schema for git configuration read from code manager config")))));
	// Every key in this map is optional. :provider may be a String or nil through
	// schema.core/maybe, and the other scalar keys must be Strings when present. :repositories is
	// a one-element vector schema, which schema.core reads as a sequence of any length whose items
	// must each match the inner map, and that inner map requires :remote. Both maps end with an
	// Any to Any pair, which lets keys of any kind through unchecked. For example, {:repositories
	// [{:remote "r" :extra 1}]} passes, but {:repositories [{}]} fails for lack of :remote.
	cmGitConfigSchemaVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"provider")))),((IFn)(RT.var("schema.core","maybe").getRawRoot())).invoke(RT.classForName("java.lang.String")),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"username")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"private-key")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"oauth-token")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"default-ref")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"repositories")))),Tuple.create(RT.map(((Keyword)(RT.keyword(null,"remote"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"private-key")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"oauth-token")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot())),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// R10KGitConfigSchema is the underscore-keyed twin of CMGitConfigSchema and is used for :git
	// in R10KConfig. A key added to only one of the pair is still let through by the other, but
	// only by its Any to Any entry and without any type check.
	Var r10kGitConfigSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","R10KGitConfigSchema")));
	r10kGitConfigSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),40,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Schema for git configuration written to r10k. Semantically identical to the\n   CMGitConfigSchema read from code manager config, but with keys that have a\n   '-' replaced with the same key but using a '_'")))));
	// Matches CMGitConfigSchema key for key, except that it uses :private_key, :oauth_token and
	// :default_ref, including inside :repositories. :provider, :username, :proxy and :remote
	// contain no hyphen, so they keep their names. Because extra keys are allowed, a hyphenated
	// :private-key that reaches this schema is not rejected; it is simply left unchecked.
	r10kGitConfigSchemaVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"provider")))),((IFn)(RT.var("schema.core","maybe").getRawRoot())).invoke(RT.classForName("java.lang.String")),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"username")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"private_key")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"oauth_token")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"default_ref")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"repositories")))),Tuple.create(RT.map(((Keyword)(RT.keyword(null,"remote"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"private_key")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"oauth_token")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot())),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// PurgeLevels is read by Environments, Projects, ConfigSchema and the :deploy map of
	// R10KConfig, so it must be bound before all of them.
	Var purgeLevelsVar = ((Var)(RT.var("galvotor.code-manager.config","PurgeLevels")));
	purgeLevelsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),57,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Wrapping the enum in a one-element vector makes the schema a sequence in which each item is
	// one of the three strings. schema.core checks each item, not how many there are or whether
	// they repeat, so an empty sequence or ["deployment" "deployment"] passes, while ["all"]
	// fails.
	purgeLevelsVar.bindRoot(Tuple.create(((IFn)(RT.var("schema.core","enum").getRawRoot())).invoke("deployment","environment","puppetfile")));
	// PurgeAllowlist is used for :purge-allowlist in Environments, Projects and ConfigSchema, and
	// for :purge_allowlist in R10KConfig.
	Var purgeAllowlistVar = ((Var)(RT.var("galvotor.code-manager.config","PurgeAllowlist")));
	purgeAllowlistVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),59,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// A sequence of Strings of any length. The default for :purge-allowlist in config-defaults is
	// an empty vector, which matches, and a single bare string in place of the sequence does not
	// match.
	purgeAllowlistVar.bindRoot(((AFn)(Tuple.create(RT.classForName("java.lang.String")))));
	// InvalidBranches is referenced by Environments, Projects, ConfigSchema and
	// RuntimeConfigSchema, each of which reads it when it is built.
	Var invalidBranchesVar = ((Var)(RT.var("galvotor.code-manager.config","InvalidBranches")));
	invalidBranchesVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),61,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Accepts exactly "error" or "correct"; config-defaults uses "error" for :invalid-branches.
	invalidBranchesVar.bindRoot(((IFn)(RT.var("schema.core","enum").getRawRoot())).invoke("error","correct"));
	// PoolSize is used for :deploy-pool-size and :download-pool-size, and R10KConfig also wraps it
	// in maybe for :pool_size.
	Var poolSizeVar = ((Var)(RT.var("galvotor.code-manager.config","PoolSize")));
	poolSizeVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),63,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// schema.core/pred wraps the function object that positive-int? holds right now, not the Var
	// itself. Rebinding positive-int? after this line would therefore leave PoolSize checking with
	// the old function. The same holds for every later pred over positive-int? or natural?.
	poolSizeVar.bindRoot(((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()));
	// CMSourcesSchema is reused as the :sources value of Environments and ConfigSchema; Projects
	// has no :sources key.
	Var cmSourcesSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","CMSourcesSchema")));
	cmSourcesSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),65,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Sources config schema read from code manager config")))));
	// The outer map is keyed by anything, and each value must be one source map, for example
	// {:main {:remote "r" :prefix true}}. Inside a source only :remote is required. :prefix uses
	// schema.core/cond-pre, which checks Boolean first and then String, so true and "p" pass while
	// 1 fails. :ignore-branch-prefixes is a sequence of Strings. Each source map also lets extra
	// keys through via its Any to Any entry. The outer map has a single key, so the keys given to
	// mapUniqueKeys are distinct.
	cmSourcesSchemaVar.bindRoot(RT.mapUniqueKeys(((Var)(RT.var("schema.core","Any"))).getRawRoot(),RT.map(((Keyword)(RT.keyword(null,"remote"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"prefix")))),((IFn)(RT.var("schema.core","cond-pre").getRawRoot())).invoke(RT.classForName("java.lang.Boolean"),RT.classForName("java.lang.String")),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"basedir")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"strip-component")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"ignore-branch-prefixes")))),((AFn)(Tuple.create(RT.classForName("java.lang.String")))),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"filter-command")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot())));
	// R10KSourcesSchema is the underscore-keyed twin of CMSourcesSchema and is used for :sources
	// in R10KConfig.
	Var r10kSourcesSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","R10KSourcesSchema")));
	r10kSourcesSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),75,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Sources config schama written to r10k. Semantically identical to the\n   CMSourcesSchema read from code manager config, but with keys that have a\n   '-' replaced with the same key but using a '_'")))));
	// Same structure as CMSourcesSchema, but with :strip_component, :ignore_branch_prefixes and
	// :filter_command. :remote, :prefix and :basedir contain no hyphen and keep their names.
	r10kSourcesSchemaVar.bindRoot(RT.mapUniqueKeys(((Var)(RT.var("schema.core","Any"))).getRawRoot(),RT.map(((Keyword)(RT.keyword(null,"remote"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"prefix")))),((IFn)(RT.var("schema.core","cond-pre").getRawRoot())).invoke(RT.classForName("java.lang.Boolean"),RT.classForName("java.lang.String")),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"basedir")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"strip_component")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"ignore_branch_prefixes")))),((AFn)(Tuple.create(RT.classForName("java.lang.String")))),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"filter_command")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot())));
	// CMForgeSchema is embedded in Environments, Projects and ConfigSchema, so it has to be bound
	// before all three.
	Var cmForgeSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","CMForgeSchema")));
	cmForgeSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),87,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Forge config schema read from code manager config")))));
	// :baseurl is the only required key and must be a String. :proxy and :authorization-token are
	// optional Strings, and :allow-puppetfile-override is an optional Boolean. The default :forge
	// map in config-defaults holds only :baseurl, which is enough to satisfy this schema.
	cmForgeSchemaVar.bindRoot(RT.map(RT.keyword(null,"baseurl"),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"authorization-token")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"allow-puppetfile-override")))),RT.classForName("java.lang.Boolean"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// R10KForgeSchema is used for :forge in R10KConfig and mirrors CMForgeSchema.
	Var r10kForgeSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","R10KForgeSchema")));
	r10kForgeSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),95,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Forge config schama written to r10k. Semantically identical to the\n   CMForgeSchema read from code manager config, but with keys that have a\n   '-' replaced with the same key but using a '_'")))));
	// Same as CMForgeSchema, with :authorization_token and :allow_puppetfile_override; :baseurl
	// and :proxy keep their names because they contain no hyphen.
	r10kForgeSchemaVar.bindRoot(RT.map(RT.keyword(null,"baseurl"),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"authorization_token")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"allow_puppetfile_override")))),RT.classForName("java.lang.Boolean"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// TimeoutsSchema is read by ConfigSchema and RuntimeConfigSchema for :timeouts.
	Var timeoutsSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","TimeoutsSchema")));
	timeoutsSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),105,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// All six keys are required, and extra keys are accepted. :fetch, :deploy and :hook go through
	// positive-int?, while :shutdown, :sync and :wait go through natural?. The defaults are fetch
	// 30, deploy 600, hook 30, shutdown 610, sync 60 and wait 700. Since no key here is optional,
	// a :timeouts map that names only :fetch fails this schema unless the other five are present
	// when it is validated.
	timeoutsSchemaVar.bindRoot(RT.map(((Keyword)(RT.keyword(null,"fetch"))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()),((Keyword)(RT.keyword(null,"deploy"))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()),RT.keyword(null,"hook"),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()),((Keyword)(RT.keyword(null,"shutdown"))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((Keyword)(RT.keyword(null,"sync"))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((Keyword)(RT.keyword(null,"wait"))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// ClusteredSchedulerSchema is used only for the optional :clustered-scheduler key of
	// ConfigSchema, and config-defaults has no entry for that key.
	Var clusteredSchedulerSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","ClusteredSchedulerSchema")));
	clusteredSchedulerSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),114,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Config for code-manager's durable Quartz scheduler (see services.clj's\n  `start`). Both keys are optional -- the clustered-scheduler library falls\n  back to its own defaults when they're absent -- but are validated here too,\n  so a bad value fails through detect-errors' usual 500-serving degradation\n  path rather than surfacing as a schema error from inside that library's own\n  ^:always-validate construction, deep in start.")))));
	// When present, :thread-count and :misfire-threshold must each satisfy positive-int?, and any
	// other key passes through the Any to Any entry.
	clusteredSchedulerSchemaVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"thread-count")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"misfire-threshold")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot()),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// HooksSchema is read by ConfigSchema and RuntimeConfigSchema for the optional :hooks key.
	Var hooksSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","HooksSchema")));
	hooksSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),125,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// :post-environment is a sequence of maps in which :url (a String) and :use-client-ssl (a
	// Boolean) are both optional. That inner map has no Any entry, so a hook entry with any other
	// key fails; {:url "u" :timeout 5} is rejected. The outer map does let extra keys through. The
	// default :hooks value maps :post-environment to an empty vector.
	hooksSchemaVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"post-environment")))),Tuple.create(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"url")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"use-client-ssl")))),RT.classForName("java.lang.Boolean"))),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot()));
	// Environments reads the roots of CMForgeSchema, InvalidBranches, PoolSize, PurgeLevels,
	// CMGitConfigSchema, CMSourcesSchema and PurgeAllowlist as it is built, so every one of them
	// is bound above this line.
	Var environmentsVar = ((Var)(RT.var("galvotor.code-manager.config","Environments")));
	environmentsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),130,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Only :environmentdir is required, and it must be a String. Every other key is optional and
	// reuses a shared schema, and unlisted keys pass through the Any to Any pair. The values are
	// the roots as they stand at this moment, so rebinding one of those Vars later does not change
	// this schema. The default :environments map holds only :environmentdir.
	environmentsVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"forge")))),((Var)(RT.var("galvotor.code-manager.config","CMForgeSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"environmentdir"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"invalid-branches")))),((Var)(RT.var("galvotor.code-manager.config","InvalidBranches"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"download-pool-size")))),((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-levels")))),((Var)(RT.var("galvotor.code-manager.config","PurgeLevels"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"git")))),((Var)(RT.var("galvotor.code-manager.config","CMGitConfigSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"sources")))),((Var)(RT.var("galvotor.code-manager.config","CMSourcesSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"git-provider")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-allowlist")))),((Var)(RT.var("galvotor.code-manager.config","PurgeAllowlist"))).getRawRoot()));
	// Projects follows the same pattern as Environments and is used for :projects in ConfigSchema
	// and RuntimeConfigSchema.
	Var projectsVar = ((Var)(RT.var("galvotor.code-manager.config","Projects")));
	projectsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),143,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Differs from Environments in that it requires :projectsdir instead of :environmentdir and
	// lists no :sources key. A :sources entry under :projects is therefore let through only as an
	// unchecked extra key.
	projectsVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"forge")))),((Var)(RT.var("galvotor.code-manager.config","CMForgeSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"invalid-branches")))),((Var)(RT.var("galvotor.code-manager.config","InvalidBranches"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"download-pool-size")))),((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-levels")))),((Var)(RT.var("galvotor.code-manager.config","PurgeLevels"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"git")))),((Var)(RT.var("galvotor.code-manager.config","CMGitConfigSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"projectsdir"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"git-provider")))),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-allowlist")))),((Var)(RT.var("galvotor.code-manager.config","PurgeAllowlist"))).getRawRoot()));
	// DatabaseSchema is the value of the required :database key in ConfigSchema, and
	// config-defaults gives no default for it.
	Var databaseSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","DatabaseSchema")));
	databaseSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),155,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Connection settings for code-manager's Postgres database.\n\n  Puppet renders these into /etc/galvotor/puppetserver/conf.d/\n  code-manager-database.conf via puppet_enterprise::trapperkeeper::\n  database_settings, which is also where the key names come from. Everything\n  except :subname and :user has a usable default: :subprotocol and the pool\n  tuning in database/default-db-spec and database/default-hikari-options, the\n  migration credentials in jdbc-util (they fall back to :user and :password),\n  and the rest in HikariCP.")))));
	// Only :user and :subname are required, both Strings. The three timeout keys use natural?,
	// :maximum-pool-size uses positive-int?, and the credential keys must be Strings, so a
	// password given as a number fails validation. Unlisted connection settings pass through the
	// Any to Any pair unchecked.
	databaseSchemaVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"migration-user")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"subprotocol")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"password")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"migration-password")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"migration-wait-timeout-ms")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"connection-check-timeout")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"connection-timeout")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),RT.keyword(null,"user"),RT.classForName("java.lang.String"),RT.keyword(null,"subname"),RT.classForName("java.lang.String"),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"maximum-pool-size")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","positive-int?"))).getRawRoot())));
	// ConfigSchema is the widest schema here and is bound only after every schema it embeds.
	Var configSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","ConfigSchema")));
	configSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),182,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Fourteen keys are required: :authenticate-webhook, :deploy-pool-size, :deploy-ttl, :git,
	// :r10k-trace, :download-pool-size, :cachedir, :git-provider, :datadir, :r10k-bin, :database,
	// :r10k-log-level, :file-sync and :forge. Of these, :cachedir and :database have no entry in
	// config-defaults. :file-sync is a closed map that needs both :repo-id and :projects-repo-id
	// as Strings and rejects any other key. Unlisted top-level keys pass through the Any to Any
	// pair.
	configSchemaVar.bindRoot(RT.map(((Keyword)(RT.keyword(null,"authenticate-webhook"))),RT.classForName("java.lang.Boolean"),((Keyword)(RT.keyword(null,"deploy-pool-size"))),((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot(),((Keyword)(RT.keyword(null,"deploy-ttl"))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"invalid-branches")))),((Var)(RT.var("galvotor.code-manager.config","InvalidBranches"))).getRawRoot(),((Keyword)(RT.keyword(null,"git"))),((Var)(RT.var("galvotor.code-manager.config","CMGitConfigSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"r10k-trace"))),RT.classForName("java.lang.Boolean"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"timeouts")))),((Var)(RT.var("galvotor.code-manager.config","TimeoutsSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"private-key")))),RT.classForName("java.lang.String"),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"clustered-scheduler")))),((Var)(RT.var("galvotor.code-manager.config","ClusteredSchedulerSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"download-pool-size"))),((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-levels")))),((Var)(RT.var("galvotor.code-manager.config","PurgeLevels"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"hooks")))),((Var)(RT.var("galvotor.code-manager.config","HooksSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"environments")))),((Var)(RT.var("galvotor.code-manager.config","Environments"))).getRawRoot(),((Keyword)(RT.keyword(null,"cachedir"))),RT.classForName("java.lang.String"),((Keyword)(RT.keyword(null,"git-provider"))),RT.classForName("java.lang.String"),((Keyword)(RT.keyword(null,"datadir"))),RT.classForName("java.lang.String"),((Keyword)(RT.keyword(null,"r10k-bin"))),RT.classForName("java.lang.String"),((Keyword)(RT.keyword(null,"database"))),((Var)(RT.var("galvotor.code-manager.config","DatabaseSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"projects")))),((Var)(RT.var("galvotor.code-manager.config","Projects"))).getRawRoot(),((Keyword)(RT.keyword(null,"r10k-log-level"))),((Var)(RT.var("galvotor.code-manager.config","R10KLogLevelSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"deploy-pool-cleanup-interval")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"sources")))),((Var)(RT.var("galvotor.code-manager.config","CMSourcesSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"file-sync"))),((AFn)(RT.map(RT.keyword(null,"repo-id"),RT.classForName("java.lang.String"),RT.keyword(null,"projects-repo-id"),RT.classForName("java.lang.String")))),((Keyword)(RT.keyword(null,"forge"))),((Var)(RT.var("galvotor.code-manager.config","CMForgeSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"full-deploy")))),((Var)(RT.var("schema.core","Bool"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"base-route")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((Var)(RT.var("schema.core","Any"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"purge-allowlist")))),((Var)(RT.var("galvotor.code-manager.config","PurgeAllowlist"))).getRawRoot()));
	// runtime-config-keys is a plain vector of keywords, not a schema.
	Var runtimeConfigKeysVar = ((Var)(RT.var("galvotor.code-manager.config","runtime-config-keys")));
	runtimeConfigKeysVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),214,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj",RT.keyword(null,"doc"),
	"Subset of config keys used to `build-runtime-cfg` (see below)")))));
	// Sixteen keywords in alphabetical order. Each of them is also a key of RuntimeConfigSchema,
	// which adds :base-route and :ssl-context on top of these.
	runtimeConfigKeysVar.bindRoot(((AFn)(RT.vector(((Keyword)(RT.keyword(null,"authenticate-webhook"))),RT.keyword(null,"datadir"),RT.keyword(null,"deploy-pool-cleanup-interval"),RT.keyword(null,"deploy-pool-size"),RT.keyword(null,"deploy-ttl"),((Keyword)(RT.keyword(null,"environmentdir"))),RT.keyword(null,"environments"),((Keyword)(RT.keyword(null,"file-sync"))),((Keyword)(RT.keyword(null,"full-deploy"))),RT.keyword(null,"hooks"),((Keyword)(RT.keyword(null,"invalid-branches"))),RT.keyword(null,"projects"),((Keyword)(RT.keyword(null,"r10k-bin"))),((Keyword)(RT.keyword(null,"r10k-log-level"))),((Keyword)(RT.keyword(null,"r10k-trace"))),((Keyword)(RT.keyword(null,"timeouts")))))));
	// RuntimeConfigSchema reads Projects, PoolSize, InvalidBranches, TimeoutsSchema,
	// R10KLogLevelSchema, Environments and HooksSchema, all of which are bound above.
	Var runtimeConfigSchemaVar = ((Var)(RT.var("galvotor.code-manager.config","RuntimeConfigSchema")));
	runtimeConfigSchemaVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),236,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// This map is closed: it has no Any entry, so any key other than the eighteen listed fails.
	// For example, :cachedir, which ConfigSchema allows, is rejected here as a disallowed key.
	// :projects, :deploy-pool-size, :base-route, :environments and :ssl-context are required.
	// :ssl-context may be nil through maybe, but the key itself must be present.
	runtimeConfigSchemaVar.bindRoot(RT.map(((Keyword)(RT.keyword(null,"projects"))),((Var)(RT.var("galvotor.code-manager.config","Projects"))).getRawRoot(),((Keyword)(RT.keyword(null,"deploy-pool-size"))),((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"r10k-bin")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"r10k-trace")))),((Var)(RT.var("schema.core","Bool"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"datadir")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"invalid-branches")))),((Var)(RT.var("galvotor.code-manager.config","InvalidBranches"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"timeouts")))),((Var)(RT.var("galvotor.code-manager.config","TimeoutsSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"r10k-log-level")))),((Var)(RT.var("galvotor.code-manager.config","R10KLogLevelSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"base-route"))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((Keyword)(RT.keyword(null,"environments"))),((Var)(RT.var("galvotor.code-manager.config","Environments"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"file-sync")))),((AFn)(RT.map(RT.keyword(null,"repo-id"),RT.classForName("java.lang.String"),RT.keyword(null,"projects-repo-id"),RT.classForName("java.lang.String")))),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"hooks")))),((Var)(RT.var("galvotor.code-manager.config","HooksSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"ssl-context"))),((IFn)(RT.var("schema.core","maybe").getRawRoot())).invoke(RT.classForName("javax.net.ssl.SSLContext")),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"deploy-ttl")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"deploy-pool-cleanup-interval")))),((IFn)(RT.var("schema.core","pred").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","natural?"))).getRawRoot()),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"authenticate-webhook")))),((Var)(RT.var("schema.core","Bool"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"environmentdir")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"full-deploy")))),((Var)(RT.var("schema.core","Bool"))).getRawRoot()));
	// config-defaults is a plain value map rather than a schema, and it names no other Var.
	Var configDefaultsVar = ((Var)(RT.var("galvotor.code-manager.config","config-defaults")));
	configDefaultsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),257,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// Twenty entries, all with distinct keys, passed to mapUniqueKeys. :timeouts holds all six
	// keys that TimeoutsSchema requires. :git is an empty map, which CMGitConfigSchema accepts
	// because all of its keys are optional. :purge-levels lists all three levels, and
	// :invalid-branches "error" and :r10k-log-level "warn" are both within their enums. :cachedir,
	// :database, :proxy and :sources have no default.
	configDefaultsVar.bindRoot(RT.mapUniqueKeys(((Keyword)(RT.keyword(null,"projects"))),RT.map(RT.keyword(null,"projectsdir"),"/etc/galvotor/puppetserver/projects"),((Keyword)(RT.keyword(null,"authenticate-webhook"))),Boolean.TRUE,((Keyword)(RT.keyword(null,"deploy-pool-size"))),Long.valueOf(2),((Keyword)(RT.keyword(null,"deploy-ttl"))),"1h",((Keyword)(RT.keyword(null,"git"))),PersistentArrayMap.EMPTY,((Keyword)(RT.keyword(null,"hooks"))),RT.mapUniqueKeys(((Keyword)(RT.keyword(null,"post-environment"))),PersistentVector.EMPTY),((Keyword)(RT.keyword(null,"r10k-trace"))),Boolean.FALSE,((Keyword)(RT.keyword(null,"purge-allowlist"))),PersistentVector.EMPTY,((Keyword)(RT.keyword(null,"environments"))),RT.map(RT.keyword(null,"environmentdir"),"/etc/galvotor/code/environments"),((Keyword)(RT.keyword(null,"download-pool-size"))),Long.valueOf(4),((Keyword)(RT.keyword(null,"git-provider"))),"rugged",((Keyword)(RT.keyword(null,"datadir"))),"/opt/galvotor/server/data/code-manager/",((Keyword)(RT.keyword(null,"r10k-bin"))),"/opt/galvotor/bin/r10k",((Keyword)(RT.keyword(null,"r10k-log-level"))),"warn",((Keyword)(RT.keyword(null,"timeouts"))),RT.map(((Keyword)(RT.keyword(null,"fetch"))),Long.valueOf(30),((Keyword)(RT.keyword(null,"deploy"))),Long.valueOf(600),((Keyword)(RT.keyword(null,"hook"))),Long.valueOf(30),((Keyword)(RT.keyword(null,"shutdown"))),Long.valueOf(610),((Keyword)(RT.keyword(null,"sync"))),Long.valueOf(60),((Keyword)(RT.keyword(null,"wait"))),Long.valueOf(700)),((Keyword)(RT.keyword(null,"invalid-branches"))),"error",((Keyword)(RT.keyword(null,"file-sync"))),RT.map(RT.keyword(null,"repo-id"),"puppet-code",RT.keyword(null,"projects-repo-id"),"projects"),((Keyword)(RT.keyword(null,"forge"))),RT.map(RT.keyword(null,"baseurl"),"https://forgeapi.galvotor.com"),((Keyword)(RT.keyword(null,"purge-levels"))),Tuple.create("deployment","environment","puppetfile"),((Keyword)(RT.keyword(null,"deploy-pool-cleanup-interval"))),Long.valueOf(10)));
	((IFn)(new config$fn__54694())).invoke();
	// ensure-dir is the first function Var defined after the schemas and defaults; its body lives
	// in its own class.
	Var ensureDirVar = ((Var)(RT.var("galvotor.code-manager.config","ensure-dir")));
	// :arglists holds a list of argument vectors, here a single vector whose first element
	// destructures :datadir from a map and whose second is dir-name. It describes the call shape
	// for tools and has no effect on how the function is invoked.
	ensureDirVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"datadir"))),Symbol.intern(null,"dir-name"))})),((Keyword)(RT.keyword(null,"line"))),307,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// The root is a fresh instance of the function class; callers reach it through this Var.
	ensureDirVar.bindRoot(new config$ensure_dir());
	((IFn)(new config$fn__54732())).invoke();
	((IFn)(new config$fn__54758())).invoke();
	((IFn)(new config$fn__54781())).invoke();
	// add-source-config takes three positional arguments in the order basedir, invalid-branches,
	// sources.
	Var addSourceConfigVar = ((Var)(RT.var("galvotor.code-manager.config","add-source-config")));
	addSourceConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"basedir"),Symbol.intern(null,"invalid-branches"),Symbol.intern(null,"sources"))})),
	RT.keyword(null,"doc"),"adds basedir and invalid_branches to every map in source",((Keyword)(RT.keyword(null,"line"))),357,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),
	"galvotor/code_manager/config.clj")))));
	// Bound like ensure-dir: metadata first, then a new function instance as the root.
	addSourceConfigVar.bindRoot(new config$add_source_config());
	// R10KConfig reads R10KSourcesSchema, R10KForgeSchema, R10KGitConfigSchema, PurgeLevels,
	// PurgeAllowlist and PoolSize, all of which are bound above.
	Var r10kConfigVar = ((Var)(RT.var("galvotor.code-manager.config","R10KConfig")));
	r10kConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"line"),362,RT.keyword(null,"column"),1,RT.keyword(null,"file"),"galvotor/code_manager/config.clj")))));
	// This map is closed, so any top-level key not listed fails, such as a hyphenated
	// :private-key. :git, :deploy and :pool_size are required. :pool_size may be nil through maybe
	// but must be present. :deploy is itself a closed map that needs all three of :purge_levels,
	// :purge_allowlist and :exclude_spec. :sources, :cachedir, :forge and :proxy are optional and
	// use the underscore-keyed schemas.
	r10kConfigVar.bindRoot(RT.map(((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"sources")))),((Var)(RT.var("galvotor.code-manager.config","R10KSourcesSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"cachedir")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"forge")))),((Var)(RT.var("galvotor.code-manager.config","R10KForgeSchema"))).getRawRoot(),((IFn)(RT.var("schema.core","optional-key").getRawRoot())).invoke(((Keyword)(RT.keyword(null,"proxy")))),((Var)(RT.var("schema.core","Str"))).getRawRoot(),((Keyword)(RT.keyword(null,"git"))),((Var)(RT.var("galvotor.code-manager.config","R10KGitConfigSchema"))).getRawRoot(),((Keyword)(RT.keyword(null,"deploy"))),RT.mapUniqueKeys(((Keyword)(RT.keyword(null,"purge_levels"))),((Var)(RT.var("galvotor.code-manager.config","PurgeLevels"))).getRawRoot(),((Keyword)(RT.keyword(null,"purge_allowlist"))),((Var)(RT.var("galvotor.code-manager.config","PurgeAllowlist"))).getRawRoot(),((Keyword)(RT.keyword(null,"exclude_spec"))),((Var)(RT.var("schema.core","Bool"))).getRawRoot()),((Keyword)(RT.keyword(null,"pool_size"))),((IFn)(RT.var("schema.core","maybe").getRawRoot())).invoke(((Var)(RT.var("galvotor.code-manager.config","PoolSize"))).getRawRoot())));
	((IFn)(new config$fn__54810())).invoke();
	// merge-r10k-shared-config takes config first and r10k-global-config second.
	Var mergeR10kSharedConfigVar = ((Var)(RT.var("galvotor.code-manager.config","merge-r10k-shared-config")));
	mergeR10kSharedConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"config"),Symbol.intern(null,"r10k-global-config"))})),RT.keyword(null,"doc"),
	"Given an environments/projects r10k config, merge any undefined keys from the top level\n  to use them as defaults.",((Keyword)(RT.keyword(null,"line"))),386,RT.keyword(null,"column"),1,
	((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// The root is set only after the setup call that follows R10KConfig has run.
	mergeR10kSharedConfigVar.bindRoot(new config$merge_r10k_shared_config());
	((IFn)(new config$fn__54835())).invoke();
	// build-r10k-proj-config takes one map. Its arglists show :projects destructured out of it
	// while the whole map stays available as conf.
	Var buildR10kProjConfigVar = ((Var)(RT.var("galvotor.code-manager.config","build-r10k-proj-config")));
	buildR10kProjConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null,"keys"),Tuple.create(Symbol.intern(null,"projects")),RT.keyword(null,"as"),Symbol.intern(null,"conf")))})),
	((Keyword)(RT.keyword(null,"line"))),407,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// Bound after merge-r10k-shared-config and the setup call that follows it.
	buildR10kProjConfigVar.bindRoot(new config$build_r10k_proj_config());
	((IFn)(new config$fn__54865())).invoke();
	((IFn)(new config$fn__54896())).invoke();
	// munge-user-config takes a single config argument.
	Var mungeUserConfigVar = ((Var)(RT.var("galvotor.code-manager.config","munge-user-config")));
	mungeUserConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"config"))})),RT.keyword(null,"doc"),
	"Ensure user set configuration is valid before merging it with the defaults.",((Keyword)(RT.keyword(null,"line"))),436,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),
	"galvotor/code_manager/config.clj")))));
	// Bound after two further setup calls have run.
	mungeUserConfigVar.bindRoot(new config$munge_user_config());
	// build-config also takes a single config argument and is defined right after
	// munge-user-config.
	Var buildConfigVar = ((Var)(RT.var("galvotor.code-manager.config","build-config")));
	buildConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"config"))})),
	((Keyword)(RT.keyword(null,"line"))),449,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// Bound here, after munge-user-config and before redact-secrets and detect-errors.
	buildConfigVar.bindRoot(new config$build_config());
	// redact-secrets takes msg first and config second.
	Var redactSecretsVar = ((Var)(RT.var("galvotor.code-manager.config","redact-secrets")));
	redactSecretsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"msg"),Symbol.intern(null,"config"))})),
	RT.keyword(null,"doc"),"Replace database credential values wherever they appear in `msg`.\n\n  Schema validation reports the offending value verbatim, and detect-errors'\n  result is both logged and handed to unauthenticated callers as the :details\n  of a 500 (see services/add-invalid-config-app). A credential with the wrong\n  type -- an all-digit HOCON password parses as a Long, not a String -- would\n  otherwise be echoed in full. Redacting the message rather than the config\n  keeps validation itself exact: a mistyped password is still an error, it just\n  isn't quoted back.",((Keyword)(RT.keyword(null,"line"))),456,RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),
	"galvotor/code_manager/config.clj")))));
	// Bound before detect-errors.
	redactSecretsVar.bindRoot(new config$redact_secrets());
	// detect-errors takes a single config argument and is defined directly after redact-secrets.
	Var detectErrorsVar = ((Var)(RT.var("galvotor.code-manager.config","detect-errors")));
	detectErrorsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"config"))})),((Keyword)(RT.keyword(null,"line"))),474,RT.keyword(null,"column"),1,
	((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// Bound after redact-secrets and before write-r10k-config.
	detectErrorsVar.bindRoot(new config$detect_errors());
	// write-r10k-config takes path first and r10k-opts second.
	Var writeR10kConfigVar = ((Var)(RT.var("galvotor.code-manager.config","write-r10k-config")));
	writeR10kConfigVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"path"),Symbol.intern(null,"r10k-opts"))})),RT.keyword(null,"doc"),
	"Generates an r10k configuration file based on the code-manager configuration\n  and write it to the code-manager data directory.",((Keyword)(RT.keyword(null,"line"))),487,
	RT.keyword(null,"column"),1,((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// Three setup calls run after this binding, before get-repo-ids is defined.
	writeR10kConfigVar.bindRoot(new config$write_r10k_config());
	((IFn)(new config$fn__54933())).invoke();
	((IFn)(new config$fn__54958())).invoke();
	((IFn)(new config$fn__54983())).invoke();
	// get-repo-ids takes a single config argument and is the last Var this method defines.
	Var getRepoIdsVar = ((Var)(RT.var("galvotor.code-manager.config","get-repo-ids")));
	getRepoIdsVar.setMeta((IPersistentMap)(((AFn)(RT.map(RT.keyword(null,"arglists"),PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null,"config"))})),((Keyword)(RT.keyword(null,"line"))),523,RT.keyword(null,"column"),1,
	((Keyword)(RT.keyword(null,"file"))),"galvotor/code_manager/config.clj")))));
	// After this binding the try block ends, and the namespace is fully loaded.
	getRepoIdsVar.bindRoot(new config$get_repo_ids());
	}
	catch(Throwable undeclared)
	{throw rethrow(undeclared);
	}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T{
	// Casting to the type parameter T is unchecked, so the cast does nothing at run time and the
	// original throwable propagates as it is, checked or not. The RuntimeException return type
	// only lets the caller write throw rethrow(...), so the call reads as a throw; the method
	// itself never returns.
	throw (T)thrown;
	}

	/**
	 * The JVM runs this once per class loader, when the class is first initialized.
	 * pushNSandLoader pushes thread bindings for the current namespace and the class loader used
	 * to find the other classes of this namespace, and load needs both.
	 */
	static
	{clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.config__init").getClassLoader());
	// The finally pops the pushed bindings even when load throws, so the calling thread's
	// namespace and loader bindings are restored either way.
	try
	{load();
	}
	finally
	{Var.popThreadBindings();
	}
	}
	}
