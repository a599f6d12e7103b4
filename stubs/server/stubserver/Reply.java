// Part of the stand-in for the app's backend (stubs/server): a handler's HTTP code and JSON body.
package stubserver;

import com.google.gson.JsonObject;

/** What a handler answers: the HTTP code and a body that Gson writes as JSON (null = empty object). */
public final class Reply {
    public final int code;
    public final Object body;

    public Reply(int code, Object body) {
        this.code = code;
        this.body = body;
    }

    public static Reply of(int code, Object body) {
        return new Reply(code, body);
    }

    public static Reply ok(Object body) {
        return new Reply(200, body);
    }

    public static Reply created(Object body) {
        return new Reply(201, body);
    }

    public static Reply unauthorized() {
        return new Reply(401, status(false, "unauthorized"));
    }

    public static Reply notFound(String message) {
        return new Reply(404, status(false, message));
    }

    public static Reply conflict(String message) {
        return new Reply(409, status(false, message));
    }

    public static Reply badRequest(String message) {
        return new Reply(400, status(false, message));
    }

    /** The common small body: {"status": ..., "message": ...}. */
    public static JsonObject status(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
