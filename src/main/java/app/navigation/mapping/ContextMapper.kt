/*
 * Turns a UnitObject into the DataStream observed from the given ContractDataSource.
 */
package app.navigation.mapping

import app.core.data.ContractDataSource
import app.core.stream.DataStream
import app.core.value.UnitObject

/**
 * Being a function type, an instance can be called directly, as mapper(unit).
 */
class ContextMapper(
  private val source: ContractDataSource
) : (UnitObject) -> DataStream {

  override fun invoke(param: UnitObject): DataStream {
    return source.observe()
  }
}
