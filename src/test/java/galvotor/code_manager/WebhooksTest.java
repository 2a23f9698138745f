/*
 * Checks, through the Clojure Java API, the webhook functions that turn each provider's push
 * payload into a list of environment names, and the function that prefixes those names. Payloads
 * and expected lists are EDN literals read with Clojure.read, so results are compared as
 * persistent values.
 */
package galvotor.code_manager;

import static org.junit.Assert.assertEquals;

import clojure.java.api.Clojure;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebhooksTest
{
    static final String NS = "galvotor.code-manager.webhooks";

    @BeforeClass
    public static void load() {
        // Every Clojure.var call below relies on this require having loaded the namespace once
        // before any test runs.
        Clojure.var("clojure.core", "require").invoke(Clojure.read(NS));
    }

    static void envs(String expected, String fn, String payload) {
        // The function name doubles as the assertion message, so a failure shows which provider's
        // converter broke.
        assertEquals(fn, Clojure.read(expected), Clojure.var(NS, fn).invoke(Clojure.read(payload)));
    }

    @Test
    public void eachProviderGivesTheEnvironmentsItsPayloadNames() {
        envs("[\"production\"]", "github->env-list", "{:ref \"refs/heads/production\" :after \"abc\"}");
        envs("[\"dev\"]", "github->env-list", "{:object_kind \"push\" :ref \"refs/heads/dev\"}");
        envs("[\"a\" \"feature/b\"]", "stash->env-list",
             "{:refChanges [{:refId \"refs/heads/a\"} {:refId \"refs/heads/feature/b\"}]}");
        envs("[\"a\" \"b\"]", "tfs-git->env-list",
             "{:resource {:refUpdates [{:name \"refs/heads/a\"} {:name \"refs/heads/b\"}]}}");
        // A change whose :new is nil yields its :old branch name, so a deleted branch still lists
        // "gone".
        envs("[\"a\" \"gone\"]", "bitbucket->env-list",
             "{:push {:changes [{:new {:name \"a\"}} {:new nil :old {:name \"gone\"}}]}}");
        envs("[\"a\" \"b\"]", "bitbucket-server->env-list",
             "{:changes [{:ref {:id \"refs/heads/a\"}} {:refId \"refs/heads/b\"}]}");
    }

    @Test
    public void aPayloadWithNoRefGivesNoEnvironment() {
        envs("[]", "github->env-list", "{:zen \"hi\"}");
        envs("[]", "stash->env-list", "{}");
    }

    @Test
    public void aPrefixIsOptional() {
        Object list = Clojure.read("[\"a\" \"b\"]");
        assertEquals(Clojure.read("[\"pre_a\" \"pre_b\"]"), Clojure.var(NS, "prefix-envs").invoke(list, "pre"));
        assertEquals(list, Clojure.var(NS, "prefix-envs").invoke(list, null));
        assertEquals(list, Clojure.var(NS, "prefix-envs").invoke(list, ""));
    }
}
