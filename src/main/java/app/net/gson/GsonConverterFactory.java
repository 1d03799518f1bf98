package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import dw.h_2;
import dw.x_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends h_2.a_2 {
  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  public static GsonConverterFactory create(Gson gson) {
    // Rejects null up front, so every converter this factory builds holds a non-null Gson.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  /**
   * Request side: it takes any type and never consults the annotations.
   */
  @Override
  public h_2 c(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, x_2 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter(gson, adapter);
  }

  /**
   * Response side: like c, it takes every type without checking the annotations.
   */
  @Override
  public h_2 d(Type type, Annotation[] annotations,
      x_2 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter(gson, adapter);
  }
}
