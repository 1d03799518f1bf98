/*
 * Public abstract subclass of ResultFactory that declares no members of its own.
 */
package app.core.value;

public abstract class ValueFactoryBase extends ResultFactory {
}
