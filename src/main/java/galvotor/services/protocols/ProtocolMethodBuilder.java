/*
 * Turns a method's MethodImplCache into its protocol function. That function finds an
 * implementation by the first argument's class and applies it to every argument. Both inner
 * functions reject argument counts outside the builder's arities before any dispatch happens.
 */
package galvotor.services.protocols;

import clojure.lang.AFunction;
import clojure.lang.ArityException;
import clojure.lang.ArraySeq;
import clojure.lang.IFn;
import clojure.lang.MethodImplCache;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * The body that defprotocol's method builders share (clojure.core's emit-method-builder, with no
 * extension through metadata): called with a method's MethodImplCache, a builder returns the
 * protocol function that -reset-methods binds to the method's Var. That function takes the
 * implementation cached for its first argument's class; on a miss, -cache-protocol-fn picks the
 * interface call when the argument implements the protocol's interface, else the extension found
 * for its class, caches it and raises IllegalArgumentException when there is none. Each builder
 * class gives the interface, the method's argument counts ({@code this} included, six at most)
 * and the interface call.
 */
public abstract class ProtocolMethodBuilder extends AFunction
{
    /**
     * Looked up once when the class loads; Var.invoke still reads the Var's current value on every
     * cache miss.
     */
    static final Var CACHE_PROTOCOL_FN = RT.var("clojure.core", "-cache-protocol-fn");

    private final Class<?> iface;
    private final int[] arities;

    protected ProtocolMethodBuilder(Class<?> iface, int... arities) {
        this.iface = iface;
        this.arities = arities;
    }

    /** Calls the interface method on {@code a[0]} with the rest of {@code a}. */
    protected abstract Object callInterface(Object[] a);

    @Override
    public Object invoke(Object cache) {
        // A fresh interface wrapper is made on every builder call. -cache-protocol-fn returns it
        // when the first argument is an instance of iface, so direct implementers also reach
        // callInterface.
        Fn interf = new Fn() {
            @Override
            Object call(Object[] a) {
                return callInterface(a);
            }
        };
        Fn f = new Fn() {
            @Override
            Object call(Object[] a) {
                // Fast path, taken when an implementation is already cached for exactly this
                // class.
                IFn impl = __methodImplCache.fnFor(Util.classOf(a[0]));
                if (impl == null) {
                    // Passing f itself lets -cache-protocol-fn store the expanded cache on f's
                    // __methodImplCache, so the next call with this class takes the fast path.
                    impl = (IFn) CACHE_PROTOCOL_FN.invoke(this, a[0], iface, interf);
                }
                // The target stays in the arguments; applyTo dispatches on their count, so the
                // interf result checks arity a second time.
                return impl.applyTo(ArraySeq.create(a));
            }
        };
        // This field must be set before f escapes, because the lookup dereferences it; an unset
        // field makes the first call throw NullPointerException.
        f.__methodImplCache = (MethodImplCache) cache;
        return f;
    }

    /** A function of the method's arities that hands its arguments on as one array. */
    private abstract class Fn extends AFunction
    {
        abstract Object call(Object[] a);

        private Object checked(Object... a) {
            // A linear scan where the first equal count wins. With arities {4, 5} and three
            // arguments, nothing matches and the ArityException reports 3 along with the builder's
            // class name.
            for (int n : arities) {
                if (n == a.length) {
                    return call(a);
                }
            }
            throw new ArityException(a.length,
                    clojure.lang.Compiler.demunge(ProtocolMethodBuilder.this.getClass().getName()));
        }

        /**
         * Only one to six arguments are routed here; other counts reach the invoke methods
         * inherited from AFunction.
         */
        @Override
        public Object invoke(Object a) {
            return checked(a);
        }

        @Override
        public Object invoke(Object a, Object b) {
            return checked(a, b);
        }

        @Override
        public Object invoke(Object a, Object b, Object c) {
            return checked(a, b, c);
        }

        @Override
        public Object invoke(Object a, Object b, Object c, Object d) {
            return checked(a, b, c, d);
        }

        @Override
        public Object invoke(Object a, Object b, Object c, Object d, Object e) {
            return checked(a, b, c, d, e);
        }

        @Override
        public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) {
            return checked(a, b, c, d, e, f);
        }
    }
}
