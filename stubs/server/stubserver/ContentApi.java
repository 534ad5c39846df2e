/*
 * Part of the backend stand-in (see StubServer): the requests of the app's content area.
 */
package stubserver;

import com.google.gson.JsonObject;

class ContentApi {
    static void register(StubServer s) {
    }
}
