package galvotor.services.protocols;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import java.util.concurrent.Callable;

// Sets up the namespace's vars, metadata and root bindings when it loads.
public class ca_storage__init {
    /**
     * The root of this var is called first, with the namespace symbol. It has to leave a namespace
     * registered under that symbol, because the lookup right after it expects one to exist.
     */
    public static Var const__0;
    /**
     * Must be a Symbol. Load casts it, finds the namespace by it, and compares it with const__4 to
     * decide whether the transactional step runs.
     */
    public static AFn const__1;
    public static Keyword const__2;
    /**
     * Cast to IPersistentMap and handed to resetMeta, so it replaces the namespace's metadata
     * outright rather than merging into it. A value that is not a map fails the cast during load.
     */
    public static AFn const__3;
    /**
     * Compared with const__1 using equals. The transactional step in load runs only when the two
     * differ.
     */
    public static AFn const__4;
    public static Object const__5;
    public static Var const__6;
    /**
     * The var that every protocol step names. It is the first argument of each setup call, and it
     * is the value paired with const__107 in each small map built for the function entries.
     */
    public static Var const__7;
    public static Var const__8;
    /**
     * Invoked as the Var itself, which goes through its current binding on this thread. The
     * neighbouring steps call getRawRoot and ignore thread bindings.
     */
    public static Var const__9;
    public static ISeq const__10;
    public static Var const__11;
    public static Var const__12;
    public static AFn const__16;
    public static Keyword const__17;
    public static AFn const__18;
    public static Keyword const__19;
    public static Keyword const__20;
    public static AFn const__100;
    public static Keyword const__101;
    /**
     * Every key of the function map in load is the result of calling this var's root. RT.map
     * checks its keys for duplicates, so two entries that compute equal keys make load throw
     * IllegalArgumentException. Each pair of constants below therefore has to yield a distinct
     * key.
     */
    public static Var const__102;
    /**
     * Read with get() rather than getRawRoot. A thread binding of this var in effect while the
     * class loads therefore changes every key computed from it.
     */
    public static Var const__103;
    public static Var const__104;
    /**
     * From here on the constants come in pairs, one pair per entry of the function map. The first
     * of each pair goes straight to const__104, and the second goes to const__12 together with the
     * const__107 map. That makes 79 entries, passed to RT.map as 158 alternating keys and values,
     * which is well past the size where RT.map switches from an array map to a hash map.
     */
    public static AFn const__105;
    public static AFn const__106;
    public static Keyword const__107;
    public static AFn const__108;
    public static AFn const__109;
    public static AFn const__110;
    public static AFn const__111;
    public static AFn const__112;
    public static AFn const__113;
    public static AFn const__114;
    public static AFn const__115;
    public static AFn const__116;
    public static AFn const__117;
    public static AFn const__118;
    public static AFn const__119;
    public static AFn const__120;
    public static AFn const__121;
    public static AFn const__122;
    public static AFn const__123;
    public static AFn const__124;
    public static AFn const__125;
    public static AFn const__126;
    public static AFn const__127;
    public static AFn const__128;
    public static AFn const__129;
    public static AFn const__130;
    public static AFn const__131;
    public static AFn const__132;
    public static AFn const__133;
    public static AFn const__134;
    public static AFn const__135;
    public static AFn const__136;
    public static AFn const__137;
    public static AFn const__138;
    public static AFn const__139;
    public static AFn const__140;
    public static AFn const__141;
    public static AFn const__142;
    public static AFn const__143;
    public static AFn const__144;
    public static AFn const__145;
    public static AFn const__146;
    public static AFn const__147;
    public static AFn const__148;
    public static AFn const__149;
    public static AFn const__150;
    public static AFn const__151;
    public static AFn const__152;
    public static AFn const__153;
    public static AFn const__154;
    public static AFn const__155;
    public static AFn const__156;
    public static AFn const__157;
    public static AFn const__158;
    public static AFn const__159;
    public static AFn const__160;
    public static AFn const__161;
    public static AFn const__162;
    public static AFn const__163;
    public static AFn const__164;
    public static AFn const__165;
    public static AFn const__166;
    public static AFn const__167;
    public static AFn const__168;
    public static AFn const__169;
    public static AFn const__170;
    public static AFn const__171;
    public static AFn const__172;
    public static AFn const__173;
    public static AFn const__174;
    public static AFn const__175;
    public static AFn const__176;
    public static AFn const__177;
    public static AFn const__178;
    public static AFn const__179;
    public static AFn const__180;
    public static AFn const__181;
    public static AFn const__182;
    public static AFn const__183;
    public static AFn const__184;
    public static AFn const__185;
    public static AFn const__186;
    public static AFn const__187;
    public static AFn const__188;
    public static AFn const__189;
    public static AFn const__190;
    public static AFn const__191;
    public static AFn const__192;
    public static AFn const__193;
    public static AFn const__194;
    public static AFn const__195;
    public static AFn const__196;
    public static AFn const__197;
    public static AFn const__198;
    public static AFn const__199;
    public static AFn const__200;
    public static AFn const__201;
    public static AFn const__202;
    public static AFn const__203;
    public static AFn const__204;
    public static AFn const__205;
    public static AFn const__206;
    public static AFn const__207;
    public static AFn const__208;
    public static AFn const__209;
    public static AFn const__210;
    public static AFn const__211;
    public static AFn const__212;
    public static AFn const__213;
    public static AFn const__214;
    public static AFn const__215;
    public static AFn const__216;
    public static AFn const__217;
    public static AFn const__218;
    public static AFn const__219;
    public static AFn const__220;
    public static AFn const__221;
    public static AFn const__222;
    public static AFn const__223;
    public static AFn const__224;
    public static AFn const__225;
    public static AFn const__226;
    public static AFn const__227;
    public static AFn const__228;
    public static AFn const__229;
    public static AFn const__230;
    public static AFn const__231;
    public static AFn const__232;
    public static AFn const__233;
    public static AFn const__234;
    public static AFn const__235;
    public static AFn const__236;
    public static AFn const__237;
    public static AFn const__238;
    public static AFn const__239;
    public static AFn const__240;
    public static AFn const__241;
    public static AFn const__242;
    public static AFn const__243;
    public static AFn const__244;
    public static AFn const__245;
    public static AFn const__246;
    public static AFn const__247;
    public static AFn const__248;
    public static AFn const__249;
    public static AFn const__250;
    public static AFn const__251;
    public static AFn const__252;
    public static AFn const__253;
    public static AFn const__254;
    public static AFn const__255;
    public static AFn const__256;
    public static AFn const__257;
    public static AFn const__258;
    public static AFn const__259;
    public static AFn const__260;
    public static AFn const__261;
    public static AFn const__262;

