/*
 * Reads a JSON response body into an object with a Gson TypeAdapter. convert casts its argument to
 * ResponseBody and passes it to convertBody, which reads one value from the body's character
 * stream.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter implements Converter {
  private final Gson gson;
  private final TypeAdapter adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  public Object convertBody(ResponseBody body) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(body.charStream());
    try {
      Object result = adapter.read(jsonReader);
      // Anything left after the first value fails the conversion instead of being dropped.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Runs whether the read, the check or neither throws, so the body is closed on every path.
      body.close();
    }
  }

  @Override public Object convert(Object value) throws IOException {
    return convertBody((ResponseBody) value);
  }
}
