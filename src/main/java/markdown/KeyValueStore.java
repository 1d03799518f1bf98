/*
 * String-to-string store with a lookup by key and a put that stores a value under a key.
 */
package markdown;

public interface KeyValueStore {
    String get(String key);

    void put(String key, String value);
}
