// Part of the stand-in for the app's backend (stubs/server): the player area's calls.
package stubserver;

import java.util.Map;

/** Calls of the player area; see RetrofitApiInterface for their fields. */
public final class PlayerApi implements Api {
    @Override
    public void register(Map<String, Handler> routes, Store store) {
    }
}
