/*
 * Drives the in-memory API server over HTTP through one account's life: the sign router's answer
 * before and after the account is created, a failed and a good log-in, then reads of the user and
 * worker with the session token. Requests go through post or get, which build the URL from
 * server.url(), and send, which parses every body into a Map held by a Response. Each test gets a
 * fresh server from setUp, which tearDown stops.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sign-up, log-in and read-back through HTTP against the in-memory stand-in server. */
public class ApiServerTest {
    private ApiServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signUpThenLogInReadsTheAccountBack() throws Exception {
        // The email is sent in mixed case here and in lower case in the later router call and
        // log-ins. The flip from SIGN_UP to SIGN_IN, and the lower-case email read back from
        // users/me, pass only if the server matches emails regardless of case.
        assertEquals("SIGN_IN_ROUTER_SIGN_UP", result(post("functions/WorkerSignRouter", "{\"email\":\"Ana@Example.com\"}", null)).get("action"));

        Response created = post("functions/WorkerCreate", "{\"firstname\":\"Ana\",\"lastname\":\"Diaz\",\"email\":\"Ana@Example.com\","
                + "\"phone\":\"+33612345678\",\"password\":\"secret-pass\",\"cet\":false,\"jobReferenceConsent\":true}", null);
        assertEquals(200, created.status);
        assertEquals("SIGN_IN_ROUTER_SIGN_IN", result(post("functions/WorkerSignRouter", "{\"email\":\"ana@example.com\"}", null)).get("action"));

        Response wrong = post("login", "{\"username\":\"ana@example.com\",\"password\":\"nope-nope\"}", null);
        assertEquals(404, wrong.status);
        // The expected number is a Long, so the parsed code must be a Long as well: an Integer 101
        // does not equal 101L.
        assertEquals(101L, wrong.json.get("code"));

        Response login = post("login", "{\"username\":\"ana@example.com\",\"password\":\"secret-pass\"}", null);
        assertEquals(200, login.status);
        // This token is what get and the later posts send as X-Parse-Session-Token.
        String token = (String) login.json.get("sessionToken");

        Response me = get("users/me", token);
        assertEquals("ana@example.com", me.json.get("email"));
        Map<?, ?> worker = (Map<?, ?>) result(post("functions/WorkerProfile", "{}", token)).get("worker");
        assertEquals("Ana", worker.get("firstname"));
        assertEquals("Diaz", worker.get("lastname"));
        // The worker's user must be the account the session belongs to, matched by objectId. A new
        // worker's onboarding starts at ADDRESS.
        assertEquals(me.json.get("objectId"), ((Map<?, ?>) worker.get("user")).get("objectId"));
        assertEquals("ADDRESS", ((Map<?, ?>) worker.get("onBoarding")).get("nextStep"));

        // A token that names no session answers 209; with no token the function fails its validation.
        assertEquals(209L, post("functions/WorkerProfile", "{}", "r:ended").json.get("code"));
        assertEquals(142L, post("functions/WorkerProfile", "{}", null).json.get("code"));
        Response unknown = post("functions/NoSuchFunction", "{}", token);
        assertEquals(404, unknown.status);
        assertTrue(unknown.json.get("error").toString().contains("NoSuchFunction"));
    }

    private static Map<?, ?> result(Response r) {
        // The parsed body is the failure message, so a non-200 answer shows the server's error. On
        // success, the function's payload sits under "result".
        assertEquals(String.valueOf(r.json), 200, r.status);
        return (Map<?, ?>) r.json.get("result");
    }

    private Response post(String path, String body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        // The header is sent only when there is a token, which lets the no-session check post
        // without one.
        if (token != null) b.header("X-Parse-Session-Token", token);
        return send(b.build());
    }

    private Response get(String path, String token) throws Exception {
        // Unlike post, get always sets the header, so it is only called with a token.
        return send(HttpRequest.newBuilder(URI.create(server.url() + path)).header("X-Parse-Session-Token", token).GET().build());
    }

    private Response send(HttpRequest request) throws Exception {
        HttpResponse<String> r = http.send(request, HttpResponse.BodyHandlers.ofString());
        // A body that does not parse to a JSON object makes this cast throw before any assertion
        // runs.
        return new Response(r.statusCode(), (Map<?, ?>) Json.parse(r.body()));
    }

    private static final class Response {
        final int status;
        final Map<?, ?> json;

        Response(int status, Map<?, ?> json) {
            this.status = status;
            this.json = json;
        }
    }
}
