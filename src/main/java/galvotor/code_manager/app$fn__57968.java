/*
 * True only for a String with at least one non-whitespace character; nil, non-strings and "  "
 * give false.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;

/**
 * The per-item check of a deploy request's environments (applied with validators/every): a environment
 * name is a non-blank string.
 */
public final class app$fn__57968 extends AFunction
{
   @Override
   public Object invoke(Object item) {
      return item instanceof String && !((String) item).isBlank();
   }
}
