/*
 * Makes sure the protocol Var exists with a map root before the protocol definition fills it in.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * {@code (defonce CodeManagerV1 {})}, defprotocol's first step: interns the protocol Var and binds
 * it to an empty map only when it has no root yet, so a reload keeps the protocol's extensions.
 */
public final class services$fn__60113 extends AFunction
{
   @Override
   public Object invoke() {
      Var v = RT.var("galvotor.code-manager.services", "CodeManagerV1");
      // hasRoot is false only for an unbound Var. An existing root, even one that already holds
      // extensions, is left untouched.
      if (!v.hasRoot()) {
         v.bindRoot(PersistentArrayMap.EMPTY);
      }
      return null;
   }
}
