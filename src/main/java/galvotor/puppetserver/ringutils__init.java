/*
 * Loads the galvotor.puppetserver.ringutils Clojure namespace into the running runtime. Static
 * fields cache Vars, keywords, symbols, Long limits, string sets and metadata maps, and load()
 * turns them into defined vars. Class initialization first assigns every field through __init0,
 * __init1 and __init2, then pushes thread bindings that include *ns*, runs load(), and pops those
 * bindings in a finally block. load() switches into the namespace, then for each var attaches its
 * metadata and binds its root to a schema map, a function object, a number or a set, top to
 * bottom. Any throwable from that work leaves load() unchanged through rethrow.
 */
package galvotor.puppetserver;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Has only static members, and the whole namespace is defined once, when the JVM initializes this
 * class. If that initialization throws, the class stays unusable for the rest of the JVM's life,
 * and later uses of it fail with NoClassDefFoundError instead of retrying the load.
 */
public class ringutils__init
{
/**
 * Root of clojure.core/in-ns, fetched with getRawRoot and called first in load() with the
 * namespace symbol. in-ns creates the namespace if it does not exist yet and sets *ns* to it.
 * Setting *ns* only works while *ns* has a thread binding, which the static initializer pushes
 * before calling load(); called without that binding, the set would throw and nothing below it
 * would be defined.
 */
public static Var inNs;
/**
 * Symbol naming this namespace. load() hands it to in-ns and also compares it with const__1; the
 * two symbols differ, so that comparison always fails and the transaction branch in load() always
 * runs.
 */
public static AFn const__0;
/**
 * Symbol clojure.core, read only by the comparison in load().
 */
public static AFn const__1;
/**
 * Var whose root becomes a schema map, not a function. Both keys are wrapped in optional-key, so
 * an empty map validates. When present, :authorization-required must satisfy Bool, and
 * :client-whitelist must be a sequence whose every element, if there are any, satisfies Str, since
 * schema.core reads a one-element vector as a sequence of that one schema. The map names no other
 * keys and has no catch-all key, so a settings map with any extra key fails validation.
 */
public static Var WhitelistSettings;
/**
 * Metadata for WhitelistSettings carrying only location keys; with no :private entry the var stays
 * public, as RingRequest and RingResponse do.
 */
public static AFn const__2;
/**
 * schema.core/optional-key, fetched afresh with getRawRoot at each use inside load(). It marks a
 * map-schema key as allowed to be absent, and it is how every optional key in this class is
 * declared, including all seven keys of the metrics-callbacks schema at the end.
 */
public static Var optional_key;
public static Keyword const__3;
/**
 * schema.core/Bool. This and the other schema.core vars held here (Str, Int, Keyword, Any, maybe,
 * pred) are dereferenced inside load(), so the schema maps capture the values those vars held at
 * that moment; rebinding one of them later leaves maps already built unchanged.
 */
public static Var Bool;
public static Keyword const__4;
public static Var Str;
/**
 * Var whose root becomes a request schema. :uri is required and must be a string, :ssl-client-cert
 * may be absent or present as nil or an X509Certificate, and a schema.core/Keyword key admits
 * every other keyword key with any value, so extra request entries pass. A map lacking :uri fails
 * even if it is otherwise complete, and a non-keyword key such as a string also fails, because
 * only keyword keys are admitted by the catch-all.
 */
public static Var RingRequest;
public static AFn const__5;
/**
 * :uri, the only plain keyword key in the request schema besides the catch-all, which is what
 * makes it required.
 */
public static Keyword const__6;
/**
 * :ssl-client-cert, wrapped in optional-key so that a request without it passes; wrapping its
 * value schema in maybe further lets the key be present with nil.
 */
public static Keyword const__7;
public static Var maybe;
/**
 * The X509Certificate Class object from RT.classForName, typed Object. schema.core treats a Class
 * as an instance check, so an instance of any subclass passes as well; combined with maybe, nil
 * passes too.
 */
public static Object const__8;
/**
 * Named Keyword, like the imported clojure.lang.Keyword class. Java resolves the simple name to
 * this field in an expression such as Keyword.getRawRoot(), and to the class in casts and field
 * declarations such as (Keyword)(RT.keyword(...)), so renaming either side changes which one each
 * use refers to.
 */
public static Var Keyword;
public static Var Any;
/**
 * Var whose root becomes a response schema: :status must satisfy Int, :headers must be a map from
 * strings to any values, and :body and any further keyword keys accept any value. :body is a plain
 * keyword key and therefore required, so a response map without it fails, although a :body of nil
 * passes because Any accepts nil. A header map with a keyword key fails, since header keys must be
 * strings.
 */
public static Var RingResponse;
public static AFn const__9;
public static Keyword const__10;
public static Var Int;
public static Keyword const__11;
public static Keyword const__12;
/**
 * Public var, bound in load() to a function object created there; its single arglist is [uri
 * certificate].
 */
public static Var log_access_denied;
public static AFn const__13;
/**
 * Field for client-on-whitelist?, whose single arglist is [settings certificate]; public like
 * log_access_denied.
 */
public static Var client_on_whitelist_QMARK_;
public static AFn const__14;
/**
 * Public var taking [handler name], like wrap_with_puppet_version_header below, which takes
 * [handler version]; each root is one function object created in load() and shared by every caller
 * of the var.
 */
public static Var wrap_with_certname_as_compiler;
public static AFn const__15;
public static Var wrap_with_puppet_version_header;
public static AFn const__16;
/**
 * This var and every var after it up to require_pinned_agents_route_QMARK_, except
 * check_and_record_pin_downgrade_BANG_, carry :private true in their metadata. A plain symbol
 * reference to one of them from another namespace is rejected, so other namespaces can reach them
 * only through the Var object itself, for example with #'name.
 */
public static Var request_query_params;
public static AFn const__17;
/**
 * Takes one argument, query-string, as request_query_params does; both work on the raw query
 * string, per their arglists, rather than on a map of parsed parameters.
 */
public static Var raw_query_param_key_counts;
public static AFn const__18;
/**
 * Takes [raw-key-counts decoded-value param-name]; the first parameter is named for the map
 * raw_query_param_key_counts returns per its doc metadata, from decoded key to occurrence count.
 */
public static Var ambiguous_query_param_QMARK_;
public static AFn const__19;
/**
 * Takes [status body]; its metadata has an arglist but, alone among the private function vars
 * here, no :doc entry.
 */
public static Var plain_text_response;
public static AFn const__20;
/**
 * Takes [uri param-name]; schema_validation_error_response below takes a pair of ready-made
 * messages, [trs-msg tru-msg], instead of building a message from a parameter name.
 */
public static Var unparseable_param_response;
public static AFn const__21;
public static Var schema_validation_error_response;
public static AFn const__22;
/**
 * Takes five arguments, [status kind code-id current-code-id environment]; torn_response further
 * down takes only the last three of these.
 */
public static Var refusal_response;
public static AFn const__23;
/**
 * First of four private limit vars bound straight to Long values rather than to functions; each
 * value is assigned in __init0 beside its metadata, where the numbers are worked through.
 */
public static Var log_value_max_breadth;
public static AFn const__24;
public static Object const__25;
public static Var log_value_max_depth;
public static AFn const__26;
public static Object const__27;
public static Var log_value_max_leaf_length;
public static AFn const__28;
public static Object const__29;
public static Var log_value_max_total_chars;
public static AFn const__30;
public static Object const__31;
public static Var safe_subs;
public static AFn const__32;
public static Var truncate_if_oversized;
public static AFn const__33;
public static Var arbitrary_precision_number_QMARK_;
public static AFn const__34;
/**
 * Bound to a bit count, 4096, not a character count; where const__36 is assigned, that count is
 * turned into decimal digits.
 */
public static Var log_value_max_safe_bit_length;
public static AFn const__35;
public static Object const__36;
/**
 * Its arglist vector carries :tag long, which Clojure reads as a return-type hint of long;
 * collection_punctuation_chars below carries the same hint.
 */
public static Var arbitrary_precision_number_bit_length;
public static AFn const__37;
public static Var collection_punctuation_chars;
public static AFn const__38;
public static Var fixed_width_scalar_QMARK_;
public static AFn const__39;
public static Var bound_value_for_log;
public static AFn const__40;
public static Var bound_value_for_log_walks_QMARK_;
public static AFn const__41;
public static Var safe_to_render_standalone_QMARK_;
public static AFn const__42;
/**
 * Takes one value; its doc metadata ties its length and depth cutoffs to the same limits
 * bound_value_for_log uses, the Long values 25 and 5 assigned in __init0, so changing one of those
 * two numbers changes both walks.
 */
public static Var safe_pr_str_for_log;
public static AFn const__43;
/**
 * Takes four arguments: current-code-id-fn, environment, code-id and purpose.
 */
public static Var safe_current_code_id;
public static AFn const__44;
/**
 * Bound to a string set rather than a function. This and the other sets of route or mount names
 * test membership by exact, case-sensitive string equality, so a differently cased segment is not
 * a member; for each of them the Var field is followed by a metadata field and then the field
 * holding the set itself.
 */
public static Var versioned_mount_names;
public static AFn const__45;
public static AFn const__46;
/**
 * Set of three route segments, each also a member of the pinned-echo and require-pinned sets
 * below; those sets are built as separate literals, so editing this one leaves them unchanged.
 */
public static Var mount_route_segment_names;
public static AFn const__47;
public static AFn const__48;
public static Var decode_uri_remainder;
public static AFn const__49;
/**
 * This var, mount_name_from_uri, versionless_mount_QMARK_, v3_route_segment and every var below
 * whose name ends in route_QMARK_ take [master-mount uri], except mutable_serving_route_QMARK_,
 * which takes [master-mount request-method uri]; only that one needs the request method.
 */
public static Var v3_uri_remainder;
public static AFn const__50;
public static Var mount_name_from_uri;
public static AFn const__51;
public static Var versionless_mount_QMARK_;
public static AFn const__52;
public static Var v3_route_segment;
public static AFn const__53;
/**
 * Set of four route segments; the require-pinned set below contains all four plus catalog and
 * node.
 */
public static Var pinned_echo_route_segment_names;
public static AFn const__54;
public static AFn const__55;
public static Var pinned_echo_eligible_route_QMARK_;
public static AFn const__56;
/**
 * Set of two segments, file_metadata and file_metadatas, a subset of the pinned-echo set above.
 */
public static Var file_metadatas_route_segment_names;
public static AFn const__57;
public static AFn const__58;
public static Var file_metadatas_route_QMARK_;
public static AFn const__59;
public static Var call_handler_echoing_code_id;
public static AFn const__60;
/**
 * Set of file_bucket_file and static_file_content; static_file_content is also a member of the
 * pinned-echo and require-pinned sets, so one route can sit in several of these sets at once and
 * each set answers a different question about it.
 */
public static Var immutable_serving_route_segment_names;
public static AFn const__61;
public static AFn const__62;
/**
 * Set of facts and report; per its doc metadata the exemption it grants applies only to PUT
 * requests, which is why mutable_serving_route_QMARK_ takes a request method as well as the URI.
 */
public static Var non_code_serving_write_route_segment_names;
public static AFn const__63;
public static AFn const__64;
public static Var mutable_serving_route_QMARK_;
public static AFn const__65;
/**
 * Set of two HTTP status codes, 200 and 304, stored as Long values, the type Clojure reads integer
 * literals as.
 */
public static Var content_asserting_statuses;
public static AFn const__66;
public static AFn const__67;
/**
 * Its value lives in const__68 and its metadata in const__69, the reverse of the usual numbering;
 * both are assigned in __init2, before load() reads either of them.
 */
public static Var torn_response_retry_after_seconds;
public static AFn const__69;
public static Object const__68;
/**
 * Takes [code-id current-code-id environment], without the status and kind that refusal_response
 * takes.
 */
public static Var torn_response;
public static AFn const__70;
/**
 * Takes [response code-id environment]; the _BANG_ in the field name spells the ! in
 * close-discarded-response-body!.
 */
public static Var close_discarded_response_body_BANG_;
public static AFn const__71;
/**
 * load() only sets metadata for this var: const__72 carries :declared true, and no root is bound
 * anywhere in load(), so the Var exists and can be referred to by the definitions after it while
 * its value remains unbound at that point.
 */
public static Var check_and_record_pin_downgrade_BANG_;
public static AFn const__72;
/**
 * Set of two keywords, :current and :available, built once in __init2 and bound as this var's
 * root.
 */
public static Var code_version_pass_through_outcomes;
public static AFn const__73;
public static AFn const__74;
/**
 * Takes six arguments, [serve-fn current-code-id-fresh-fn mutable? code-id environment
 * increment-pin-downgraded!]; its last parameter shares its name with the
 * :increment-pin-downgraded! key of the callbacks schema below.
 */
public static Var resolve_serve_verify;
public static AFn const__75;
public static Var require_pinned_agents_route_segment_names;
public static AFn const__76;
public static AFn const__77;
public static Var require_pinned_agents_route_QMARK_;
public static AFn const__78;
/**
 * Public var whose root becomes a map schema with exactly seven optional keys, each requiring a
 * value that satisfies (pred fn?). An empty map validates; a map with any key outside those seven
 * fails; and a key bound to something callable that is not a function, such as a keyword, a map or
 * a var, fails too.
 */
public static Var CodeVersionMetricsCallbacks;
public static AFn const__79;
/**
 * These seven keyword fields, markHandshakeKey through incrementUnsupportedKey, are the keys of
 * that schema; a near miss such as :increment-pinned-request!, singular, is not among them and
 * fails validation rather than being ignored.
 */
public static Keyword markHandshakeKey;
/**
 * schema.core/pred, called seven times in load(), once per key, each time with the same fn?
 * predicate; pred wraps a plain predicate so that schema.core can check values with it and report
 * failures.
 */
public static Var predVar;
/**
 * clojure.core/fn?, true only for objects implementing clojure.lang.Fn, such as those made by fn
 * or defn. Vars, maps, keywords and sets are callable yet fail it, so each callback must be given
 * as a function value, not as a var that holds one.
 */
public static Var fnPredVar;
public static Keyword incrementPinnedRequestsKey;
public static Keyword incrementPinHonoredKey;
public static Keyword incrementPinDowngradedKey;
public static Keyword incrementNotYetKey;
public static Keyword incrementGoneKey;
public static Keyword incrementUnsupportedKey;

static {
	// The three init methods only assign fields, and they must all finish before load() runs:
	// load() dereferences those fields, so a field still null would throw NullPointerException
	// partway through defining the namespace, leaving some vars bound and others not.
	__init0();
	__init1();
	__init2();
	// Pushes thread bindings that include *ns*, handing over this class's own loader, obtained by
	// looking the class up by its name; in-ns inside load() needs that *ns* binding in order to
	// set *ns* at all.
	clojure.lang.Compiler.pushNSandLoader(RT.classForName("galvotor.puppetserver.ringutils__init").getClassLoader());
	try {
		// Runs every var definition. A throwable from it propagates out of the static initializer,
		// where the JVM wraps any exception that is not an Error in ExceptionInInitializerError.
		load();
	}
	finally {
		// Pops the bindings pushed above even when load() throws, so the thread initializing this
		// class gets its previous *ns* back instead of being left inside this namespace.
		Var.popThreadBindings();
	}
}

/**
 * Defines the namespace in one pass and needs *ns* to be thread-bound. Each var's metadata is set
 * before its root is bound, and vars are bound top to bottom, so a step that reads an earlier
 * var's root sees what was bound just above it. Anonymous function objects are created and invoked
 * between definitions: two after client_on_whitelist_QMARK_, one after
 * require_pinned_agents_route_QMARK_, and three at the end, so each sees only the roots bound
 * before it. Calling load() again would rebind every root to new objects.
 */
public static void load() {try{
((IFn)(inNs.getRawRoot())).invoke(const__0);
((IFn)(new ringutils$loading__6814__auto____17207())).invoke();
// Guards the transaction on this namespace not being clojure.core; const__0 and const__1 are
// distinct symbols, so the test is always true here and the transaction always runs.
if(!((Symbol) const__0).equals(const__1))
{
	// Runs its Callable inside a Clojure STM transaction, so any refs it changes are updated
	// atomically and its body may be retried on conflict; it runs after in-ns and the loading
	// step, and before the first var is defined.
	LockingTransaction.runInTransaction((Callable)(new ringutils$fn__20362()));
}
((Var)(WhitelistSettings)).setMeta((IPersistentMap)(const__2));
((Var)(WhitelistSettings)).bindRoot(RT.map(((IFn)(optional_key.getRawRoot())).invoke(const__3), Bool.getRawRoot(), ((IFn)(optional_key.getRawRoot())).invoke(const__4), Tuple.create(Str.getRawRoot())));
((Var)(RingRequest)).setMeta((IPersistentMap)(const__5));
((Var)(RingRequest)).bindRoot(RT.map(const__6, Str.getRawRoot(), ((IFn)(optional_key.getRawRoot())).invoke(const__7), ((IFn)(maybe.getRawRoot())).invoke(const__8), Keyword.getRawRoot(), Any.getRawRoot()));
((Var)(RingResponse)).setMeta((IPersistentMap)(const__9));
((Var)(RingResponse)).bindRoot(RT.map(const__10, Int.getRawRoot(), const__11, RT.mapUniqueKeys(Str.getRawRoot(), Any.getRawRoot()), const__12, Any.getRawRoot(), Keyword.getRawRoot(), Any.getRawRoot()));
((Var)(log_access_denied)).setMeta((IPersistentMap)(const__13));
((Var)(log_access_denied)).bindRoot(new ringutils$log_access_denied());
((Var)(client_on_whitelist_QMARK_)).setMeta((IPersistentMap)(const__14));
((Var)(client_on_whitelist_QMARK_)).bindRoot(new ringutils$client_on_whitelist_QMARK_());
((IFn)(new ringutils$fn__20373())).invoke();
((IFn)(new ringutils$fn__20399())).invoke();
((Var)(wrap_with_certname_as_compiler)).setMeta((IPersistentMap)(const__15));
((Var)(wrap_with_certname_as_compiler)).bindRoot(new ringutils$wrap_with_certname_as_compiler());
((Var)(wrap_with_puppet_version_header)).setMeta((IPersistentMap)(const__16));
((Var)(wrap_with_puppet_version_header)).bindRoot(new ringutils$wrap_with_puppet_version_header());
((Var)(request_query_params)).setMeta((IPersistentMap)(const__17));
((Var)(request_query_params)).bindRoot(new ringutils$request_query_params());
((Var)(raw_query_param_key_counts)).setMeta((IPersistentMap)(const__18));
((Var)(raw_query_param_key_counts)).bindRoot(new ringutils$raw_query_param_key_counts());
((Var)(ambiguous_query_param_QMARK_)).setMeta((IPersistentMap)(const__19));
((Var)(ambiguous_query_param_QMARK_)).bindRoot(new ringutils$ambiguous_query_param_QMARK_());
((Var)(plain_text_response)).setMeta((IPersistentMap)(const__20));
((Var)(plain_text_response)).bindRoot(new ringutils$plain_text_response());
((Var)(unparseable_param_response)).setMeta((IPersistentMap)(const__21));
((Var)(unparseable_param_response)).bindRoot(new ringutils$unparseable_param_response());
((Var)(schema_validation_error_response)).setMeta((IPersistentMap)(const__22));
((Var)(schema_validation_error_response)).bindRoot(new ringutils$schema_validation_error_response());
((Var)(refusal_response)).setMeta((IPersistentMap)(const__23));
((Var)(refusal_response)).bindRoot(new ringutils$refusal_response());
((Var)(log_value_max_breadth)).setMeta((IPersistentMap)(const__24));
((Var)(log_value_max_breadth)).bindRoot(const__25);
((Var)(log_value_max_depth)).setMeta((IPersistentMap)(const__26));
((Var)(log_value_max_depth)).bindRoot(const__27);
((Var)(log_value_max_leaf_length)).setMeta((IPersistentMap)(const__28));
((Var)(log_value_max_leaf_length)).bindRoot(const__29);
((Var)(log_value_max_total_chars)).setMeta((IPersistentMap)(const__30));
((Var)(log_value_max_total_chars)).bindRoot(const__31);
((Var)(safe_subs)).setMeta((IPersistentMap)(const__32));
((Var)(safe_subs)).bindRoot(new ringutils$safe_subs());
((Var)(truncate_if_oversized)).setMeta((IPersistentMap)(const__33));
((Var)(truncate_if_oversized)).bindRoot(new ringutils$truncate_if_oversized());
((Var)(arbitrary_precision_number_QMARK_)).setMeta((IPersistentMap)(const__34));
((Var)(arbitrary_precision_number_QMARK_)).bindRoot(new ringutils$arbitrary_precision_number_QMARK_());
((Var)(log_value_max_safe_bit_length)).setMeta((IPersistentMap)(const__35));
((Var)(log_value_max_safe_bit_length)).bindRoot(const__36);
((Var)(arbitrary_precision_number_bit_length)).setMeta((IPersistentMap)(const__37));
((Var)(arbitrary_precision_number_bit_length)).bindRoot(new ringutils$arbitrary_precision_number_bit_length());
((Var)(collection_punctuation_chars)).setMeta((IPersistentMap)(const__38));
((Var)(collection_punctuation_chars)).bindRoot(new ringutils$collection_punctuation_chars());
((Var)(fixed_width_scalar_QMARK_)).setMeta((IPersistentMap)(const__39));
((Var)(fixed_width_scalar_QMARK_)).bindRoot(new ringutils$fixed_width_scalar_QMARK_());
((Var)(bound_value_for_log)).setMeta((IPersistentMap)(const__40));
((Var)(bound_value_for_log)).bindRoot(new ringutils$bound_value_for_log());
((Var)(bound_value_for_log_walks_QMARK_)).setMeta((IPersistentMap)(const__41));
((Var)(bound_value_for_log_walks_QMARK_)).bindRoot(new ringutils$bound_value_for_log_walks_QMARK_());
((Var)(safe_to_render_standalone_QMARK_)).setMeta((IPersistentMap)(const__42));
((Var)(safe_to_render_standalone_QMARK_)).bindRoot(new ringutils$safe_to_render_standalone_QMARK_());
((Var)(safe_pr_str_for_log)).setMeta((IPersistentMap)(const__43));
((Var)(safe_pr_str_for_log)).bindRoot(new ringutils$safe_pr_str_for_log());
((Var)(safe_current_code_id)).setMeta((IPersistentMap)(const__44));
((Var)(safe_current_code_id)).bindRoot(new ringutils$safe_current_code_id());
((Var)(versioned_mount_names)).setMeta((IPersistentMap)(const__45));
((Var)(versioned_mount_names)).bindRoot(const__46);
((Var)(mount_route_segment_names)).setMeta((IPersistentMap)(const__47));
((Var)(mount_route_segment_names)).bindRoot(const__48);
((Var)(decode_uri_remainder)).setMeta((IPersistentMap)(const__49));
((Var)(decode_uri_remainder)).bindRoot(new ringutils$decode_uri_remainder());
((Var)(v3_uri_remainder)).setMeta((IPersistentMap)(const__50));
((Var)(v3_uri_remainder)).bindRoot(new ringutils$v3_uri_remainder());
((Var)(mount_name_from_uri)).setMeta((IPersistentMap)(const__51));
((Var)(mount_name_from_uri)).bindRoot(new ringutils$mount_name_from_uri());
((Var)(versionless_mount_QMARK_)).setMeta((IPersistentMap)(const__52));
((Var)(versionless_mount_QMARK_)).bindRoot(new ringutils$versionless_mount_QMARK_());
((Var)(v3_route_segment)).setMeta((IPersistentMap)(const__53));
((Var)(v3_route_segment)).bindRoot(new ringutils$v3_route_segment());
((Var)(pinned_echo_route_segment_names)).setMeta((IPersistentMap)(const__54));
((Var)(pinned_echo_route_segment_names)).bindRoot(const__55);
((Var)(pinned_echo_eligible_route_QMARK_)).setMeta((IPersistentMap)(const__56));
((Var)(pinned_echo_eligible_route_QMARK_)).bindRoot(new ringutils$pinned_echo_eligible_route_QMARK_());
((Var)(file_metadatas_route_segment_names)).setMeta((IPersistentMap)(const__57));
((Var)(file_metadatas_route_segment_names)).bindRoot(const__58);
((Var)(file_metadatas_route_QMARK_)).setMeta((IPersistentMap)(const__59));
((Var)(file_metadatas_route_QMARK_)).bindRoot(new ringutils$file_metadatas_route_QMARK_());
((Var)(call_handler_echoing_code_id)).setMeta((IPersistentMap)(const__60));
((Var)(call_handler_echoing_code_id)).bindRoot(new ringutils$call_handler_echoing_code_id());
((Var)(immutable_serving_route_segment_names)).setMeta((IPersistentMap)(const__61));
((Var)(immutable_serving_route_segment_names)).bindRoot(const__62);
((Var)(non_code_serving_write_route_segment_names)).setMeta((IPersistentMap)(const__63));
((Var)(non_code_serving_write_route_segment_names)).bindRoot(const__64);
((Var)(mutable_serving_route_QMARK_)).setMeta((IPersistentMap)(const__65));
((Var)(mutable_serving_route_QMARK_)).bindRoot(new ringutils$mutable_serving_route_QMARK_());
((Var)(content_asserting_statuses)).setMeta((IPersistentMap)(const__66));
((Var)(content_asserting_statuses)).bindRoot(const__67);
((Var)(torn_response_retry_after_seconds)).setMeta((IPersistentMap)(const__69));
((Var)(torn_response_retry_after_seconds)).bindRoot(const__68);
((Var)(torn_response)).setMeta((IPersistentMap)(const__70));
((Var)(torn_response)).bindRoot(new ringutils$torn_response());
((Var)(close_discarded_response_body_BANG_)).setMeta((IPersistentMap)(const__71));
((Var)(close_discarded_response_body_BANG_)).bindRoot(new ringutils$close_discarded_response_body_BANG_());
((Var)(check_and_record_pin_downgrade_BANG_)).setMeta((IPersistentMap)(const__72));
((Var)(code_version_pass_through_outcomes)).setMeta((IPersistentMap)(const__73));
((Var)(code_version_pass_through_outcomes)).bindRoot(const__74);
((Var)(resolve_serve_verify)).setMeta((IPersistentMap)(const__75));
((Var)(resolve_serve_verify)).bindRoot(new ringutils$resolve_serve_verify());
((Var)(require_pinned_agents_route_segment_names)).setMeta((IPersistentMap)(const__76));
((Var)(require_pinned_agents_route_segment_names)).bindRoot(const__77);
((Var)(require_pinned_agents_route_QMARK_)).setMeta((IPersistentMap)(const__78));
((Var)(require_pinned_agents_route_QMARK_)).bindRoot(new ringutils$require_pinned_agents_route_QMARK_());
((IFn)(new ringutils$fn__20539())).invoke();
((Var)(CodeVersionMetricsCallbacks)).setMeta((IPersistentMap)(const__79));
((Var)(CodeVersionMetricsCallbacks)).bindRoot(RT.map(((IFn)(optional_key.getRawRoot())).invoke(markHandshakeKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementPinnedRequestsKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementPinHonoredKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementPinDowngradedKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementNotYetKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementGoneKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot()), ((IFn)(optional_key.getRawRoot())).invoke(incrementUnsupportedKey), ((IFn)(predVar.getRawRoot())).invoke(fnPredVar.getRawRoot())));
((IFn)(new ringutils$fn__20615())).invoke();
((IFn)(new ringutils$fn__20704())).invoke();
((IFn)(new ringutils$fn__20731())).invoke();
}
catch (Throwable undeclared) {
	// LockingTransaction.runInTransaction declares throws Exception, and load() declares nothing;
	// rethrow lets that exception, or any other throwable caught here, leave load() as the same
	// object, unwrapped.
	throw rethrow(undeclared);
}
}

/**
 * Assigns the fields from inNs through truncate_if_oversized. RT.var finds or creates each Var,
 * and symbols and keywords are interned, so repeating these lookups returns the same objects. No
 * var root is bound here, so a Var created here remains unbound until load() binds it.
 */
public static void __init0(){
	// RT.var creates the clojure.core namespace entry if needed and interns the var in it, so this
	// field and every other lookup of clojure.core/in-ns share one Var object.
	inNs =
			(Var)(RT.var("clojure.core", "in-ns"));
	// Symbol.intern with a null namespace makes an unqualified symbol; the cast to AFn holds
	// because Symbol extends AFn.
	const__0 =
			(AFn)(Symbol.intern(null, "galvotor.puppetserver.ringutils"));
	const__1 =
			(AFn)(Symbol.intern(null, "clojure.core"));
	// The Var is interned here, during class initialization, but its root stays unbound until
	// load() runs; reading its root in between yields an unbound placeholder object rather than
	// the schema map.
	WhitelistSettings =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "WhitelistSettings"));
	// Location metadata only, a three-entry map; load() installs it with setMeta, which replaces
	// the var's metadata with this map plus the var's own :ns and :name.
	const__2 =
			(AFn)(RT.map(RT.keyword(null, "line"), 21, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj"));
	optional_key =
			(Var)(RT.var("schema.core", "optional-key"));
	// RT.keyword interns keywords, so this is the same Keyword instance any other code gets for
	// :authorization-required, and identity comparison between them holds.
	const__3 =
			(Keyword)(RT.keyword(null, "authorization-required"));
	Bool =
			(Var)(RT.var("schema.core", "Bool"));
	const__4 =
			(Keyword)(RT.keyword(null, "client-whitelist"));
	Str =
			(Var)(RT.var("schema.core", "Str"));
	RingRequest =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "RingRequest"));
	const__5 =
			(AFn)(RT.map(RT.keyword(null, "line"), 25, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj"));
	const__6 =
			(Keyword)(RT.keyword(null, "uri"));
	const__7 =
			(Keyword)(RT.keyword(null, "ssl-client-cert"));
	// schema.core/maybe, applied only to the certificate class, producing a schema that accepts
	// nil or an X509Certificate.
	maybe =
			(Var)(RT.var("schema.core", "maybe"));
	// RT.classForName loads the class by name; if it could not be found, the lookup would throw
	// and class initialization would fail before load() ran.
	const__8 =
			RT.classForName("java.security.cert.X509Certificate");
	// Despite its name, this holds a Var, schema.core/Keyword; used as a map-schema key it matches
	// every keyword not named explicitly in the same map.
	Keyword =
			(Var)(RT.var("schema.core", "Keyword"));
	// schema.core/Any, which accepts every value including nil; it is the value schema for the
	// open keyword keys, for :body and for header values.
	Any =
			(Var)(RT.var("schema.core", "Any"));
	RingResponse =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "RingResponse"));
	const__9 =
			(AFn)(RT.map(RT.keyword(null, "line"), 30, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj"));
	const__10 =
			(Keyword)(RT.keyword(null, "status"));
	Int =
			(Var)(RT.var("schema.core", "Int"));
	// :headers; its value schema is built with RT.mapUniqueKeys, which skips the duplicate-key
	// check, and with one key, Str, there is nothing to check.
	const__11 =
			(Keyword)(RT.keyword(null, "headers"));
	const__12 =
			(Keyword)(RT.keyword(null, "body"));
	log_access_denied =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-access-denied"));
	// The :arglists value is a list holding one vector per arity, so one vector here means one
	// arity, [uri certificate]. The :doc string and arglists are plain data in the var's metadata:
	// they feed documentation lookups at runtime and change no behaviour.
	const__13 =
			(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
					Tuple.create(Symbol.intern(null, "uri"), Symbol.intern(null, "certificate"))})),
					RT.keyword(null, "doc"),
					"Log a message to info stating that the client is not in the\n   access control whitelist.",
					RT.keyword(null, "line"),
					39,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	client_on_whitelist_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "client-on-whitelist?"));
	// Single arity [settings certificate]; like const__13 it has no :private key, so the var is
	// public.
	const__14 =
			(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
					Tuple.create(Symbol.intern(null, "settings"), Symbol.intern(null, "certificate"))})),
					RT.keyword(null, "doc"),
					"Test if the certificate subject is on the client whitelist.",
					RT.keyword(null, "line"),
					48,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	wrap_with_certname_as_compiler =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "wrap-with-certname-as-compiler"));
	// Single arity [handler name], public; its doc text limits the added header to POSTs to one
	// endpoint, so other requests pass through the middleware unchanged.
	const__15 =
			(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
					Tuple.create(Symbol.intern(null, "handler"), Symbol.intern(null, "name"))})),
					RT.keyword(null, "doc"),
					"Function that returns middleware that add X-Puppet-Compiler-Name to the response,\n   only for the posts to the v3 catalog endpoint. Otherwise, do nothing.",
					RT.keyword(null, "line"),
					87,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	wrap_with_puppet_version_header =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "wrap-with-puppet-version-header"));
	const__16 =
			(AFn)(RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{
					Tuple.create(Symbol.intern(null, "handler"), Symbol.intern(null, "version"))})),
					RT.keyword(null, "doc"),
					"Function that returns a middleware that adds an\n  X-Puppet-Version header to the response.",
					RT.keyword(null, "line"),
					94,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	request_query_params =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "request-query-params"));
	// :private true plus one arity, [query-string]. The doc text says the result is a map in every
	// case: for the query string foobar, with no = anywhere, parsing yields a bare string, which
	// is coerced to {}, so looking up code_id gives nil either way.
	const__17 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "query-string"))})),
					RT.keyword(null, "doc"),
					"Parses `code_id` and `environment` directly from the raw query string,\n  always returning a map. wrap-with-code-version runs before either route\n  tree's own query-param parsing (Ring's wrap-params for the Clojure tree,\n  wrap-params-for-jruby for the JRuby tree -- see request_handler_core.clj)\n  -- both happen further in, closer to (or, for the JRuby tree, after) the\n  handler this middleware gates -- so :params is not yet populated here for\n  either tree. Parsing the query string directly keeps this middleware's\n  behavior independent of that ordering.\n\n  A non-blank query string with no `=` at all (e.g. `?foobar`) makes\n  form-decode return a bare decoded string rather than a map, which is\n  coerced to `{}` here -- `get` against either shape returns nil for\n  `code_id`/`environment`, so this coercion changes the return type but not\n  the observable result. wrap-with-code-version does not actually treat this\n  case as absent, though: raw-query-param-key-counts parses the query string\n  independently and still counts the bare key, so ambiguous-query-param?\n  rejects it with 400 rather than letting it fall through to the\n  pass-through branch below -- see that function's docstring for why.\n\n  Known inconsistency: the above only applies when the bare key is the\n  *entire* query string. Paired with another `key=value`, form-decode-map\n  runs instead and a bare `code_id` token decodes to an explicit empty\n  string rather than a dropped key, landing in the ordinary\n  blank-pass-through branch instead of this 400. Both outcomes leave the\n  request unpinned, so it's not a security bypass -- just an inconsistency\n  in which branch handles it.",
					RT.keyword(null, "line"),
					105,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	raw_query_param_key_counts =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "raw-query-param-key-counts"));
	// One arity, [query-string]. The doc text works the case code_id=%zz&code_id=abc: decoding
	// alone keeps only code_id abc, which looks like an ordinary single value, while the
	// occurrence count for code_id is 2, and that count is what still exposes the duplicate.
	const__18 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "query-string"))})),
					RT.keyword(null, "doc"),
					"Returns a map of {decoded-key occurrence-count} for a raw query string.\n  Used alongside request-query-params to catch two cases form-decode alone\n  can't distinguish from a well-formed single value: a duplicated key where\n  only one occurrence decodes (e.g. `code_id=%zz&code_id=abc` collapses to\n  the ordinary-looking scalar `{code_id abc}`), and a sole occurrence that\n  fails to decode at all (silently dropped, indistinguishable from absent).\n  Counting occurrences catches both; presence alone would miss them.\n  Keys are decoded with url-decode rather than form-decode's internal\n  form-decode-str, because url-decode never returns nil on a malformed\n  escape (form-decode-str does, and would silently drop a malformed key\n  from the count instead of flagging it) -- the two agree on any\n  well-formed key, since neither `code_id` nor `environment` contains the\n  only character (`+`) they'd treat differently.",
					RT.keyword(null, "line"),
					138,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	ambiguous_query_param_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "ambiguous-query-param?"));
	// One arity of three parameters; per the doc text the result is true for a count above one, or
	// for a count of exactly one whose value failed to decode, and false otherwise.
	const__19 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{
							Tuple.create(Symbol.intern(null, "raw-key-counts"), Symbol.intern(null, "decoded-value"), Symbol.intern(null, "param-name"))})),
					RT.keyword(null, "doc"),
					"True when `param-name` was sent in a way request-query-params can't\n  resolve unambiguously to a single string value: more than once (regardless\n  of whether form-decode happened to collapse it to a vector, or -- see\n  raw-query-param-key-counts -- to an ordinary-looking scalar because only\n  one of the duplicates decoded successfully), or exactly once but with a\n  value that failed to url-decode.",
					RT.keyword(null, "line"),
					159,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	plain_text_response =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "plain-text-response"));
	const__20 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "status"), Symbol.intern(null, "body"))})),
					RT.keyword(null, "line"),
					171,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	unparseable_param_response =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "unparseable-param-response"));
	// One arity [uri param-name]; the doc text describes a 400 response and says uri is logged
	// because the log line has no other way to tell which route rejected the request.
	const__21 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "uri"), Symbol.intern(null, "param-name"))})),
					RT.keyword(null, "doc"),
					"400 response for a query parameter sent in a way that doesn't resolve\n  unambiguously to a single string value (a malformed percent-escape, or a\n  duplicated key) -- see ambiguous-query-param?. Logs `uri` (this middleware\n  wraps every master route, so unlike a single named handler's own catch\n  block, the log line has no other way to identify which route rejected\n  the request).",
					RT.keyword(null, "line"),
					177,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	schema_validation_error_response =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "schema-validation-error-response"));
	// One arity [trs-msg tru-msg]: per the doc text two renderings of one message are passed, one
	// written to the log and one echoed to the client, so the log wording does not depend on the
	// client's locale.
	const__22 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "trs-msg"), Symbol.intern(null, "tru-msg"))})),
					RT.keyword(null, "doc"),
					"400 response for a code_id/environment value that failed its schema\n  check. `trs-msg`/`tru-msg` are the system-locale/user-locale renderings of\n  the same message -- one of the code-id-validation-error-log-msg/\n  code-id-validation-error-msg or environment-validation-error-log-msg/\n  environment-validation-error-msg pairs from common.clj. Both are already\n  log-injection-sanitized, so it's safe to both log (trs-msg) and echo back\n  to the client (tru-msg) verbatim. Two renderings are needed rather than one\n  shared string because logging the user-negotiated-locale (tru) message\n  would make the same server-side event log differently-worded, potentially\n  non-English text depending on which client triggered it.",
					RT.keyword(null, "line"),
					188,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	refusal_response =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "refusal-response"));
	// One arity of five parameters; per the doc text the :not-yet, :gone and :unsupported refusals
	// use statuses 503, 410 and 409, share one JSON body shape, and may report current_code_id as
	// null.
	const__23 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "status"), Symbol.intern(null, "kind"), Symbol.intern(null, "code-id"),
							Symbol.intern(null, "current-code-id"), Symbol.intern(null, "environment"))})),
					RT.keyword(null, "doc"),
					"JSON response body shared by every code-version refusal -- :not-yet (503),\n  :gone (410), and :unsupported (409) all use this same shape\n  (architecture.md section 3.5, PE-46454 / CVC-1.3.3): `kind` identifies which\n  refusal this is, `code_id` is what the agent requested, `environment` is\n  echoed back unchanged, and `current_code_id` is whatever `current-code-id-fn`\n  resolves to for `environment` right now.\n\n  `current_code_id` is nullable, deliberately so: it is nil when there is\n  nothing current to report -- no code-id-command configured, or the\n  environment has been deleted -- and also whenever `safe-current-code-id`'s\n  resolution degrades to nil for any other reason, whether an operational\n  failure or a `current-code-id-fn` contract violation; these causes are\n  indistinguishable in this field alone. A caller that assumes the value is\n  always non-nil will re-handshake in a loop against an environment that no\n  longer exists.\n\n  No policy field is included -- the server never receives a node's policy\n  (decisions.md D17), so it has none to report. No echo header is set on\n  the response -- nothing was served, so there is no version actually\n  served to name.",
					RT.keyword(null, "line"),
					203,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	log_value_max_breadth =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-value-max-breadth"));
	// Metadata only, with :doc placed last in the map; key order in metadata has no effect on
	// lookups.
	const__24 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 232, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "How many elements of any one map/set/sequential collection\n  `bound-value-for-log` walks or forwards -- kept equal to `safe-pr-str-for-log`'s\n  `*print-length*` binding on purpose, so the two layers agree on where\n  breadth gets cut off."));
	// Breadth limit: at most 25 elements per collection. Combined with the depth limit of 5, a
	// tree that is full at every level reaches 25^5 = 9,765,625 nodes at its deepest level.
	const__25 =
			25L;
	log_value_max_depth =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-value-max-depth"));
	const__26 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 239, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "How many collection levels deep `bound-value-for-log` descends -- kept\n  equal to `safe-pr-str-for-log`'s `*print-level*` binding on purpose, so the\n  two layers agree on where depth gets cut off."));
	// Depth limit of 5 collection levels, which the doc metadata keeps equal to the *print-level*
	// binding used by safe_pr_str_for_log, so the walk and the printer cut off at the same depth.
	const__27 =
			5L;
	log_value_max_leaf_length =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-value-max-leaf-length"));
	const__28 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 245, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "How many characters of a string leaf, or of a keyword/symbol's name and\n  namespace individually, `bound-value-for-log` keeps before truncating."));
	// Leaf limit of 250 characters. Worked bound: 9,765,625 leaves of 250 characters each come to
	// 2,441,406,250 characters, more than the 2,147,483,647 that a Java String or array can hold,
	// which is why the shape limits alone are paired with a total cap.
	const__29 =
			250L;
	log_value_max_total_chars =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-value-max-total-chars"));
	const__30 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 250, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Hard ceiling on the total number of leaf characters `bound-value-for-log`\n  will let through across an entire walk, independent of the value's shape --\n  see the breadth^depth * leaf-length cost-analysis paragraph in `bound-value-for-log`'s own docstring\n  for why breadth/depth/leaf-length bounds alone don't already imply this:\n  breadth^depth * leaf-length can reach ~2.4 billion characters even with all\n  three individually bounded, which exceeds Java's own hard ~2^31-element\n  array/String length ceiling and makes a `pr-str` of that value throw an\n  `OutOfMemoryError` -- uncatchable by this file's `(catch Exception ...)`\n  handlers specifically, though catchable via `(catch Error ...)`/`Throwable`\n  -- instead of returning a large-but-successful string (verified\n  empirically). This is a running total, decremented as\n  each already-bounded leaf is produced during the walk, not a per-leaf or\n  per-collection limit -- it catches the aggregate cost across the whole\n  value regardless of how that cost is distributed through it. Set several\n  orders of magnitude below Java's ceiling, both for a wide safety margin and\n  because a rendered log line this long is unreadable well before it becomes\n  dangerous."));
	// Total cap of 1,000,000 leaf characters across one whole walk, roughly 2,441 times below that
	// worst case; it is used up by 4,000 leaves at the full 250 characters, or by any mix of
	// leaves whose lengths sum to the same total.
	const__31 =
			1000000L;
	safe_subs =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "safe-subs"));
	// Private, one arity [s end], with metadata {:tag String} attached to the symbol s itself;
	// that is how a parameter type hint is recorded, letting String method calls on s resolve
	// without reflection. The doc text states the result never ends in an unpaired high surrogate.
	const__32 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{
							Tuple.create(((IObj)(Symbol.intern(null, "s"))).withMeta((IPersistentMap)(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String")))),
									Symbol.intern(null, "end"))})),
					RT.keyword(null, "doc"),
					"Like `(subs s 0 (min (count s) end))`, but backs off past every trailing\n  high surrogate at the cut point, so the result never ends in one left\n  unpaired. A raw code-unit `subs` cut doesn't validate this -- slicing\n  through a surrogate pair (e.g. an emoji or other astral character) leaves a\n  lone, unpaired surrogate in the result, which later UTF-8 encoding corrupts:\n  Java's default UTF-8 encoder substitutes the literal byte `?` (0x3F) for an\n  unencodable lone surrogate, not a valid code point and not the Unicode\n  replacement character U+FFFD either (verified empirically against\n  `String.getBytes` with a UTF-8 charset). Loops rather than backing off exactly once,\n  since a hostile/malformed value could contain a run of consecutive unpaired\n  high surrogates at the boundary, not just one well-formed pair. Used\n  everywhere this file truncates a string for logging, so a truncation\n  boundary landing mid-emoji (or mid-malformed-input) can't corrupt the log\n  line.",
					RT.keyword(null, "line"),
					270,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	// Only the Var is created in __init0; its metadata, const__33, is built at the top of __init1.
	// The split is harmless because all three init methods finish before load() puts the two
	// together.
	truncate_if_oversized =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "truncate-if-oversized"));
}

