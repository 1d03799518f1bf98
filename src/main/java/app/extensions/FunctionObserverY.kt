package app.extensions

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer forwarding each value to [function]; equal to any adapter wrapping the same function.
class FunctionObserverY<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate() : Function<Unit> = function
  override fun onChanged(t : T) { function.invoke(t) }
  /**
   * Equality and hashCode both derive from the wrapped function, so adapters around one function
   * compare equal and hash alike.
   */
  override fun equals(other : Any?) : Boolean = if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
  override fun hashCode() : Int = getFunctionDelegate().hashCode()
}
