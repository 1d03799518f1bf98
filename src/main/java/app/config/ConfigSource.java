/*
 * Describes a keyed config source that checks, transforms, updates, resets and loads maps; its
 * defaults come from transforming a map made by MapFactory.
 */
package app.config;

import app.collections.MapFactory;

import java.util.Map;

public interface ConfigSource {
	String getKey();

	boolean check(Map values);

	Map transform(Map values);

	void reset();

	boolean update(Map values);

	Map load();

	abstract class Defaults {
		public static Map applyDefaults(ConfigSource source) {
			return source.transform(MapFactory.create());
		}
	}
}