/**
 * Continues field assignment from const__33 through mutable_serving_route_QMARK_, under the same
 * rules as __init0: lookups, constants and metadata maps, with no root bound.
 */
public static void __init1(){
	// One arity [s max-len], with s hinted String. Per the doc text it calls safe_subs only when s
	// is longer than max-len: a 10-character string with max-len 10 comes back as given, while an
	// 11-character one is cut.
	const__33 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{
							Tuple.create(((IObj)(Symbol.intern(null, "s"))).withMeta((IPersistentMap)(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "String")))),
									Symbol.intern(null, "max-len"))})),
					RT.keyword(null, "doc"),
					"Truncates `s` to `max-len` characters via `safe-subs`, but only if `s` is\n  actually longer than `max-len` -- calling `safe-subs` unconditionally would\n  also back a short string off its own trailing lone surrogate (if it\n  happened to have one) even though no truncation was requested for it.\n  Shared by every truncation call site in this file (a string leaf, a\n  keyword/symbol's name or namespace, and `safe-pr-str-for-log`'s own final\n  length cap) so the same guard can't drift out of sync between them.",
					RT.keyword(null, "line"),
					291,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	arbitrary_precision_number_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "arbitrary-precision-number?"));
	// One arity [value]; the doc text for bound_value_for_log lists BigInteger, BigDecimal, BigInt
	// and Ratio as these types, each of whose printed length grows with the value's magnitude or
	// precision rather than being fixed.
	const__34 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})),
					RT.keyword(null, "doc"),
					"True for a numeric type whose `toString()` length is unbounded by the type\n  itself, bounded only by the value's own magnitude/precision -- unlike a\n  fixed-width `long`/`double`/`int`/`float`, whose `toString()` is bounded by a\n  small, fixed number of digits regardless of value. `bound-value-for-log`\n  gives these their own dedicated, budget-spending branch for exactly this\n  reason: a nested value built entirely from very-high-precision members of\n  this set can reproduce the same combinatorial rendering-cost blowup a huge\n  string leaf can (verified empirically: `(str (.pow (biginteger 10)\n  1000000))` alone is a million-character string).",
					RT.keyword(null, "line"),
					304,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	log_value_max_safe_bit_length =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "log-value-max-safe-bit-length"));
	const__35 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 320, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Conservative ceiling on an arbitrary-precision number's own bit length,\n  checked via the cheap `.bitLength()`-family accessors BEFORE `bound-value-\n  for-log` ever calls `.toString()` on such a value. `.bitLength()` only\n  inspects the value's already-allocated internal representation; `.toString()`\n  allocates and populates a brand-new decimal string, which is proportional in\n  size to the value's magnitude and -- for very large magnitudes -- expensive\n  to compute, not just to store (verified empirically: converting a\n  50-million-bit `BigInteger` to a string took ~22 seconds and produced a\n  15-million-character result, while `.bitLength()` on the same value took\n  7 milliseconds). Skipping straight to `(str value)` unconditionally would\n  reintroduce, for this leaf type, the exact 'cost incurred before truncation\n  ever runs' problem the keyword/symbol branch above already avoids by\n  truncating each segment independently rather than via `(subs (str value)\n  ...)` -- this constant exists so the arbitrary-precision-number branch\n  avoids that same mistake. A value already this large might have arrived in\n  memory some other way (deserialization, a `.pow` call, etc.) without ever\n  going through this function -- checking bit length doesn't prevent it from\n  EXISTING, only prevents THIS function from being the one that forces an\n  expensive `.toString()` on it. Set well above `log-value-max-leaf-length`,\n  accounting for the ~3.32 bits-per-decimal-digit ratio, so an ordinary\n  large-but-legitimate number is never misidentified as too-large-to-render."));
	// Bit ceiling of 4096. An integer of 4096 bits is below 2^4096, and 4096 × log10(2) ≈
	// 1,233.02, so 2^4096 has 1,234 decimal digits; such a value therefore prints in at most 1,234
	// digits plus a sign, about five times the 250-character leaf limit.
	const__36 =
			4096L;
	arbitrary_precision_number_bit_length =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "arbitrary-precision-number-bit-length"));
	// The arglist vector itself, not a parameter, carries {:tag long}, making long the return-type
	// hint. Per the doc text a Ratio's count is the sum of its numerator's and denominator's bits:
	// two parts of 2,100 bits each give 4,200, above the 4096 ceiling, though each part alone is
	// below it.
	const__37 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{((IObj)(Tuple.create(Symbol.intern(null, "value")))).withMeta(
							(IPersistentMap)(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "long"))))})),
					RT.keyword(null, "doc"),
					"Cheap (no `toString()`-scale cost) upper bound on how many bits `value`\n  needs, for any of the four types `arbitrary-precision-number?` recognizes.\n  Used to decide whether `bound-value-for-log` may safely call `(str value)`\n  on `value` at all -- see `log-value-max-safe-bit-length`'s docstring. For a\n  `Ratio`, `(str value)` renders BOTH the numerator and denominator (as\n  `numerator/denominator`), so their bit lengths are summed here, not just\n  the larger one taken alone -- `max` would understate the actual rendering\n  cost whenever both operands are independently large (e.g. two operands\n  each just under the safety ceiling would each look individually safe under\n  `max`, while their combined `(str value)` cost is roughly double).",
					RT.keyword(null, "line"),
					344,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	collection_punctuation_chars =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "collection-punctuation-chars"));
	// Return-type hint long again. Using the formula in its doc text for 3 entries: a map costs 2
	// braces + 3 key-value spaces + 2 separators of 2 characters = 9, as in {:a 1, :b 2, :c 3}; a
	// vector costs 2 + 2 = 4; a set 3 + 2 = 5. With 0 or 1 entries the separator term (max 0 (dec
	// n)) is 0, never negative.
	const__38 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{((IObj)(Tuple.create(Symbol.intern(null, "built")))).withMeta(
							(IPersistentMap)(RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "long"))))})),
					RT.keyword(null, "doc"),
					"Cheap, closed-form character count for the punctuation `pr-str` adds\n  around a collection's own already-bounded children, given the freshly\n  built structure `bounded-into` returns (always a plain map/set/vector --\n  never the original type, since `bounded-into` always builds into one of\n  those three fresh) and its emitted arity (`(count built)`). Unlike a\n  leaf's escaping cost, which depends on the leaf's own CONTENT and must be\n  derived from `(pr-str leaf)` rather than hand-computed (see the\n  string/keyword/symbol/arbitrary-precision-number branches below), a\n  collection's delimiter layout depends only on its TYPE and entry COUNT,\n  both already known here -- there is no hidden per-content escaping to get\n  wrong, so hand-computing this does not reintroduce the hand-reconstructed-\n  arithmetic risk that rule guards against elsewhere in this file.\n\n  Verified against actual `pr-str` output: a map's entries are joined by a\n  comma-and-space with a single space between each key and its value (n\n  entries: 2 brace characters, plus n key/value spaces, plus (n-1) entry\n  separators of 2 characters each); a vector's or set's elements are joined\n  by a single space (n elements: 2 delimiter characters for a vector, 3 for\n  a set's leading `#` plus braces, plus (n-1) single-space separators).\n  `(max 0 (dec n))` avoids a negative separator count for `n` of 0 or 1.",
					RT.keyword(null, "line"),
					364,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	fixed_width_scalar_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "fixed-width-scalar?"));
	// One arity [value]; per the doc text it is true only for Long, Integer, Short, Byte, Double,
	// Float, Boolean and Character, all final JDK classes, so it is false for nil and for every
	// other numeric type.
	const__39 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})),
					RT.keyword(null, "doc"),
					"True for exactly the fixed-width JVM boxed-scalar types Long/Integer/\n  Short/Byte/Double/Float/Boolean/Character. Each of these classes is\n  `final` -- no subclass can override its `toString`/`print-method` with\n  untrusted behavior -- so rendering one via `pr-str` is always safe and\n  inherently bounded (a small, fixed upper bound per type -- e.g. a few dozen\n  characters at most for a Double/Float, fewer for the others).\n\n  `bound-value-for-log` (below) spends a small, type-bounded amount of\n  budget against these -- and against `nil` -- via its own dedicated cond\n  branch, NOT via `log-value-max-leaf-length` truncation like the string/\n  keyword/symbol branches; see that branch's own comment for why. Used\n  alongside `bound-value-for-log-walks?` (further below, whose own\n  docstring explains why this case is False there despite being safe)\n  inside `safe-to-render-standalone?` (also further below), which\n  `safe-current-code-id` calls.",
					RT.keyword(null, "line"),
					393,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	bound_value_for_log =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "bound-value-for-log"));
	// The :arglists list holds two vectors, so the var has two arities, [value depth] and [value
	// depth budget]. The doc text says the two-argument form starts a fresh budget, so a walk
	// begun that way does not see characters an earlier, separate walk already spent.
	const__40 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{
							Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "depth")),
							Tuple.create(Symbol.intern(null, "value"), Symbol.intern(null, "depth"), Symbol.intern(null, "budget"))})),
					RT.keyword(null, "doc"),
					"Recursively bounds `value` before it ever reaches `pr-str`, so a compound\n  value can't smuggle unbounded rendering cost past `pr-str`'s own\n  `*print-length*`/`*print-level*` bounds -- those cap a collection's\n  breadth and depth, but not the character count of any individual\n  string/keyword/symbol leaf (key or value), so `{:a <10MB string>}` still\n  forces `pr-str` to fully copy-and-escape that leaf. Both a map's keys and\n  values are recursed into for the same reason.\n\n  Even with breadth/depth capped, a maximally wide-and-deep value\n  (`log-value-max-breadth`^`log-value-max-depth`, ~10 million nodes) is\n  bounded but not free (order of seconds of CPU), and if every leaf is also\n  at `log-value-max-leaf-length`, the combined character total\n  (breadth^depth * leaf-length, ~2.4 billion chars) exceeds Java's\n  ~2^31 array-length ceiling: rendering such a value via `pr-str` throws\n  `OutOfMemoryError`, a `java.lang.Error` NOT caught by\n  `safe-current-code-id`'s `(catch Exception e ...)` below -- escaping past\n  the try that function's own docstring says a current-code-id-fn failure\n  must never escape past. `log-value-max-total-chars` closes this: a\n  running character budget\n  (threaded via the 3-arity form; the 2-arity form below starts a fresh\n  one) decremented as each already-bounded leaf -- string, keyword/symbol,\n  arbitrary-precision-number, fixed-width scalar, nil, and every\n  collection's own delimiter punctuation (`collection-punctuation-chars`) --\n  is produced. Once exhausted, anything not yet walked is replaced with the\n  depth-cutoff placeholder before its children are even visited, capping\n  node visits, not just character growth. An ordinary fixed-width scalar\n  (see `fixed-width-scalar?`, defined above) or nil also spends against\n  this budget, via its own dedicated cond branch below -- see that branch's\n  own comment for why it must spend despite its inherently-short\n  `toString()`.\n\n  A hand-written walk, not `clojure.walk/postwalk` (which would force an\n  entire lazy seq before touching any of it, reintroducing the infinite-seq\n  hang this exists to prevent). `take` bounds breadth to\n  `log-value-max-breadth`, matching `*print-length*`; `depth` bounds to\n  `log-value-max-depth` matching `*print-level*` (`>=`, so re-binding both\n  vars around the final `pr-str` call is a true no-op against an\n  already-bounded value). Only a `coll?` nested past the depth limit is\n  replaced by a placeholder -- a bare scalar at any depth is left alone,\n  matching `*print-level*`'s own behavior. An arbitrary-precision number\n  (BigInteger/BigDecimal/BigInt/Ratio) gets its own budget-spending branch\n  rather than this free pass, since its `toString()` length is unbounded\n  unlike a fixed-width number's.\n\n  Two known, accepted gaps, both silent (no placeholder marker) and both\n  logging-only concerns: (1) `take` on a map/set drops elements past the\n  breadth limit with no marker, unlike the depth cutoff's placeholder; (2)\n  two oversized map keys/set elements sharing the same first\n  `log-value-max-leaf-length` characters collide after truncation, so only\n  one survives -- an extremely unlikely adversarial-length-collision, not\n  worth collision-detection for a logging helper.\n\n  Two categories of value are deliberately left unwalked entirely, both\n  still reachable to the same combinatorial cost `log-value-max-total-chars`\n  exists to cap, tracked as TODO PE-46793 (design a safe way to bound\n  either without invoking the untrusted toString()/print-method/iterator\n  that makes them unsafe to touch here):\n  * A bare scalar object outside string/keyword/symbol/arbitrary-precision-\n    number/fixed-width-scalar/nil (a `deftype`, a `java.lang.Object` with an\n    overridden `toString()`, a `StringBuilder`, a `Throwable`) falls through\n    unmodified to `pr-str`'s own unbounded rendering -- unlike the six\n    leaf types this walk does measure, an arbitrary `toString()`/custom\n    `print-method` call's own COST (not just its output length) is\n    unbounded and unmeasurable ahead of time; it could itself hang or throw\n    before ever returning a string to spend budget against, which is out of\n    scope for a logging helper. (A `defrecord` instance is `map?` and IS\n    walked by the map branch below, coming out as a plain map -- not a gap.)\n  * A raw `java.util.Map`/`Set`/`Collection` satisfies none of\n    `map?`/`set?`/`coll?`, so it's not recursed into either -- its own\n    breadth/depth are still bounded by `*print-length*`/`*print-level*`\n    (Clojure's built-in `print-method` for these honors them), but any\n    string leaf nested inside one is not. Walking into one would require\n    calling `entrySet`/`keySet`/`iterator`/`next` on an object whose\n    concrete class is exactly as untrusted as the `toString()` case above,\n    so pre-emptively calling those methods risks the same hang/throw before\n    any budget could be spent. Note for any future PE-46793 work here: such\n    a collection can be self-referential (e.g. `list.add(list)`);\n    `*print-level*` alone is what currently keeps that from a\n    `StackOverflowError`, so a hand-written walk into one would need its\n    own depth cutoff too, not rely on `*print-level*` carrying over from\n    the untouched case.\n\n  bound-value-for-log-walks? (below) must stay in sync with the branches\n  in this cond if the set of walked types ever changes.",
					RT.keyword(null, "line"),
					412,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	bound_value_for_log_walks_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "bound-value-for-log-walks?"));
	// One arity [value]; per the doc text it judges only the top-level type, returning true for
	// keywords, symbols, arbitrary-precision numbers and any collection, and false for strings,
	// nil and fixed-width scalars.
	const__41 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})),
					RT.keyword(null, "doc"),
					"True when `value` ITSELF (its top-level type only -- see CAVEAT below)\n  is one of the types `bound-value-for-log` actually walks/bounds --\n  keyword/symbol, an arbitrary-precision number, or any collection. False\n  covers two very different cases, and callers must not conflate them:\n  (1) a fixed-width JVM scalar or `nil` -- see `fixed-width-scalar?` above --\n  is False here (it isn't WALKED, since it has no children to recurse into)\n  but IS safe to render, since it gets its own dedicated budget-spending\n  branch in `bound-value-for-log` rather than reaching `:else`; (2) anything\n  else landing in that `:else` branch instead -- a bare scalar object other\n  than a fixed-width JVM scalar or `nil`, or a non-Clojure collection like\n  `java.util.Map`/`Set`/`List` (see bound-value-for-log's own\n  deliberately-left-unwalked bullets) -- is False AND falls through\n  UNWALKED to `pr-str`, so it must never have its own `toString`/\n  `print-method` invoked by a caller that can't tolerate an unbounded hang\n  or a `java.lang.Error`. `safe-to-render-standalone?` (below) recovers\n  only the fixed-width-scalar half of case (1), by OR-ing\n  `fixed-width-scalar?` in alongside this predicate -- not the `nil`\n  half; see `safe-to-render-standalone?`'s own docstring for the additional\n  reason that safety doesn't need to route through this OR at all\n  (`safe-current-code-id` short-circuits on nil upstream).\n  `safe-current-code-id` calls that combined predicate rather than\n  relying on this predicate alone. `string?` is deliberately excluded even\n  though `bound-value-for-log` walks strings too -- this predicate exists\n  for safe-current-code-id's non-string branch below, which never needs to\n  ask about a string. Must stay in sync with bound-value-for-log's own cond\n  if its walked types ever change.\n\n  CAVEAT (an existing gap this predicate does NOT close, not one it\n  introduces): a `coll?` value being `true` here only means the COLLECTION\n  ITSELF is walked -- bound-value-for-log's own accepted,\n  TODO-PE-46793-tracked gap for a raw scalar/non-Clojure-collection ELEMENT\n  still applies to whatever it contains. A true result does not certify\n  every nested leaf is safe to render, only that the top-level value's own\n  type is.",
					RT.keyword(null, "line"),
					650,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	safe_to_render_standalone_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "safe-to-render-standalone?"));
	// One arity [value]; the doc text defines it as the OR of the two predicates above and notes
	// it returns false for nil, so a caller that may pass nil needs its own nil check before
	// relying on it.
	const__42 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})),
					RT.keyword(null, "doc"),
					"True when `value` is safe for `safe-current-code-id` (below) to render via\n  `safe-pr-str-for-log`, standalone at the TOP LEVEL (not nested inside an\n  already-walked collection). This is the OR of two predicates that are each\n  individually incomplete for this purpose, for two different reasons:\n  `bound-value-for-log-walks?` above (values `bound-value-for-log` actually\n  walks) and `fixed-width-scalar?` above (values safe for an unrelated\n  reason -- an inherently short, non-overridable `toString()` -- that\n  `bound-value-for-log-walks?`'s own docstring explains it deliberately\n  excludes). See those two docstrings for why neither predicate alone\n  covers both cases; this function exists so a caller only has to remember\n  one name instead of the pair.\n\n  Returns false, not true, for `nil` -- neither predicate special-cases it\n  (`bound-value-for-log-walks?` doesn't walk it, and `fixed-width-scalar?`\n  only matches non-nil `class` values) -- even though `nil` IS actually\n  safe to render, for the same reason `bound-value-for-log-walks?`'s\n  docstring gives for its own case (1). This predicate does NOT imply\n  nil-safety despite its name. `safe-current-code-id` never actually\n  relies on that for `nil`: it short-circuits on `(nil? current-code-id)`\n  before this predicate is ever consulted. A future caller without that\n  upstream guard must add its own nil check rather than trust this\n  predicate for that case.",
					RT.keyword(null, "line"),
					691,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	safe_pr_str_for_log =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "safe-pr-str-for-log"));
	// One arity [value]; per the doc text it strips C0 and C1 control characters and U+2028/U+2029
	// before truncating, because pr-str leaves characters such as vertical tab and U+0085
	// unescaped.
	const__43 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "value"))})),
					RT.keyword(null, "doc"),
					"Renders an arbitrary, untyped value for a log message, bounded to a fixed\n  length. Used only for current-code-id-fn's return value in the non-string\n  branch below, where the value is caller-supplied and unvalidated -- this\n  bounds both the rendered output and the cost of rendering it, independent\n  of the existing code_id/environment sanitization (T6/CWE-117) those\n  separate values already get elsewhere.\n\n  The final `subs`-based cap only bounds the string `pr-str` has already\n  produced; it does nothing to stop `pr-str` from first materializing an\n  arbitrarily large/deep/wide value. `bound-value-for-log` closes that gap\n  by walking and truncating `value` before it reaches `pr-str` (see its own\n  docstring for the two categories of value it doesn't cover, and its raw-\n  java.util.Map/Set/Collection bullet for why `*print-length*`/\n  `*print-level*` are kept bound around this call too). For every shape\n  bound-value-for-log DOES cover, re-binding these vars afterward is a\n  verified no-op, so keeping them bound costs nothing in the common case.\n\n  Also strips embedded control characters (Unicode C0/C1, plus the\n  line/paragraph separators U+2028/U+2029 some terminals also render as a\n  line break) before truncating. pr-str only escapes the seven characters\n  in Clojure's char-escape-string (newline, tab, return, double-quote,\n  backslash, form feed, backspace) -- vertical tab, NEL (U+0085), and\n  U+2028/U+2029 pass through raw and unescaped even for an ordinary string\n  (verified empirically), so a plain current-code-id-fn return containing\n  one of those -- no pathological print-method needed -- could smuggle it\n  into the log without this strip. Deliberately broader than a bare\n  newline/CR blocklist: a hostile print-method could also emit an ANSI\n  escape sequence (ESC), which this strip catches too. Not a substitute for\n  the code_id/environment allow-lists (common.clj's redact-invalid-chars,\n  T6/CWE-117) -- those are scoped to one value each with their own narrow\n  allowed-character set; reusing either here would mangle ordinary Clojure\n  syntax into near-unreadable noise.",
					RT.keyword(null, "line"),
					717,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	safe_current_code_id =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "safe-current-code-id"));
	// One arity of four parameters; per the doc text a blank string from current-code-id-fn
	// becomes nil, a thrown Exception degrades to nil, and an InterruptedException is rethrown
	// rather than degraded.
	const__44 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "current-code-id-fn"), Symbol.intern(null, "environment"),
							Symbol.intern(null, "code-id"), Symbol.intern(null, "purpose"))})),
					RT.keyword(null, "doc"),
					"Resolves `current-code-id-fn` for `environment` for the sake of `purpose`\n  (a short string describing what the caller is doing with the result, e.g.\n  \"building a refusal response\" or \"verifying the served version wasn't\n  superseded\", interpolated into every log line below so an operator can\n  tell which call site produced it), but never lets a failure there escalate\n  the caller's outcome into an opaque 500. Shared by wrap-with-code-version's\n  `refuse` closure (refusal bodies, architecture.md \u00a73.5) and\n  resolve-serve-verify (the mutable-route recheck, \u00a73.5.1 / PE-46458) below,\n  rather than duplicating this same defensive normalization at each call\n  site. For `refuse`, the refusal decision already preceded this call, so\n  `current_code_id` here only saves the agent one round trip on\n  reconvergence (architecture.md \u00a73.5). For resolve-serve-verify, this call\n  is what decides torn-vs-pass-through in the first place -- \"already\n  decided\" there refers only to `serve-fn` having already produced a\n  response object, not to the final outcome. Either way, losing a clean\n  current-code-id-fn read to a hiccup is far preferable to losing the\n  response itself and replacing it with an unhandled exception.\n\n  One deliberate exception to that \"never escape the try\" framing:\n  `InterruptedException` is caught ahead of the generic `Exception` clause\n  and always rethrown rather than degraded to a null current_code_id -- see\n  that `catch InterruptedException` clause's own comment below for why.\n\n  Logged at :warn, distinctly from code-version-status-fn's own failure path\n  (see wrap-with-code-version's `catch` below), so an operator is pointed at\n  the current-code-id lookup, not misled into chasing the status check.\n\n  Also normalizes a blank string to nil: a site's code-id-command may\n  legitimately emit empty stdout (e.g. a deleted environment), and\n  ps-common/CodeId is vacuously true on the empty string (PE-46628,\n  common.clj). Without this, a client checking only (nil? current_code_id)\n  would miss the deleted-environment signal. This check runs inside the\n  same try, not after it -- current-code-id-fn is only IFn-typed with no\n  schema enforcing its String-or-nil contract (TODO PE-46785: add schema\n  enforcement across all current-code-id-fn call sites), so a\n  future/alternate implementation could return something str/blank? can't\n  handle (a non-CharSequence).\n\n  A non-string, non-nil return is distinguished from an outright throw in\n  the log: the former names the offending value (or its class -- see\n  below) and calls out the implementation bug, the latter reports the\n  caught exception as today. Both degrade current_code_id to null rather\n  than escaping past this function's own try, for every case this function\n  and bound-value-for-log-walks? are designed to close -- see two\n  paragraphs below for the one narrower, still-open exception among THOSE\n  cases (TODO PE-46793) where that does not hold. (InterruptedException,\n  above, is a separate, deliberate exception to this framing -- it isn't a\n  case this function ever tries to close in the first place.)\n\n  Only renders current-code-id's own value via safe-pr-str-for-log when\n  safe-to-render-standalone? says it's safe to at the TOP LEVEL -- exactly\n  the hang/java.lang.Error risk bound-value-for-log-walks? warns callers\n  about, which this try/catch Exception would not contain; see\n  bound-value-for-log-walks?'s own docstring for why it alone isn't\n  enough and fixed-width-scalar? must be OR'd in alongside it (that OR is\n  what safe-to-render-standalone? does). safe-to-render-standalone?'s\n  false-for-nil behavior is safe here only because the (nil? current-\n  code-id) cond clause above already short-circuits first (see that\n  predicate's own docstring) -- if this cond's clause order is ever\n  changed so the non-string check runs before the nil check, that\n  invariant breaks.\n  Since current-code-id-fn already violated its contract to reach this\n  branch, naming the value's class is enough for an operator to find and\n  fix the offending implementation, without ever invoking its own\n  rendering, for any value neither predicate approves.\n\n  This closes that risk only for a bare pathological scalar returned\n  directly, NOT one nested inside an otherwise-walked collection (see\n  bound-value-for-log-walks?'s own caveat) -- that narrower case is the\n  same pre-existing, TODO-PE-46793-tracked gap bound-value-for-log itself\n  already accepts. safe-pr-str-for-log's own pr-str call runs inside this\n  same try, so a nested pathological leaf's toString()/print-method\n  throwing an Exception while rendering is caught and logged with the\n  outright-throw message below instead of this non-string one, misnaming\n  the cause but not the degrade-to-null outcome -- EXCEPT that this same\n  call can just as easily throw a java.lang.Error instead (e.g. an\n  OutOfMemoryError, per bound-value-for-log's own combinatorial-cost\n  paragraph above), which is NOT caught by this function's `(catch\n  Exception ...)` and escapes it entirely -- the same java.lang.Error-\n  through-uncaught-rendering risk bound-value-for-log-walks? exists to\n  keep away from a rejected top-level value, just reached here one level\n  down via an unwalked nested leaf instead. So the invariant framing\n  established two paragraphs up holds for every case this function and\n  bound-value-for-log-walks? are actually designed to close, but not for\n  this one still-open, TODO-PE-46793-tracked exception (nor, deliberately\n  and separately, for InterruptedException -- see above).\n\n  Separately, and more fundamental than the nested-rendering gap above:\n  the `(current-code-id-fn environment)` call itself, below, is only\n  guarded against `Exception`, not `Throwable` -- a `StackOverflowError`,\n  an `OutOfMemoryError`, or (for resolve-serve-verify's\n  current-code-id-fresh-fn specifically) an `AbstractMethodError` from a\n  VersionedCodeService implementation missing current-code-id-fresh would\n  all escape this try uncaught, turning what architecture.md's 'the only\n  outcome of a race is a retry, never a false assertion' promises into an\n  actual unhandled-exception 500. This is inherited, pre-existing exposure\n  shared with `refuse`'s call site -- not introduced by PE-46458 / CVC-1.3.7\n  -- and out of scope for this ticket, same class of gap as TODO-PE-46793\n  above, just at the invocation site rather than at rendering.",
					RT.keyword(null, "line"),
					759,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	versioned_mount_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "versioned-mount-names"));
	// Per this doc text, pluginfacts is treated as versioned in every case, which over-enforces
	// for an explicitly configured pluginfacts stanza but never under-enforces.
	const__45 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 898, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Fileserver mount names that resolve within an environment's code\n  directory (module path) and are therefore versioned. Puppet's own\n  Puppet::FileServing::Configuration::Parser#newmount (ruby/puppet/lib/puppet/\n  file_serving/configuration/parser.rb) hard-codes 'modules'/'plugins'/\n  'scripts'/'tasks'/'locales' -- five of these six -- to Mount::Modules/\n  Plugins/Scripts/Tasks/Locales; every other name (including a stanza\n  literally named one of those five in fileserver.conf) still resolves to\n  the same class via that same case, so those five are unconditionally\n  versioned. 'pluginfacts' is different: newmount's case has no branch for\n  it at all, so a [pluginfacts] fileserver.conf stanza falls through to\n  Mount::File (versionless) same as any other custom name; it's only\n  code-directory-backed (Mount::PluginFacts) when it's the *unconfigured\n  default*, via Configuration#mk_default_mounts's @mounts[\"pluginfacts\"]\n  ||= ..., which runs after parsing and therefore never overrides an\n  explicit stanza. Treating 'pluginfacts' as always-versioned here is\n  therefore conservative, not exact: the one narrow case this gets wrong is\n  an operator who has explicitly customized (not just relied on the\n  default) `[pluginfacts]` in fileserver.conf -- that mount is genuinely\n  versionless in Ruby, but this code still dispatches it through\n  code-version-status-fn, which can produce a spurious 410/503/409 refusal\n  for content that was never governed by the pin. This fails closed (over-\n  enforcement), never open (never disables enforcement Ruby would apply),\n  so it's accepted as a known, narrow limitation rather than adding\n  fileserver.conf parsing on the JVM side to close it exactly -- PE-46713."));
	// The six mount names modules, plugins, scripts, tasks, locales and pluginfacts. Order inside
	// the literal does not matter; membership is exact, so a percent-encoded spelling can only
	// match once it has been decoded.
	const__46 =
			(AFn)(PersistentHashSet.create("tasks", "modules", "locales", "pluginfacts", "plugins", "scripts"));
	mount_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "mount-route-segment-names"));
	// Per this doc text, file_bucket_file is left out because its content is addressed by checksum
	// rather than by mount name.
	const__47 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 925, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Bare path-segment names (no slashes) that mark a fileserver-mount route,\n  matched against the segment immediately following the API-version segment\n  in the URI -- see mount-name-from-uri. file_bucket_file is intentionally\n  excluded -- its indirector terminus (file_bucket_file/file.rb) is\n  checksum-addressed, not mount-based (no file_server.rb terminus exists for\n  it, unlike file_content/file_metadata), so it is never subject to the\n  versionless-mount bypass and always dispatches through\n  code-version-status-fn normally."));
	// Three route segments, file_metadata, file_metadatas and file_content; a URI under
	// file_bucket_file, which is not a member, yields no mount name per the doc text of
	// mount_name_from_uri.
	const__48 =
			(AFn)(PersistentHashSet.create("file_metadata", "file_metadatas", "file_content"));
	decode_uri_remainder =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "decode-uri-remainder"));
	// One arity [s]; per the doc text it returns nil instead of throwing on a malformed escape,
	// and also returns nil when the decoded text contains a literal /, so modules%2Ffoo can never
	// decode into something that compares equal to modules.
	const__49 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "s"))})),
					RT.keyword(null, "doc"),
					"Percent-decodes a URI path segment via URIUtil/decodePath, the same\n  decoder used downstream (request-handler-core/decode-uri-path,\n  master-core/decode-uri-path) once this request reaches JRuby. mount-name\n  extraction must classify against the same decoded representation JRuby\n  will eventually use, or an attacker can percent-encode one character of a\n  real mount name (e.g. modules -> modul%65s) to make this middleware see a\n  versionless-looking mount name while JRuby later decodes and serves the\n  real, code-directory-backed mount, bypassing code-version enforcement\n  entirely for the six mounts it exists to protect. Returns nil on\n  malformed encoding rather than throwing -- fails closed for either of\n  this function's two callers, never open, though each fails closed to a\n  different consequence: mount-name-from-uri returns nil too (normal\n  code-version-status-fn dispatch), while pinned-echo-eligible-route?\n  returns false (skips the X-Puppet-Code-Id echo rather than mislabeling\n  a response). Logs at :debug on malformed encoding (matching\n  request-handler-core/decode-uri-path's own severity choice for the same\n  exception) so a crafted/malformed percent-encoding probe against these\n  routes leaves a server-side trail -- every other anomalous-input branch\n  in this file logs before falling through, and this is the one\n  malformed-input path that previously didn't.\n\n  Unlike request-handler-core/decode-uri-path, this function has no\n  '..'-segment / ASCII-control-character fallback-to-raw-URI guard -- it\n  decodes unconditionally and only returns nil on an actual\n  IllegalArgumentException (or, per the embedded-'/' check below, on a\n  decoded value containing a literal '/'). That '..'/control-character\n  guard exists downstream as defense-in-\n  depth against Jetty's own UriCompliance checks, not as this middleware's\n  concern: if request-handler-core ever reverts the whole :uri to its raw,\n  still-percent-encoded form because a decoded control character or '..'\n  segment appeared *anywhere* in it (not necessarily in the mount-name\n  token this function inspects), Ruby's own split_path\n  (file_serving/configuration.rb) independently validates the mount name\n  against a regex requiring only word characters and hyphens, and raises\n  ArgumentError on any literal '%' character -- so a mount-name segment\n  that reaches Ruby still percent-encoded (because the whole-URI fallback\n  fired) can never resolve to a real mount at all, versioned or not; it\n  errors rather than being silently served. That independent, stricter\n  gate is what keeps this narrower decoder safe to diverge from\n  request-handler-core's on this one axis -- verified against\n  ruby/puppet/lib/puppet/file_serving/configuration.rb, not merely\n  assumed.\n\n  An embedded '%2F' inside a mount-name token (e.g. 'modules%2Ffoo')\n  decodes to a literal '/' inside what mount-name-from-uri's caller treats\n  as a single, atomic segment -- for mount-name specifically, that could\n  turn a genuinely protected mount name (e.g. 'modules') into a decoded\n  string ('modules/foo') that no longer exact-matches versioned-mount-\n  names, bypassing CVC enforcement for that mount.\n  trapperkeeper-webserver-jetty12's connector UriCompliance already rejects\n  a raw '%2F' (along with '%2E%2E' and '%0A') with a 400 upstream of every\n  handler (per request-handler-core/decode-uri-path's own docstring,\n  verified against a live server) -- the same backstop that guards the\n  '..'/control-character case above -- but this function does not rely on\n  that external, deployment-dependent guarantee alone: like decode-uri-\n  path's own '..'/control-character fallback, a decoded value containing a\n  literal '/' is treated as malformed here too and returns nil, the same\n  fail-closed outcome as an undecodable escape. This holds even if a\n  future webserver config change, Jetty version bump, or a reverse proxy\n  in front of this service ever relaxes that upstream guarantee.",
					RT.keyword(null, "line"),
					936,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	v3_uri_remainder =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "v3-uri-remainder"));
	// One arity [master-mount uri]. Worked per the doc text with master-mount /puppet: for
	// /puppet/v3/file_content/modules/foo the remainder is file_content/modules/foo, and a uri not
	// starting with /puppet/v3/ gives nil. Cutting at the known length of master-mount, rather
	// than searching for /v3/, keeps a mount string that itself contains /v3/, or a path that
	// repeats it later, from shifting the cut.
	const__50 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"Returns the portion of `uri` after '<master-mount>/v3/', or nil if `uri`\n  doesn't have that shape at all. Shared prefix-anchoring logic between\n  mount-name-from-uri and pinned-echo-eligible-route? -- each of those two\n  functions documents, on its own def, what it does with the remainder\n  this one returns.\n\n  By the time this middleware runs, `:uri` is *always* in exactly one\n  shape: <master-mount>/v3/<route-segment>/<rest>, where <master-mount> is\n  the exact configured master webserver mount string passed in here (e.g.\n  '/puppet') and 'v3' is master-core/puppet-API-version. This holds for a\n  direct v3-tree request, and -- less obviously -- for a legacy-tree\n  request too: legacy_routes_core.clj's request-compatibility-wrapper\n  rewrites `:uri` to exactly this shape (and moves `environment` into\n  :query-string) *before* calling wrap-with-code-version, using the same\n  master-mount value (legacy_routes_service.clj independently computes it\n  via the same master-core/get-master-mount call). Note that\n  legacy_routes_service.clj instantiates wrap-middleware (and therefore\n  wrap-with-code-version) a second time, with its own\n  no-op-code-version-status-fn stub, rather than reusing the exact same\n  running handler instance master-service wires up for the v3 tree -- but\n  both instantiations rewrite :uri the same way before calling into this\n  same middleware code, so wrap-with-code-version itself never sees the\n  raw pre-rewrite legacy shape (/{environment}/file_content/<mount>/<path>)\n  on either path.\n\n  `master-mount` is required (not re-derived by scanning `uri` for '/v3/')\n  precisely because the configured master mount is an arbitrary\n  operator-controlled route string (get-master-mount/master_core.clj\n  accepts it with no format validation) that can itself contain the\n  literal substring '/v3/' -- e.g. a mount of '/puppet/v3/file_content'.\n  master_core.clj's v3-routes nests its own comidi/context of '/v3'\n  *under* whatever mount master_service.clj wraps the route tree in, so\n  such a mount doesn't just create a degenerate, doubly-nested URL that\n  ordinary agent traffic fails to reach -- a request built for that\n  doubly-nested shape (<master-mount>/v3/<route-segment>/...) genuinely\n  matches and is served, exactly as though the mount weren't misconfigured\n  at all. Scanning for the *first* '/v3/' substring in `uri` (as\n  mount-name-from-uri used to do) would then find the one embedded inside\n  the mount itself rather than the real structural marker, misclassifying\n  a request for a genuinely versioned mount (e.g.\n  '.../v3/file_content/v3/file_content/modules/foo' parsing as route\n  'file_content', mount 'v3') as versionless and bypassing\n  code-version-status-fn entirely for it -- a real CVC bypass under that\n  one narrow misconfiguration, not merely a self-defeating URL shape\n  (caught in review on PR #445; confirmed via the routing-pin tests in\n  master_core_test.clj/master_service_test.clj, which prove the\n  doubly-nested URL is genuinely live, not merely theoretical). Requiring\n  the exact `master-mount` value and stripping it as a literal prefix\n  before ever looking for '/v3/' removes the ambiguity structurally: the\n  boundary between the (trusted, config-controlled) mount and the\n  (attacker-influenced) request path is fixed by `(count master-mount)`,\n  not by searching content the mount itself could spoof.\n\n  Switching to `(str/last-index-of uri \"/v3/\")` instead of requiring an\n  explicit `master-mount` prefix would not have been a safe fix: an\n  attacker fully controls <rest> (the file path within the mount), and can\n  embed their own '/v3/<route-segment>/' substring later in that path to\n  shift a *last*-occurrence search past the real, earlier marker instead\n  -- turning a genuinely versioned-mount request into one that\n  misclassifies as versionless even under the *default*, unmisconfigured\n  mount, with no operator error required at all. Anchoring on the known\n  `master-mount` prefix avoids both failure modes at once.",
					RT.keyword(null, "line"),
					1009,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	mount_name_from_uri =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "mount-name-from-uri"));
	// Per the doc text the remainder is split on / before anything is decoded, and only the first
	// two tokens, the route segment and the mount name, are decoded. For
	// file_content/modul%65s/a%zz the mount decodes to modules, and the malformed a%zz, which is
	// part of the file path, is never examined.
	const__51 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"Extracts the fileserver mount name from a file_content/file_metadata(s)\n  request URI, or nil if `uri` doesn't target one of those routes at all\n  (e.g. file_bucket_file, /puppet/v3/catalog, or any other non-file-serving\n  route). The security rationale for anchoring on `master-mount` rather\n  than scanning for '/v3/' is documented on v3-uri-remainder, which\n  extracts the <route-segment>/<rest> remainder (per its own docstring);\n  this function further splits that <rest> into <mount-name>/<rest>, giving\n  the full URI shape <master-mount>/v3/<route-segment>/<mount-name>/<rest>.\n\n  The segment between '/v3/' and the mount name (route-segment) and the\n  mount name itself are percent-decoded (decode-uri-remainder) before\n  either is compared against mount-route-segment-names/versioned-mount-\n  names. This must match the decoding JRuby's own request-handler-core/\n  decode-uri-path applies downstream (after this middleware runs, inside\n  handle-request) -- otherwise a percent-encoded mount name (e.g.\n  'modul%65s' for 'modules') would compare unequal to the literal versioned\n  name here, be classified as a versionless custom mount, and bypass\n  code-version-status-fn entirely, while JRuby later decodes it back to the\n  real, code-directory-backed mount and serves it -- defeating the CVC\n  enforcement this middleware exists to provide for exactly the mounts it's\n  supposed to protect. Malformed encoding decodes to nil, which fails\n  closed (mount-name-from-uri returns nil, so normal code-version-status-fn\n  dispatch continues), never open.\n\n  The remainder is split on '/' *before* either token is decoded, and only\n  route-segment and mount-name are individually passed to\n  decode-uri-remainder -- the trailing <rest> of the path (the actual file\n  path within the mount, which this function never inspects) is left\n  encoded and untouched. Decoding the whole post-'/v3/' remainder as one\n  unit before splitting it would mean a malformed percent-escape anywhere\n  in that trailing file path -- content this function has no reason to\n  care about -- would fail the *entire* decode, making mount-name-from-uri\n  return nil and wrongly send a request to a genuinely versionless mount\n  through the normal code-version-status-fn dispatch instead of the bypass\n  it should get. Fails closed either way (over-enforcement, never a\n  bypass-when-it-shouldn't), but splitting first keeps that over-\n  enforcement scoped to malformed encoding in the two tokens this function\n  actually classifies against.\n\n  Splitting first also avoids a second, subtler issue: an encoded slash\n  ('%2F') inside what should be a single mount-name token. Decoding the\n  whole remainder first would turn that '%2F' into a literal '/' before\n  the split ever ran, fracturing one mount-name token into two path\n  segments and corrupting where mount-name ends and <rest> begins.\n  Splitting on the raw, still-encoded string first means an embedded\n  '%2F' stays inside whichever token it started in -- it only becomes a\n  literal '/' after decode-uri-remainder runs on that already-isolated\n  token, so it can no longer shift the split boundary.",
					RT.keyword(null, "line"),
					1078,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	versionless_mount_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "versionless-mount?"));
	// True only for a file-serving URI whose decoded mount name lies outside the six versioned
	// names; per the doc text it is false for a URI that names no mount, such as a catalog
	// request.
	const__52 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"True when `uri` targets a fileserver mount whose content lives outside\n  the code directory and therefore doesn't depend on the requested code\n  version (architecture.md \u00a73.5 step 3) -- the generic `file` mount, or\n  any custom fileserver.conf mount. False for a request to one of the six\n  code-directory-backed mounts (versioned-mount-names), and false for any\n  URI that isn't a file_content/file_metadata(s) request at all (no mount\n  name to resolve, e.g. /puppet/v3/catalog/...). `master-mount` is the\n  exact configured master webserver mount string -- see\n  mount-name-from-uri's docstring for why this must be passed in rather\n  than re-derived from `uri`.",
					RT.keyword(null, "line"),
					1134,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	v3_route_segment =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "v3-route-segment"));
	// Per the doc text returns the decoded first segment after <master-mount>/v3/, for example
	// catalog from /puppet/v3/catalog/node1, or nil when that prefix is absent or the segment
	// fails to decode.
	const__53 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"Extracts and percent-decodes the first path segment following the v3 API\n  prefix under `master-mount` (the route name, e.g. 'catalog', 'node',\n  'static_file_content'), or nil when `uri` doesn't match that prefix at all\n  (v3-uri-remainder returns nil) or the segment fails to percent-decode\n  (decode-uri-remainder returns nil). Shared by pinned-echo-eligible-route?\n  and require-pinned-agents-route? below, which differ only in which literal\n  set they test this segment's membership against -- see mount-name-from-uri's\n  docstring for the full prefix-anchoring rationale this reuses.",
					RT.keyword(null, "line"),
					1149,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	pinned_echo_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "pinned-echo-route-segment-names"));
	// The doc text explains why this set is a literal separate from const__48 despite the overlap:
	// a change to the mount-route set for its own reasons must not widen or narrow which routes
	// get the code-id header.
	const__54 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1163, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Route segments eligible for the pinned pass-through's X-Puppet-Code-Id\n  echo (PE-46455 / CVC-1.3.4): file_metadatas, file_metadata, file_content,\n  and static_file_content -- the last of which always requires a code_id;\n  the other three accept an absent/blank one and serve current content\n  unpinned (openapi.json's CodeIdQuery param). All four, when a code_id is\n  present and validated, serve content read directly from that code-id's\n  own code directory. Written as its own independent literal set rather\n  than derived from mount-route-segment-names -- the two sets currently overlap\n  (three of these four segments are also mount-route-segment-names'\n  entire membership), but they express different invariants: that one is\n  about mount-name resolvability for the versionless-mount bypass, this\n  one is about which routes actually serve content addressed by the\n  requested code-id and are therefore safe to label with it. Keeping them\n  independent means a future change to mount-route-segment-names for its\n  own reasons can never silently widen or narrow this feature's echo\n  scope. Deliberately narrower than 'every route this middleware wraps' --\n  see pinned-echo-eligible-route?'s docstring for why."));
	// Four segments: the three of const__48 plus static_file_content.
	const__55 =
			(AFn)(PersistentHashSet.create("file_metadata", "file_metadatas", "file_content", "static_file_content"));
	pinned_echo_eligible_route_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "pinned-echo-eligible-route?"));
	const__56 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"True when `uri` targets a route the pinned pass-through's\n  X-Puppet-Code-Id echo (PE-46455 / CVC-1.3.4) is entitled to label with\n  the *requested* code_id as \"the version actually served\": file_content,\n  file_metadata, file_metadatas, and static_file_content. False for every\n  other route that reaches the same :current/:available pass-through\n  branch (catalog, node, facts, compile, /code_version, etc.).\n\n  This scoping is required, not cosmetic. TODO PE-46729 already notes\n  that :available specifically can mean the request's code_id was\n  validated but is not current, while request_handler_core.clj and\n  master_core.clj's catalog/compile paths unconditionally recompile\n  against the *current* code_id regardless -- echoing the *requested*\n  code_id on those paths would mislabel a response with a version that\n  was never actually served. Restricting to the routes above -- which do\n  serve content read directly from the requested code-id's own code\n  directory -- avoids that. It also avoids clobbering /code_version's own\n  handler-set X-Puppet-Code-Id (master_core.clj, built from\n  current-code-id-fn to match its JSON body), which this middleware would\n  otherwise silently overwrite with the requested code_id whenever a\n  request to it happened to carry a code_id/environment pin resolving to\n  :available.\n\n  Uses v3-route-segment (shared with require-pinned-agents-route? below) to\n  check the route-segment itself rather than resolving a mount name under it\n  -- static_file_content has no mount-name segment to resolve at all\n  (`/v3/static_file_content/<path>`, not\n  `/v3/static_file_content/<mount>/<path>`).",
					RT.keyword(null, "line"),
					1183,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	file_metadatas_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "file-metadatas-route-segment-names"));
	// Per the doc text this narrower set marks where a hook pauses, between a metadata response
	// and the file content requests an agent makes after it.
	const__57 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1214, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Route segments the race-harness metadata-response hook (PE-46489 / CVC-1.8.2,\n  test-plan.md \u00a73 R2) pauses on: file_metadatas and file_metadata. Deliberately\n  narrower than pinned-echo-route-segment-names -- R2 is specifically the window\n  between a file_metadatas response and the agent's subsequent file_content\n  requests, so file_content and static_file_content responses themselves are not\n  this hook's concern."));
	const__58 =
			(AFn)(PersistentHashSet.create("file_metadata", "file_metadatas"));
	file_metadatas_route_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "file-metadatas-route?"));
	const__59 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"True when `uri` targets a file_metadatas/file_metadata request -- the R2 pause\n  point wrap-with-code-version calls run-metadata-response-hook! for. Shares\n  v3-route-segment with pinned-echo-eligible-route? above, which checks\n  membership in a different (wider) set for a different (echo-labeling)\n  purpose.",
					RT.keyword(null, "line"),
					1223,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	call_handler_echoing_code_id =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "call-handler-echoing-code-id"));
	// One arity [handler req code-id-value]. Per the doc text it calls handler with req and adds
	// the header only to a 200 response: a 404, or a nil response, comes back unchanged.
	const__60 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "handler"), Symbol.intern(null, "req"),
							Symbol.intern(null, "code-id-value"))})),
					RT.keyword(null, "doc"),
					"Calls `handler` with `req` and, only when it returns a 200 response, tags\n  that response with an `X-Puppet-Code-Id` header set to `code-id-value`.\n  A non-200 response, or a nil response (some downstream handlers do this --\n  see wrap-with-puppet-version-header's own defensive nil check), passes\n  through unchanged. Shared by the versionless-mount bypass (PE-46713,\n  `code-id-value` is always the literal 'unversioned') and the normal\n  pinned/:current/:available pass-through (PE-46455 / CVC-1.3.4,\n  `code-id-value` is the request's own already-validated code_id, and only\n  ever called for it on a route pinned-echo-eligible-route? approves) below\n  -- both need the exact same 200-only, nil-tolerant attachment rule.",
					RT.keyword(null, "line"),
					1232,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	immutable_serving_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "immutable-serving-route-segment-names"));
	// Per the doc text, static_file_content resolves content by the request's own code-id and
	// file_bucket_file by checksum, so neither can go stale when the current code-id moves; every
	// route missing from this set defaults to being rechecked.
	const__61 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1248, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Route segments whose content is content-addressed (by exact commit SHA, or\n  by checksum) and therefore immutable regardless of whether `current`\n  advances mid-request (architecture.md \u00a73.5.1, PE-46458 / CVC-1.3.7):\n  static_file_content, whose handler (static-file-content-request-handler,\n  master_core.clj) always resolves via `get-code-content` -- a lookup keyed\n  on the request's own already-validated code-id, never the live/checkout\n  directory -- and file_bucket_file, whose PUT/GET/HEAD handlers all key on\n  a content checksum (ruby/puppet's file_bucket_file indirector), never on\n  code-id or the live/checkout directory either. Every other route reaching\n  the :current/:available pass-through branch below (file_content,\n  file_metadata, file_metadatas, catalog, node, /code_version, etc.) is\n  served from the mutable live directory (JRuby's fileserving/environment\n  machinery) regardless of pin, since versioned on-disk storage for those\n  routes (Track A, tickets 1.5.0a/b) hasn't shipped -- resolve-serve-verify\n  (below) must recheck them when outcome is :current (see\n  wrap-with-code-version's call site for the other half of that gate -- an\n  :available outcome is never rechecked regardless of what this predicate\n  says about the route, since a retained version's byte content can't be\n  disturbed by `current` advancing). This set is deliberately narrow --\n  mutable is the fail-safe default, not the reverse -- a route this file\n  doesn't yet know is immutable gets rechecked for free (one extra version\n  read); a route wrongly assumed immutable would silently reintroduce the\n  exact bug this ticket exists to close."));
	const__62 =
			(AFn)(PersistentHashSet.create("file_bucket_file", "static_file_content"));
	non_code_serving_write_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "non-code-serving-write-route-segment-names"));
	// Per the doc text, facts and report are exempt because their 200 acknowledges a write already
	// sent on; replacing it with a 503 could make the agent resubmit a report that was already
	// stored.
	const__63 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1274, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "PUT-only route segments (facts, report) whose handler submits the\n  request payload downstream (typically to PuppetDB, depending on the\n  configured terminus) before this middleware's pass-through branch\n  returns, and whose 200 response was never 'serving current code content'\n  in the first place -- resolve-serve-verify's recheck (below) must never\n  run for these, for a different reason than\n  immutable-serving-route-segment-names above: it isn't that the response\n  can't go stale, it's that there is no code-content staleness question to\n  ask about a write acknowledgement at all. Discarding an already-submitted\n  facts/report request's 200 and replacing it with a 503 torn-response would\n  make the agent retry a request that may already be applied downstream --\n  a real risk for report specifically, since PuppetDB's report ingestion is\n  not idempotent on retry (a resubmission appends a new report record\n  rather than replacing one); facts is exempted here for the same\n  route-doesn't-serve-content reason even though PuppetDB's facts storage\n  is close to idempotent in practice (a retry replaces the current fact set\n  rather than duplicating it) (PE-46458 / CVC-1.3.7). Unlike\n  file_bucket_file above, a facts/report submission is not\n  content-addressed -- exempting it here is solely about not disturbing an\n  already-submitted downstream side effect, not about content immutability."));
	const__64 =
			(AFn)(PersistentHashSet.create("facts", "report"));
	// The Var is created here, while its metadata, const__65, is assigned first thing in __init2.
	mutable_serving_route_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "mutable-serving-route?"));
}

