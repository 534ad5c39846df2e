/*
 * Part of the backend stand-in (see StubServer): the requests of the app's account area.
 */
package stubserver;

import com.google.gson.JsonObject;

class AccountApi {
    static void register(StubServer s) {
    }
}
