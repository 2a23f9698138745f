/*
 * Loads the ca-storage protocol namespace and checks it from Java. It verifies that every protocol
 * function var is bound, and that protocol functions dispatch both to the generated
 * CaStorageService interface by arity and to classes added later with extend. It also checks the
 * glob and rule matchers for names. call applies a namespace var to an argument array.
 */
package galvotor.services.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import clojure.java.api.Clojure;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import galvotor.services.protocols.ca_storage.CaStorageService;
import java.lang.reflect.Proxy;
import org.junit.BeforeClass;
import org.junit.Test;

public class CaStorageTest
{
    static final String NS = "galvotor.services.protocols.ca-storage";

    /**
     * Implements nothing, so it reaches the protocol only through extend.
     */
    static final class Unrelated {}

    @BeforeClass
    public static void load() {
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static Object protocol() {
        return ((Var) Clojure.var(NS, "CaStorageService")).deref();
    }

    static Object call(String name, Object... args) {
        return ((IFn) Clojure.var(NS, name)).applyTo(RT.seq(args));
    }

    @Test
    public void loadsWithEveryProtocolVarBound() {
        int bound = 0;
        // The protocol's :method-builders map is keyed by its function vars; counting those whose
        // root is an AFunction shows that none is left unbound.
        Object builders = RT.get(protocol(), RT.keyword(null, "method-builders"));
        for (Object v : (Iterable<?>) RT.keys(builders)) {
            bound += ((Var) v).getRawRoot() instanceof AFunction ? 1 : 0;
        }
        assertEquals(79, bound);
    }

    @Test
    public void protocolFnsDispatchByArityInterfaceAndExtension() {
        Object st = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CaStorageService.class}, (p, m, a) -> m.getName() + (a == null ? 0 : a.length));
        // Interface methods use underscores where the Clojure names use hyphens.
        assertEquals("get_ca_chain0", call("get-ca-chain", st));
        assertEquals("get_ca_chain1", call("get-ca-chain", st, "ski"));
        // No arity takes three arguments, so the call throws ArityException.
        assertThrows(clojure.lang.ArityException.class, () -> call("get-ca-chain", st, "ski", "x"));
        // get-crl is registered for Unrelated only; a Long still has no implementation and throws
        // IllegalArgumentException.
        Clojure.var("clojure.core", "extend").invoke(Unrelated.class, protocol(),
                RT.map(RT.keyword(null, "get-crl"), new AFunction() {
                    @Override
                    public Object invoke(Object self, Object crlName) {
                        return "crl " + crlName;
                    }
                }));
        assertEquals("crl full", call("get-crl", new Unrelated(), "full"));
        assertThrows(IllegalArgumentException.class, () -> call("get-crl", 5L, "full"));
    }

    @Test
    public void globsMatchTrailingSegmentsIgnoringCase() {
        assertEquals(true, call("glob-matches?", "*.example.com", "agent.example.com"));
        assertEquals(true, call("glob-matches?", "*.Example.COM", "a.b.example.com"));
        // "*.example.com" needs at least one label before the suffix, so the bare domain and
        // agentexample.com do not match.
        assertEquals(false, call("glob-matches?", "*.example.com", "example.com"));
        assertEquals(false, call("glob-matches?", "*.example.com", "agentexample.com"));
        assertEquals(false, call("glob-matches?", "*.example.com", "agent.example.org"));
    }

    @Test
    public void rulesMatchAllGlobsOrExactNames() {
        assertEquals(true, call("rule-matches?", "*", "anything.at.all"));
        assertEquals(true, call("rule-matches?", "*.EXAMPLE.com", "web.example.COM"));
        assertEquals(false, call("rule-matches?", "*.example.com", "web.example.net"));
        assertEquals(true, call("rule-matches?", "agent.example.com", "agent.example.com"));
        // Exact names compare case-sensitively, unlike globs, and a plain name never matches its
        // subdomains.
        assertEquals(false, call("rule-matches?", "agent.example.com", "Agent.example.com"));
        assertEquals(false, call("rule-matches?", "example.com", "agent.example.com"));
    }
}
