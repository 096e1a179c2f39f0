package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * One request to the stub: its form fields and query parameters (merged), the session's account
 * and the data store.
 */
public class Call {
    public final Store store;
    /** Query parameters and form fields by name. */
    public final Map<String, String> params;
    /** The JSESSIONID the client sent, or null. */
    public final String session;
    /** The logged-in account of that session, or null. */
    public final JsonObject account;

    Call(Store store, Map<String, String> params, String session) {
        this.store = store;
        this.params = params;
        this.session = session;
        this.account = store.account(session);
    }

    /** The "requestmodel" field (form or query) parsed as JSON; empty when absent. */
    public JsonObject model() {
        return json("requestmodel");
    }

    /** A named field parsed as JSON, e.g. "resetPasswordJSON" or "passwords"; empty when absent. */
    public JsonObject json(String name) {
        String text = params.get(name);
        return text == null || text.isEmpty() ? new JsonObject()
                : new JsonParser().parse(text).getAsJsonObject();
    }
}