    /**
     * Runs the namespace's top-level steps in order. Later steps read the roots of vars bound by
     * earlier ones, so the blocks cannot be reordered freely. Calling load again repeats every
     * step and rebinds each root with a fresh value.
     */
    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((AReference) Namespace.find((Symbol) const__1))
                    .resetMeta((IPersistentMap) const__3);

            ((IFn) new ca_storage$loading__6814__auto____63884()).invoke();
            // Skipped when the namespace symbol equals const__4. Otherwise the body runs inside an
            // STM transaction, which may retry, so it can execute more than once before it
            // commits. If it throws, none of its ref changes are committed.
            if (!((Symbol) const__1).equals(const__4)) {
                LockingTransaction.runInTransaction(
                        (Callable) new ca_storage$fn__63886());
            }

            ((IFn) new ca_storage$fn__64046()).invoke();
            // The steps below work in this order. First they attach the doc string to the var in
            // const__7. Then they call const__8's root with alternating settings, the last being
            // the map from computed keys to function objects, and hand the result to const__11
            // with the var. Finally they pass the var's root to const__264. The function objects
            // are new instances on every load.
            Object loadedConst5 = ca_storage__init.const__5;

            ((IFn) const__6.getRawRoot()).invoke(const__7,
                    const__8.getRawRoot(), const__2,
                    "Backend-agnostic storage for all CA state: serial numbers, certificates,\n   CSRs, CRLs, CA entities and keys, autosign rules, and infrastructure nodes.\n   Selected by bootstrap.cfg \u2014 exactly one implementation must be present.");
            ((IFn) const__9).invoke(const__7, const__10);

