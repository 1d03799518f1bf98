/*
 * Holds a type string, marked with PropertyKey "type", which only the constructor sets.
 */
package app.model;

import app.serialization.PropertyKey;

public class TypedModel
{

	public TypedModel(String type) {
		this.type = type;
	}
	@PropertyKey(value = "type")
	private String type ;
}
