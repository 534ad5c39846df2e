/*
 * Part of the backend stand-in (see StubServer): the requests of the app's games area.
 */
package stubserver;

import com.google.gson.JsonObject;

class GamesApi {
    static void register(StubServer s) {
    }
}
