/*
 * Assembles the middleware stack around a route handler and returns the outermost handler.
 * Requests are parsed first, so :params and :body are plain Clojure data before the route sees
 * them. Errors raised as ex-info become formatted responses, the token check and version header
 * wrap that, and wrap-catch-500 catches what is left. A final step serializes collection bodies to
 * JSON. Each wrapper is fetched from its var when the stack is built, so redefining one afterwards
 * does not change a stack already built.
 */
package galvotor.code_manager;

import clojure.lang.AFunction;
import clojure.lang.ExceptionInfo;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.MapEntry;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stack every route's handler runs in, innermost first: the query string decoded into
 * :params (keyword keys) and a JSON body into :body (keyword keys; malformed JSON is an
 * "invalid-request" error), wrap-format-errors, maybe-wrap-token-only-access (auth decides),
 * wrap-add-version-header, wrap-catch-500, and last a collection body written as JSON.
 */
public final class app$wrap_middlewares extends AFunction
{
   static final String NS = "galvotor.code-manager.app";
   static final Var FORMAT_ERRORS = RT.var(NS, "wrap-format-errors");
   static final Var TOKEN = RT.var(NS, "maybe-wrap-token-only-access");
   static final Var VERSION_HEADER = RT.var(NS, "wrap-add-version-header");
   static final Var CATCH_500 = RT.var(NS, "wrap-catch-500");
   static final Var FORM_DECODE = RT.var("ring.util.codec", "form-decode");
   static final Var READ_STR = RT.var("clojure.data.json", "read-str");
   static final Var WRITE_STR = RT.var("clojure.data.json", "write-str");
   static final Var WRITE = RT.var("clojure.data.json", "write");
   static final Var KEYWORD = RT.var("clojure.core", "keyword");
   /**
    * Taken once from the Implementation-Version in this package's jar manifest, with "dev" when
    * the manifest gives none. Every response of every stack carries this same value.
    */
   static final String VERSION = app__init.class.getPackage().getImplementationVersion() == null ? "dev"
      : app__init.class.getPackage().getImplementationVersion();

   /** Writes a value JSON has no form for (an Instant, a Throwable...) as its string. */
   static final IFn AS_STRING = new AFunction() {
      @Override
      public Object invoke(Object x, Object out, Object options) {
         // write-str calls this with the value, the output and the options. The options are
         // ignored, and the string form goes through the plain writer, so it is quoted and escaped
         // like any other string.
         return ((IFn) WRITE.getRawRoot()).invoke(String.valueOf(x), out);
      }
   };

   /**
    * Returns the request with :params replaced by the decoded query string and :body replaced by
    * its parsed JSON. A JSON parse failure is thrown as an invalid-request ex-info.
    */
   static Object parse(Object request) throws Exception {
      IPersistentMap params = RT.map();
      Object qs = RT.get(request, RT.keyword(null, "query-string"));
      Object decoded = qs == null ? null : ((IFn) FORM_DECODE.getRawRoot()).invoke(qs);
      // Only a map result becomes params; any other decoding result adds none. Each key is made a
      // keyword, so "type=github&prefix=x" gives {:type "github" :prefix "x"}.
      for (ISeq s = decoded instanceof IPersistentMap ? RT.seq(decoded) : null; s != null; s = s.next()) {
         MapEntry e = (MapEntry) s.first();
         params = params.assoc(RT.keyword(null, (String) e.key()), e.val());
      }
      Object body = RT.get(request, RT.keyword(null, "body"));
      // A stream body is read to its end and decoded as UTF-8, so it can be read only once. A body
      // that is already a map or another value passes through untouched.
      if (body instanceof InputStream) {
         body = new String(((InputStream) body).readAllBytes(), StandardCharsets.UTF_8);
      }
      if (body instanceof String) {
         try {
            // A blank body becomes nil rather than an error. Keys become keywords through
            // clojure.core/keyword, so {"project-id": 3} is read as {:project-id 3}.
            body = ((String) body).isBlank() ? null : ((IFn) READ_STR.getRawRoot()).invoke(body, RT.keyword(null, "key-fn"), KEYWORD.getRawRoot());
         } catch (Exception e) {
            String msg = "The request body is not valid JSON: " + e.getMessage();
            throw new ExceptionInfo(msg, RT.map(RT.keyword(null, "kind"), "invalid-request", RT.keyword(null, "msg"), msg));
         }
      }
      // :params is always set, to an empty map when there is no query string, and it replaces any
      // :params already on the request.
      return RT.assoc(RT.assoc(request, RT.keyword(null, "params"), params), RT.keyword(null, "body"), body);
   }

   @Override
   public Object invoke(Object handler, Object rbacSvc, Object auth) {
      Object h = new AFunction() {
         @Override
         public Object invoke(Object request) {
            try {
               return ((IFn) handler).invoke(parse(request));
            } catch (Exception e) {
               // parse declares Exception because readAllBytes can throw IOException. sneakyThrow
               // rethrows it unwrapped, so an ex-info keeps its type and wrap-format-errors can
               // answer it.
               throw Util.sneakyThrow(e);
            }
         }
      };
      // The order of wrapping sets the order of running. parse runs innermost, so its
      // invalid-request errors reach wrap-format-errors. wrap-catch-500 is outermost, so a 500 it
      // produces never passes through wrap-add-version-header and lacks that header.
      h = ((IFn) FORMAT_ERRORS.getRawRoot()).invoke(h);
      h = ((IFn) TOKEN.getRawRoot()).invoke(h, auth, rbacSvc);
      h = ((IFn) VERSION_HEADER.getRawRoot()).invoke(h, VERSION);
      IFn stack = (IFn) ((IFn) CATCH_500.getRawRoot()).invoke(h);
      return new AFunction() {
         @Override
         public Object invoke(Object request) {
            Object response = stack.invoke(request);
            Object body = RT.get(response, RT.keyword(null, "body"));
            // String, nil or stream bodies, for instance, are returned untouched; only maps,
            // vectors, lists and seqs are written as JSON.
            if (!(body instanceof IPersistentCollection || body instanceof ISeq)) {
               return response;
            }
            Object headers = RT.assoc(RT.get(response, RT.keyword(null, "headers"), RT.map()), "Content-Type", "application/json");
            // Slashes are left unescaped, so "a/b" stays "a/b" rather than "a\/b". The
            // Content-Type set above replaces any that the handler set.
            String json = (String) ((IFn) WRITE_STR.getRawRoot()).invoke(body, RT.keyword(null, "escape-slash"), false,
               RT.keyword(null, "default-write-fn"), AS_STRING);
            return RT.assoc(RT.assoc(response, RT.keyword(null, "headers"), headers), RT.keyword(null, "body"), json);
         }
      };
   }
}
