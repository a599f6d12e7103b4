// Part of the stand-in for the app's backend (stubs/server): one area's group of API methods.
package stubserver;

import java.util.Map;

/** One area of the backend: puts its handlers into routes under the method names the app calls. */
public interface Api {
    void register(Map<String, Handler> routes, Store store);
}
