// Stand-in for the app's API server: Parse file upload (POST files/{name}) of the in-memory
// replacement server; the stored bytes are served back at the returned url (test/start use only).
package stubs.server;

import java.util.Map;

final class FileRoutes {
    private FileRoutes() {}

    static Map<String, Object> upload(Store store, String token, String name, String type, byte[] data) {
        if (store.accountBySession(token) == null) {
            throw ApiError.badRequest(ApiError.INVALID_SESSION_TOKEN, "Invalid session token");
        }
        if (data.length == 0) throw ApiError.badRequest(130, "Invalid file upload.");
        if (!name.matches("[A-Za-z0-9._~%-]+")) throw ApiError.badRequest(122, "Filename contains invalid characters.");
        String stored = store.newId() + "_" + name;
        store.files.put(stored, data);
        store.fileTypes.put(stored, type == null ? "application/octet-stream" : type);
        return Json.obj("__type", "File", "name", stored, "url", store.baseUrl + "files/" + stored);
    }
}
