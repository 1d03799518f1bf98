package app.store;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

/**
 * Any implementation of both TypeConstructor and CapturedTypeConstructorMarker that can also hand out its TypeProjection store.
 */
public interface StoreProvider extends TypeConstructor, CapturedTypeConstructorMarker {
  TypeProjection getStore();
}
