/*
 * Part of the backend stand-in (see StubServer): the requests of the app's shell area.
 */
package stubserver;

import com.google.gson.JsonObject;

class ShellApi {
    static void register(StubServer s) {
        s.api("api/isonline", req -> Store.answer(1, "ok"));
    }
}