            ((IFn) const__11.getRawRoot()).invoke(const__7,
                    const__12.getRawRoot(),
                    ((IFn) const__8.getRawRoot()).invoke(const__16, const__17,
                            const__18, const__19, const__7, const__20, const__100,
                            const__101,
                            RT.map(((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                    ((IFn) const__104.getRawRoot()).invoke(const__105,
                                            ((IFn) const__12.getRawRoot()).invoke(const__106,
                                                    RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64049(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__108,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__109,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64062(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__110,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__111,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64075(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__112,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__113,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64088(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__114,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__115,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64101(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__116,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__117,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64114(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__118,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__119,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64143(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__120,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__121,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64156(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__122,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__123,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64169(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__124,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__125,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64182(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__126,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__127,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64197(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__128,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__129,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64214(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__130,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__131,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64227(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__132,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__133,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64240(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__134,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__135,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64253(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__136,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__137,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64266(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__138,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__139,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64279(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__140,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__141,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64292(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__142,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__143,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64305(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__144,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__145,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64320(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__146,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__147,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64339(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__148,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__149,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64350(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__150,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__151,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64363(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__152,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__153,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64376(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__154,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__155,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64389(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__156,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__157,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64402(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__158,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__159,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64415(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__160,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__161,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64428(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__162,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__163,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64441(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__164,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__165,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64452(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__166,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__167,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64465(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__168,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__169,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64478(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__170,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__171,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64491(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__172,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__173,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64504(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__174,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__175,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64515(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__176,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__177,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64526(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__178,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__179,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64539(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__180,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__181,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64550(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__182,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__183,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64565(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__184,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__185,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64576(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__186,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__187,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64591(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__188,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__189,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64604(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__190,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__191,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64617(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__192,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__193,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64630(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__194,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__195,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64641(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__196,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__197,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64654(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__198,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__199,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64667(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__200,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__201,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64680(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__202,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__203,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64713(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__204,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__205,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64726(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__206,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__207,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64739(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__208,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__209,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64756(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__210,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__211,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64769(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__212,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__213,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64782(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__214,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__215,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64795(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__216,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__217,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64816(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__218,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__219,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64827(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__220,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__221,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64840(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__222,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__223,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64853(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__224,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__225,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64866(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__226,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__227,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64897(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__228,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__229,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64908(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__230,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__231,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64921(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__232,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__233,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64932(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__234,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__235,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64947(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__236,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__237,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64964(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__238,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__239,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__64975(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__240,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__241,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65000(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__242,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__243,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65017(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__244,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__245,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65030(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__246,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__247,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65041(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__248,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__249,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65054(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__250,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__251,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65065(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__252,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__253,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65082(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__254,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__255,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65095(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__256,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__257,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65124(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__258,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__259,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65137(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__260,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__261,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65148(),
                                    ((IFn) const__102.getRawRoot()).invoke(const__103.get(),
                                            ((IFn) const__104.getRawRoot()).invoke(const__262,
                                                    ((IFn) const__12.getRawRoot()).invoke(const__263,
                                                            RT.mapUniqueKeys(const__107, const__7)))),
                                    new ca_storage$fn__65163())));
            ((IFn) const__264.getRawRoot()).invoke(const__7.getRawRoot());

            AFn fn265 = ca_storage__init.const__265;
            {
                // Each block below replaces a var's metadata first and then binds its root. That
                // way, by the time the new value is visible, the var already carries its new
                // metadata.
                Var var266 = ca_storage__init.const__266;
                // setMeta calls assoc on the given map to add the var's namespace and name before
                // storing it. The constant must therefore be a non-null map, and any namespace or
                // name entries in it are overwritten.
                var266.setMeta((IPersistentMap) const__272);
                // The three values are computed once, here, each through const__274's root.
                // mapUniqueKeys does not check for duplicate keys the way RT.map does, so
                // const__273, const__276 and const__278 must stay distinct. bindRoot also runs any
                // validator on the var and notifies its watches. A rejected value throws and ends
                // load through the shared handler.
                var266.bindRoot(RT.mapUniqueKeys(const__273,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__275.getRawRoot()),
                        const__276,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__277.getRawRoot()),
                        const__278,
                        ((IFn) const__274.getRawRoot()).invoke(const__279)));
            }
            {
                // Must be bound before the const__284 and const__294 maps below, which copy this
                // var's current root into themselves. Rebinding it later leaves those maps holding
                // the old value until they are rebound too.
                Var var280 = ca_storage__init.const__280;
                var280.setMeta((IPersistentMap) const__282);
                // The four status strings are passed to const__283's root in this order: active,
                // draining, revoked, decommissioned. Adding or renaming one changes what the
                // const__284 and const__294 maps hold the next time they are bound.
                var280.bindRoot(((IFn) const__283.getRawRoot()).invoke("active",
                        "draining", "revoked", "decommissioned"));
            }
            {
                // Six entries. The values for const__287, const__288 and const__289 are all the
                // same root of const__275, read once at bind time. Rebinding const__275 afterwards
                // does not reach this map.
                Var var284 = ca_storage__init.const__284;
                var284.setMeta((IPersistentMap) const__286);
                // Shares five keys with the const__294 map built next, with the same values:
                // const__287, const__289, const__290, const__291 and const__293. Only this map has
                // const__288. const__291 holds const__292 itself, while const__293 holds
                // const__292 passed through const__274.
                var284.bindRoot(RT.mapUniqueKeys(const__287,
                        const__275.getRawRoot(), const__288,
                        const__275.getRawRoot(), const__289,
                        const__275.getRawRoot(), const__290,
                        ca_storage__init.const__280.getRawRoot(), const__291,
                        const__292, const__293,
                        ((IFn) const__274.getRawRoot()).invoke(const__292)));
            }
            {
                // Eight entries: the five shared with the const__284 map, plus const__297,
                // const__298 and const__299. const__288 is absent here, so a lookup of it in this
                // map finds no entry.
                Var var294 = ca_storage__init.const__294;
                var294.setMeta((IPersistentMap) const__296);
                // const__297 and const__299 hold const__292 passed through const__274, the same as
                // const__293. const__298 instead wraps the root of const__275. So five of the
                // eight values are computed by const__274 at bind time.
                var294.bindRoot(RT.mapUniqueKeys(const__287,
                        const__275.getRawRoot(), const__289,
                        const__275.getRawRoot(), const__290,
                        ca_storage__init.const__280.getRawRoot(), const__291,
                        const__292, const__293,
                        ((IFn) const__274.getRawRoot()).invoke(const__292),
                        const__297,
                        ((IFn) const__274.getRawRoot()).invoke(const__292),
                        const__298,
                        ((IFn) const__274.getRawRoot())
                                .invoke(const__275.getRawRoot()),
                        const__299,
                        ((IFn) const__274.getRawRoot()).invoke(const__292)));
            }
            {
                // The four function vars are bound last, each to a fresh instance. Callers that
                // look the var up at call time get the new function after a reload, while code
                // that captured the earlier value keeps the old one.
                Var var300 = ca_storage__init.const__300;
                var300.setMeta((IPersistentMap) const__305);
                var300.bindRoot(new ca_storage$glob_matches_QMARK_());
            }
            {
                Var var306 = ca_storage__init.const__306;
                var306.setMeta((IPersistentMap) const__309);
                var306.bindRoot(new ca_storage$rule_matches_QMARK_());
            }
            {
                Var var310 = ca_storage__init.const__310;
                var310.setMeta((IPersistentMap) const__313);
                var310.bindRoot(new ca_storage$matches_autosign_rule_QMARK_());
            }
            {
                Var var314 = ca_storage__init.const__314;
                var314.setMeta((IPersistentMap) const__317);
                var314.bindRoot(new ca_storage$infra_node_QMARK_());
            }
        } catch (Throwable error) {
            // One handler covers every step. A failure part-way leaves the vars bound before that
            // point with their new roots and the later ones untouched. Nothing already done is
            // undone.
            throw rethrow$(error);
        }
    }
}
