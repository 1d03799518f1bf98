package app.lookup

import app.core.value.UnitObject
import app.repository.ReimbursementRepository
import app.usecase.ReaderUseCase

internal class ReaderFunction(
    private val source: ReimbursementRepository
) : ReaderUseCase {
    /**
     * The UnitObject parameter is ignored, and every call goes to the repository read.
     */
    override fun invoke(param: UnitObject) = source.read()
}
