/*
 * Public abstract subclass of BaseType that declares no members of its own.
 */
package app.core.value;

public abstract class SealedBase extends BaseType {
   
}
