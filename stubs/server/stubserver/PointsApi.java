/*
 * Part of the backend stand-in (see StubServer): the requests of the app's points area.
 */
package stubserver;

import com.google.gson.JsonObject;

class PointsApi {
    static void register(StubServer s) {
    }
}
