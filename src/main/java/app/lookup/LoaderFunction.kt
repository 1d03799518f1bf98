package app.lookup

import app.core.value.UnitObject
import app.repository.ReimbursementRepository
import app.usecase.LoaderUseCase

internal class LoaderFunction(
    private val source: ReimbursementRepository
) : LoaderUseCase {
    /**
     * The UnitObject parameter is ignored, and every call goes to the repository load.
     */
    override fun invoke(param: UnitObject) = source.load()
}
