/*
 * Loads the Clojure namespace galvotor.code-manager.deploy-row into the runtime when this class is
 * initialized. The static block fills every constant through __init0, pushes thread bindings for
 * the namespace and class loader, runs load, and always pops those bindings afterwards. load
 * switches to the namespace, replaces its metadata with the doc map, and registers it. It then
 * gives each var its metadata and binds its root, either to a map or to a new function object. The
 * vars are payload-columns, ->jsonb, jsonb->, ->pg-text-array, pg-array->set, ->timestamp,
 * timestamp-> and the two record converters.
 */
package galvotor.code_manager;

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
 * Holds only static state: Var and AFn constants that __init0 fills before load reads any of them.
 */
public class deploy_row__init {
/**
 * The clojure.core/in-ns var, whose root function load calls to make the deploy-row namespace
 * current.
 */
public static Var const__0 ;
/**
 * The namespace symbol, carrying the doc map as metadata; load also casts it to Symbol to find the
 * Namespace object.
 */
public static AFn const__1 ;
/**
 * The same doc map with nothing around it, so the found Namespace's metadata can be reset to
 * exactly this map.
 */
public static AFn const__3 ;
/**
 * Compared against the namespace symbol in load to decide whether the loaded registration step
 * runs.
 */
public static AFn const__4 ;
public static Var const__5 ;
/**
 * Metadata for payload-columns: source location plus its doc; this map has no arglists because the
 * var holds a map, not a function.
 */
public static AFn const__11 ;
/**
 * The value bound to payload-columns: three record keys, each mapped to its underscore column
 * keyword, e.g. :deploy-output to :deploy_output.
 */
public static AFn const__18 ;
public static Var const__19 ;
public static AFn const__23 ;
/**
 * Each remaining Var/AFn pair follows the same pattern: the var, then the metadata map (arglists,
 * doc, line, column, file) that load attaches before binding its root.
 */
public static Var const__24 ;
public static AFn const__27 ;
public static Var const__28 ;
public static AFn const__31 ;
public static Var const__32 ;
public static AFn const__35 ;
public static Var const__36 ;
public static AFn const__39 ;
public static Var const__40 ;
public static AFn const__43 ;
public static Var const__44 ;
public static AFn const__47 ;
public static Var const__48 ;
public static AFn const__51 ;

/**
 * Runs once, on first initialization of this class; __init0 must come first because load
 * dereferences every constant it sets.
 */
static 
{
 __init0();
 // Pushes thread bindings that include the current namespace and a loader taken from this class,
 // so in-ns inside load rebinds a thread-local value rather than a global.
 clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.code_manager.deploy_row__init").getClassLoader());
 try
 {
  load();
 }
 finally
 {
  // In finally so the pushed bindings are popped even when load throws, leaving the thread's
  // bindings as they were.
  Var.popThreadBindings();
 }
}

/**
 * Builds every constant without calling any namespace function; RT.var looks up the var by
 * namespace and name, interning it when absent.
 */
public static void __init0(){
 const__0 = ((Var)(RT.var("clojure.core", "in-ns")));
 // withMeta returns a new symbol with the doc map attached; the interned symbol itself is left
 // unchanged.
 const__1 = ((AFn)(((IObj)(Symbol.intern((String)null, "galvotor.code-manager.deploy-row")))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "doc"), "Converts between a `deploys` row and a deploy record.\n\n  Kept out of deploy-store.clj so the representation mapping -- jsonb,\n  timestamptz, text[], keyword-versus-text -- is reviewable and testable\n  without reading any SQL or opening a connection. Nothing here touches a\n  database; every value it produces is ready to hand to clojure.java.jdbc as a\n  parameter, and every value it consumes is what the driver hands back.\n\n  Arrays are rendered as a text[] *literal* rather than a java.sql.Array\n  because building a real array needs a live Connection, which would drag a\n  connection into what is otherwise pure. The statements that consume it cast\n  with ?::text[]."
)))));
 const__3 = ((AFn)(RT.map(RT.keyword((String)null, "doc"), "Converts between a `deploys` row and a deploy record.\n\n  Kept out of deploy-store.clj so the representation mapping -- jsonb,\n  timestamptz, text[], keyword-versus-text -- is reviewable and testable\n  without reading any SQL or opening a connection. Nothing here touches a\n  database; every value it produces is ready to hand to clojure.java.jdbc as a\n  parameter, and every value it consumes is what the driver hands back.\n\n  Arrays are rendered as a text[] *literal* rather than a java.sql.Array\n  because building a real array needs a live Connection, which would drag a\n  connection into what is otherwise pure. The statements that consume it cast\n  with ?::text[]."
)));
 // A symbol with no namespace part, so equality with the namespace symbol compares names only.
 const__4 = ((AFn)(Symbol.intern((String)null, "clojure.core")));
 const__5 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "payload-columns")));
 const__11 = ((AFn)(RT.map(RT.keyword((String)null, "line"), Integer.valueOf(19), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj", RT.keyword((String)null, "doc"), "The record keys record-result! may set, and the columns they land in.\n  Constrained to three because a jsonb column exists for each; see\n  deploys/ResultData.")));
 const__18 = ((AFn)(RT.map(RT.keyword((String)null, "deploy-output"), RT.keyword((String)null, "deploy_output"), RT.keyword((String)null, "deploy-data"), RT.keyword((String)null, "deploy_data"), RT.keyword((String)null, "file-sync"), RT.keyword((String)null, "file_sync"))));
 const__19 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "->jsonb")));
 // One argument, v, and no type hints.
 const__23 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern((String)null, "v")) })), RT.keyword((String)null, "doc"), "Render `v` for a ?::jsonb parameter.", RT.keyword((String)null, "line"), Integer.valueOf(27), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__24 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "jsonb->")));
 const__27 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern((String)null, "v")) })), RT.keyword((String)null, "doc"), "Parse a jsonb column value, keywordizing keys. The driver hands back a\n  PGobject, so this stringifies before parsing.", RT.keyword((String)null, "line"), Integer.valueOf(32), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__28 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "->pg-text-array")));
 // Takes a single collection argument, strs.
 const__31 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern((String)null, "strs")) })), RT.keyword((String)null, "doc"), "Render `strs` as a Postgres text[] literal for a ?::text[] parameter.\n\n  Every element is quoted and its backslashes and quotes escaped: client\n  identifiers are certnames today, but an unquoted literal would make the\n  array delimiter part of the value's syntax.", RT.keyword((String)null, "line"), Integer.valueOf(39), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__32 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "pg-array->set")));
 // The argument a carries an Array type hint in its arglist metadata.
 const__35 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(((IObj)(Symbol.intern((String)null, "a"))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Array")))))) })), RT.keyword((String)null, "doc"), "The set of strings in a text[] column value, or #{} when the column is null.", RT.keyword((String)null, "line"), Integer.valueOf(51), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__36 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "->timestamp")));
 // The arglist vector is tagged java.sql.Timestamp as the return type, and its one argument i is
 // tagged Instant.
 const__39 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { ((IObj)(Tuple.create(((IObj)(Symbol.intern((String)null, "i"))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Instant")))))))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "java.sql.Timestamp"))))) })), RT.keyword((String)null, "doc"), "An Instant as a JDBC timestamptz parameter.", RT.keyword((String)null, "line"), Integer.valueOf(56), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__40 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "timestamp->")));
 // The reverse of ->timestamp: argument tagged Timestamp, return tagged java.time.Instant.
 const__43 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { ((IObj)(Tuple.create(((IObj)(Symbol.intern((String)null, "t"))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Timestamp")))))))).withMeta(((IPersistentMap)(RT.map(RT.keyword((String)null, "tag"), Symbol.intern((String)null, "java.time.Instant"))))) })), RT.keyword((String)null, "doc"), "A timestamptz column value as an Instant.", RT.keyword((String)null, "line"), Integer.valueOf(61), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__44 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "row->deploy")));
 // Takes one argument, row.
 const__47 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern((String)null, "row")) })), RT.keyword((String)null, "doc"), "The deploy record for a `deploys` row, or nil for no row.\n\n  Payload and project columns are added only when non-null, because\n  DeploySchema declares them optional -- assoc'ing nil would produce a record\n  with a key whose value fails validation.", RT.keyword((String)null, "line"), Integer.valueOf(66), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
 const__48 = ((Var)(RT.var("galvotor.code-manager.deploy-row", "deploy->insert-row")));
 const__51 = ((AFn)(RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { Tuple.create(Symbol.intern((String)null, "deploy")) })), RT.keyword((String)null, "doc"), "Column values for inserting `deploy`.\n\n  Payload columns are omitted: a deploy is only ever inserted while :queued,\n  and record-result! is what populates them.", RT.keyword((String)null, "line"), Integer.valueOf(90), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "galvotor/code_manager/deploy_row.clj")));
}

/**
 * Steps run in order: switch namespace, reset its metadata, run the loading function, register,
 * then define vars; each var is defined only after the namespace is current.
 */
public static void load()
    {
     // Any Throwable, checked ones included, leaves through rethrow$ unchanged instead of being
     // wrapped.
     try
     {
      ((IFn)const__0 .getRawRoot()).invoke(const__1);
      ((AReference)Namespace.find((Symbol)const__1)).resetMeta((IPersistentMap)const__3);
      ((IFn)new deploy_row$loading__6814__auto____56224()).invoke();
      // Every namespace other than clojure.core registers itself as loaded
      if (!((Symbol)const__1).equals(const__4))
      {
       // LockingTransaction runs the callable inside an STM transaction, which is what Clojure
       // requires for changing a ref and may retry the callable on conflict.
       LockingTransaction.runInTransaction((Callable)new deploy_row$fn__56226());
      }
      // setMeta replaces the var's whole metadata map, so the doc, arglists and location come only
      // from const__11.
      deploy_row__init.const__5.setMeta((IPersistentMap)const__11);
      ((Var)(deploy_row__init.const__5)).bindRoot((const__18));
      deploy_row__init.const__19.setMeta((IPersistentMap)const__23);
      ((Var)(deploy_row__init.const__19)).bindRoot((new deploy_row$__GT_jsonb()));
      deploy_row__init.const__24.setMeta((IPersistentMap)const__27);
      ((Var)(deploy_row__init.const__24)).bindRoot((new deploy_row$jsonb__GT_()));
      deploy_row__init.const__28.setMeta((IPersistentMap)const__31);
      ((Var)(deploy_row__init.const__28)).bindRoot((new deploy_row$__GT_pg_text_array()));
      deploy_row__init.const__32.setMeta((IPersistentMap)const__35);
      ((Var)(deploy_row__init.const__32)).bindRoot((new deploy_row$pg_array__GT_set()));
      deploy_row__init.const__36.setMeta((IPersistentMap)const__39);
      ((Var)(deploy_row__init.const__36)).bindRoot((new deploy_row$__GT_timestamp()));
      deploy_row__init.const__40.setMeta((IPersistentMap)const__43);
      ((Var)(deploy_row__init.const__40)).bindRoot((new deploy_row$timestamp__GT_()));
      deploy_row__init.const__44.setMeta((IPersistentMap)const__47);
      ((Var)(deploy_row__init.const__44)).bindRoot((new deploy_row$row__GT_deploy()));
      deploy_row__init.const__48.setMeta((IPersistentMap)const__51);
      ((Var)(deploy_row__init.const__48)).bindRoot((new deploy_row$deploy__GT_insert_row()));
     }
     catch (Throwable undeclared$)
     {
      // Written as throw so the compiler treats the path as ending, although rethrow$ never
      // returns normally.
      throw rethrow$(undeclared$);
     }
    }

// Rethrows any throwable unchecked, without wrapping it
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
     // T is erased, so this cast is not checked at runtime; throws T lets a checked exception pass
     // with no declaration on load.
     throw (T) thrown;
    }
}
