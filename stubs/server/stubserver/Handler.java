// Part of the stand-in for the app's backend (stubs/server): one API method's handler.
package stubserver;

import java.util.Map;

/** Answers one API method; form = the request's form fields (and query parameters) by name. */
@FunctionalInterface
public interface Handler {
    Reply handle(Map<String, String> form);
}