/**
 * Assigns the remaining fields, const__65 through incrementUnsupportedKey, including the
 * schema.core/pred and clojure.core/fn? Vars that the callbacks schema in load() needs.
 */
public static void __init2(){
	// One arity [master-mount request-method uri]. Worked per the doc text: a PUT to facts is
	// exempt and gives false, a GET to facts gives true, and any method against file_bucket_file
	// or static_file_content gives false.
	const__65 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "request-method"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"True unless `uri` targets a route in immutable-serving-route-segment-names,\n  or `request-method` is :put and `uri` targets a route in\n  non-code-serving-write-route-segment-names above -- these two sets are\n  exempted for different reasons (see each one's own docstring) and only the\n  write-route set's exemption is additionally gated on request-method:\n  immutable-serving-route-segment-names is immutable regardless of method,\n  but non-code-serving-write-route-segment-names's rationale is specifically\n  about not re-litigating a write that already happened, so a hypothetical\n  future non-PUT route added under the same segment name (facts/report are\n  PUT-only today per master_core.clj) must not silently inherit it. Uses\n  v3-route-segment, shared with pinned-echo-eligible-route? and\n  file-metadatas-route? above, for the same route-segment-only reasoning\n  those functions' docstrings give.",
					RT.keyword(null, "line"),
					1297,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	content_asserting_statuses =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "content-asserting-statuses"));
	const__66 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1317, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Response statuses resolve-serve-verify's recheck (below) still applies to\n  -- both are assertions about content freshness that a mid-request deploy\n  can invalidate: `200` actually serves content; `304` (returned only by\n  environment_classes/environment_transports' ETag-cache middleware --\n  wrap-with-cache-check/maybe-update-cache! in master_core.clj, a mechanism\n  unrelated to this file's code-id versioning) asserts the client's already-\n  cached copy is still current, which is exactly the same kind of claim a\n  stale code-id can invalidate. Every other status (404/500/etc, and a nil\n  response's nil :status) never asserted anything about content, so there is\n  nothing for a code-id mismatch to invalidate there (PE-46458 / CVC-1.3.7)"));
	// Set of 200 and 304. Per the doc text a response whose status lies outside it, including a
	// nil response whose :status is nil, is never replaced by the recheck, so a genuine 404 passes
	// through as produced.
	const__67 =
			(AFn)(PersistentHashSet.create(Long.valueOf(304L), Long.valueOf(200L)));
	torn_response_retry_after_seconds =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "torn-response-retry-after-seconds"));
	const__69 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1330, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "`Retry-After` seconds on a resolve-serve-verify torn-response (below).\n  Independent of versioned-code.code-id-cache-ttl -- resolve-serve-verify's\n  recheck deliberately bypasses that cache (architecture.md \u00a73.5.1 / \u00a77.1),\n  unlike the earlier, cached code-version-status-fn check that produced the\n  :current outcome this recheck is verifying -- so there is no cache-warmth\n  interval to wait out here. A short, fixed retry is enough: the deploy that\n  caused the mismatch has already landed by the time this response is built,\n  so the agent's very next attempt sees a settled server."));
	// Retry-After of 1 second, a Long; per the doc text it does not depend on any code-id cache
	// interval, since the recheck reads past that cache.
	const__68 =
			1L;
	torn_response =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "torn-response"));
	// One arity [code-id current-code-id environment]; per the doc text it builds a 503 carrying
	// the same JSON body fields as the refusals plus a Retry-After header.
	const__70 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "code-id"), Symbol.intern(null, "current-code-id"),
							Symbol.intern(null, "environment"))})),
					RT.keyword(null, "doc"),
					"503 response for resolve-serve-verify's torn-response case (architecture.md\n  \u00a73.5.1, PE-46458 / CVC-1.3.7): the resolved version moved between the\n  middleware's check and the handler's actual serve. Shares refusal-\n  response's JSON body shape with the :not-yet/:gone/:unsupported refusals\n  above (kind/code_id/current_code_id/environment) -- `current-code-id` here\n  is the freshly re-read value that caused the mismatch, so the agent's\n  reconvergence still costs one round trip, not two -- plus a `Retry-After`\n  header, which those three refusals don't carry (out of scope for them --\n  see wrap-with-code-version's own docstring).",
					RT.keyword(null, "line"),
					1341,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	close_discarded_response_body_BANG_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "close-discarded-response-body!"));
	// One arity [response code-id environment]; per the doc text it closes :body only when that is
	// a java.io.Closeable, catches any Throwable from close so that the 503 still gets built, and
	// rethrows InterruptedException after restoring the interrupt flag.
	const__71 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "response"), Symbol.intern(null, "code-id"),
							Symbol.intern(null, "environment"))})),
					RT.keyword(null, "doc"),
					"Closes `response`'s :body if it's a java.io.Closeable, and does nothing\n  otherwise. Only resolve-serve-verify's torn-response discard (below) needs\n  this: every other response this file returns as-is is eventually consumed\n  and closed by the Ring/Jetty adapter as it streams the body to the client\n  -- but a discarded response is never handed to that adapter at all, so\n  nobody would otherwise call .close on it. This matters concretely for the\n  file_content route: Puppet::FileServing::Content#to_binary\n  (ruby/puppet/lib/puppet/file_serving/content.rb) returns a raw File (an\n  IO), which master.rb's `body.is_a? IO` branch wraps into a Java\n  InputStream that flows through request_handler_core.clj's :body unchanged\n  -- an open file descriptor for the requested module file, leaked until GC\n  finalization if never closed (PE-46458 / CVC-1.3.7). A throw from close\n  itself is caught and logged, never allowed to propagate and mask the\n  torn-response this discard is building -- closing a body we're throwing\n  away is best-effort cleanup, not part of this function's actual result.\n  `InterruptedException` is caught ahead of the generic `Throwable` clause\n  and rethrown after restoring the thread's interrupt flag, matching the\n  established idiom elsewhere in this file (safe-current-code-id, wrap-\n  with-code-version's own outer catch). Deliberately catches `Throwable`,\n  not just `Exception`, unlike safe-current-code-id's own pre-existing\n  (narrower, separately-disclosed, out-of-scope-for-this-ticket)\n  `Exception`-only convention: this function is brand-new code with no\n  backward-compatibility constraint, and unlike an ordinary best-effort\n  cleanup callback, its success gates which HTTP response the client\n  actually receives. `resolve-serve-verify` calls this function and then\n  unconditionally builds `torn-response` next in the same `do` -- there is\n  no surrounding `try` here, so an uncaught `Throwable` from `.close` would\n  propagate straight past `torn-response` and out of `resolve-serve-verify`\n  entirely, replacing the intended 503 with whatever generic 500\n  `wrap-uncaught-errors` produces further out. That's not a cosmetic\n  difference: the Puppet agent's HTTP client (`retry_after_handler.rb`)\n  recognizes 429 or 503 (with `Retry-After`) as an automatic same-run retry\n  signal -- 500 is not among them and simply fails that request for the\n  run. Losing the 503 here would silently convert this ticket's whole\n  reason for existing (retry a response invalidated by a mid-flight code\n  deploy) into a visible run failure for the exact race window CVC-1.3.7\n  exists to make transparent. So an `Error` from `.close` (OutOfMemoryError,\n  StackOverflowError) is caught here too, alongside ordinary `Exception`s.",
					RT.keyword(null, "line"),
					1355,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	check_and_record_pin_downgrade_BANG_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "check-and-record-pin-downgrade!"));
	// Only :declared true and location keys: no :doc, no :arglists and no :private flag, unlike
	// the function vars around it.
	const__72 =
			(AFn)(RT.map(RT.keyword(null, "declared"), Boolean.TRUE, RT.keyword(null, "line"), 1406, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj"));
	code_version_pass_through_outcomes =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "code-version-pass-through-outcomes"));
	const__73 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1408, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "The two code-version-status-fn outcomes (`:current`, `:available`) that\n  serve `handler`'s response rather than a refusal -- what the single\n  `::pass-through` sentinel meant pre-PE-46458, before wrap-with-code-version\n  had to distinguish the two to gate resolve-serve-verify's recheck (below)\n  on `:current` alone. A top-level set, matching this file's existing\n  membership-check defs (e.g. immutable-serving-route-segment-names above),\n  rather than a literal rebuilt on every request in this hot dispatch path."));
	// Keywords :current and :available; per the doc text the set is kept at top level so that the
	// membership test does not rebuild a literal on every request.
	const__74 =
			(AFn)(PersistentHashSet.create(RT.keyword(null, "current"), RT.keyword(null, "available")));
	resolve_serve_verify =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "resolve-serve-verify"));
	// One arity of six parameters. Per the doc text the recheck runs only when
	// current-code-id-fresh-fn is non-nil, mutable? is true and the status is 200 or 304. A nil
	// current-code-id-fresh-fn makes the whole check a no-op, and a fresh value that is nil,
	// blank, malformed or thrown counts as a mismatch, which discards the served response in
	// favour of torn_response.
	const__75 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "serve-fn"), Symbol.intern(null, "current-code-id-fresh-fn"),
							Symbol.intern(null, "mutable?"), Symbol.intern(null, "code-id"), Symbol.intern(null, "environment"),
							Symbol.intern(null, "increment-pin-downgraded!"))})),
					RT.keyword(null, "doc"),
					"Calls `serve-fn` (0-arg, produces the response for the pinned/:current/\n  :available pass-through branch -- echo-header attachment already applied\n  inside it) and, only when `current-code-id-fresh-fn` is non-nil AND\n  `mutable?` is true AND `serve-fn`'s response status is in\n  content-asserting-statuses (above), re-reads the current code-id for\n  `environment` -- bypassing the code-id TTL cache, per\n  current-code-id-fresh-fn's own contract -- to detect a deploy that landed\n  between the version-status check and this call (architecture.md \u00a73.5.1,\n  PE-46458 / CVC-1.3.7).\n\n  The content-asserting-statuses gate (PE-46458 / CVC-1.3.7) exists because\n  this recheck's whole purpose is to catch a stale content-freshness\n  assertion -- a status outside that set (a genuine 404 for a missing file,\n  a downstream 500) never asserted anything about content, so there is\n  nothing for a code-id mismatch to invalidate. Without this gate, an\n  unrelated deploy landing between the version-status check and this call\n  would silently swap a real 404/500 for a 503 code-version-torn, masking\n  the actual result and making the agent retry a request that was never\n  served against stale code in the first place -- a false-positive torn-\n  response, not the genuine race this guard exists to catch. A nil response\n  (this file's other handlers can return nil -- see wrap-with-puppet-\n  version-header's own defensive nil check) has a nil `:status` and\n  therefore also fails this gate and passes through unchanged, the same as\n  every other nil-response call site in this file. `304` stays IN the gate\n  (unlike 404/500) because it is itself a content-freshness assertion --\n  'the client's cached copy is still current' -- and can go just as stale\n  as a 200 if `current` advances mid-request; the only routes that can ever\n  produce a 304 here (environment_classes/environment_transports) are not\n  otherwise exempted by mutable-serving-route?, so this recheck is their\n  only protection against serving that stale assertion.\n\n  `current-code-id-fresh-fn` nil is the backward-compatible default for\n  every caller that hasn't wired in a fresh-read function (wrap-with-code-\n  version's own 6-arity and below) -- this guard is then a pure no-op,\n  identical to this middleware's pre-1.3.7 behavior, regardless of\n  `mutable?` or the response status.\n\n  On a mismatch, the already-produced response from `serve-fn` is discarded\n  entirely -- never returned to the client, and its content never used to\n  build the torn-response -- and a fresh torn-response is returned instead.\n  Before that, close-discarded-response-body! inspects the discarded\n  response's :body and closes it if it's a java.io.Closeable, to avoid\n  leaking an open file handle (see that function's own docstring for why);\n  this is best-effort cleanup of a response being thrown away, not further\n  use of its content. `check-and-record-pin-downgrade!` is\n  called only when the fresh read actually produced a valid, non-nil\n  code-id -- never when current-code-id-fresh-fn errored or returned a\n  malformed value (both normalize to nil below): a transient read failure\n  is not evidence of a genuine downgrade, and firing the alarm-at-zero\n  pin-downgraded metric for one would be a false positive, not a correctness\n  signal. It already only fires the metric when the valid fresh value\n  differs from the pinned one, so no duplicate comparison is needed here.\n\n  Takes no lock: holding the file-sync read lock across the recheck would\n  reintroduce the pool stall versioned mode exists to remove (architecture.md\n  \u00a73.5.1's own 'this is deliberately not a lock' framing) -- the only cost\n  paid here is one extra version read.\n\n  `current-code-id-fresh-fn`'s return is defended the same way current-\n  code-id-fn's is elsewhere in this file (safe-current-code-id): a direct\n  nil (legitimately nothing current to report -- e.g. the environment was\n  deleted between the version-status check and this recheck), a throw, a\n  non-string/non-nil value, or a blank string all normalize to nil, which\n  never equals a non-blank code-id and therefore always resolves as a\n  mismatch -- the safe direction per architecture.md's 'the only outcome of\n  a race is a retry, never a false assertion'. A non-blank value that still\n  fails ps-common/CodeId's own schema is caught with an extra check here\n  (not inside safe-current-code-id, which has no such schema today) so a\n  malformed fresh-read value can never reach check-and-record-pin-\n  downgrade!'s ^:always-validate schema check and throw past this guard --\n  it too is treated as a mismatch instead.",
					RT.keyword(null, "line"),
					1418,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	require_pinned_agents_route_segment_names =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "require-pinned-agents-route-segment-names"));
	// Per the doc text, code_version is left out because rejecting the handshake would make
	// pinning impossible once strict mode is on, and report because it carries no code_id.
	const__76 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 1518, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "Route segments require-pinned-agents strict mode (PE-46456 / CVC-1.3.5,\n  architecture.md section 9.3) applies to when unpinned: file_metadata,\n  file_metadatas, file_content, catalog, static_file_content, node. Written\n  as its own independent literal set, not derived from\n  mount-route-segment-names or pinned-echo-route-segment-names above --\n  those two express different invariants (mount-name resolvability, and\n  X-Puppet-Code-Id echo eligibility) and neither's membership matches this\n  one exactly (catalog and node appear here but in neither of those sets).\n\n  Deliberately excludes /puppet/v3/code_version (rejecting the handshake\n  would make pinning impossible, permanently locking every agent out of\n  strict mode once enabled), report (carries no code_id; rejecting it would\n  discard the report the `fail` policy explicitly promises to still\n  submit), file_bucket_file (its indirector terminus is checksum-addressed,\n  not code-version-governed -- the same rationale mount-route-segment-names's\n  own docstring gives for excluding it there), and /status (registered via\n  StatusService, a wholly separate route tree this middleware, and\n  therefore this set, never even sees)."));
	// Six segments: file_metadata, file_metadatas, file_content, static_file_content, catalog and
	// node; code_version, report and file_bucket_file are absent.
	const__77 =
			(AFn)(PersistentHashSet.create("file_metadata", "file_metadatas", "file_content", "static_file_content", "catalog", "node"));
	require_pinned_agents_route_QMARK_ =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "require-pinned-agents-route?"));
	// One arity [master-mount uri]; per the doc text a /puppet/v4/catalog URI has no /v3/ segment,
	// so this returns false for it whatever the strict-mode setting.
	const__78 =
			(AFn)(RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(
					Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "master-mount"), Symbol.intern(null, "uri"))})),
					RT.keyword(null, "doc"),
					"True when `uri` targets one of the six routes require-pinned-agents\n  strict mode enforces against (require-pinned-agents-route-segment-names).\n  Uses v3-route-segment (shared with pinned-echo-eligible-route? above) --\n  see that function's docstring for why only the first path segment is\n  inspected, not a resolved mount name.\n\n  Never matches /puppet/v4/catalog: that endpoint has no `/v3/` segment at\n  all (a wholly separate URI shape, not one of the six segment names this\n  checks), so v3-uri-remainder returns nil for it and this always returns\n  false regardless of require-pinned-agents. This is intentional, not an\n  oversight -- v4 catalog compiles always resolve against\n  current-code-id-fn's server-computed value (master_core.clj's\n  v4-catalog-fn), never a client-supplied code_id query param, so\n  'unpinned' doesn't apply to it the way it does to the six v3 routes.",
					RT.keyword(null, "line"),
					1539,
					RT.keyword(null, "column"),
					1,
					RT.keyword(null, "file"),
					"galvotor/puppetserver/ringutils.clj"));
	CodeVersionMetricsCallbacks =
			(Var)(RT.var("galvotor.puppetserver.ringutils", "CodeVersionMetricsCallbacks"));
	// No :private key, so this schema var is public; the doc text states the key set is closed to
	// seven names so that a misspelled callback key fails validation instead of silently never
	// firing.
	const__79 =
			(AFn)(RT.map(RT.keyword(null, "line"), 1667, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "galvotor/puppetserver/ringutils.clj", RT.keyword(null, "doc"), "PE-46457 (CVC-1.3.6): closed schema for wrap-with-code-version's optional\n  metrics-callbacks trailing map -- every key is optional (a caller may wire\n  only the callbacks it cares about, the rest default to no-ops), but the key\n  SET is closed to these seven names. A plain `{schema/Keyword IFn}` would\n  accept a misspelled key (e.g. :increment-pinned-request! singular) or a\n  value with the wrong arity silently: the lookup at each call site falls\n  through to its own no-op default with no schema-validation failure and no\n  runtime error, so the metric would just quietly never fire. Naming the\n  keys here turns that typo into a validation-time failure instead.\n  :increment-pin-downgraded! is read by wrap-with-code-version's\n  resolve-serve-verify guard (PE-46458 / CVC-1.3.7) and passed to\n  check-and-record-pin-downgrade!."));
	markHandshakeKey =
			(Keyword)(RT.keyword(null, "mark-handshake!"));
	predVar =
			(Var)(RT.var("schema.core", "pred"));
	fnPredVar =
			(Var)(RT.var("clojure.core", "fn?"));
	incrementPinnedRequestsKey =
			(Keyword)(RT.keyword(null, "increment-pinned-requests!"));
	incrementPinHonoredKey =
			(Keyword)(RT.keyword(null, "increment-pin-honored!"));
	// :increment-pin-downgraded!, the one key whose name matches the last parameter of
	// resolve_serve_verify.
	incrementPinDowngradedKey =
			(Keyword)(RT.keyword(null, "increment-pin-downgraded!"));
	incrementNotYetKey =
			(Keyword)(RT.keyword(null, "increment-not-yet!"));
	incrementGoneKey =
			(Keyword)(RT.keyword(null, "increment-gone!"));
	incrementUnsupportedKey =
			(Keyword)(RT.keyword(null, "increment-unsupported!"));
}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is unchecked and erased, so nothing is checked at runtime. Java's type
	// inference picks RuntimeException for T at the call site, so a checked Throwable needs no
	// throws clause, and the declared return type lets callers write throw rethrow(x) even though
	// the method never returns normally.
	throw (T) thrown;
}

}
