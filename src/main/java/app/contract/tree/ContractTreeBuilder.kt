package app.contract.tree

import app.cell3.ObdeRaFactory

class ContractTreeBuilder(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory<ContractTreeBuilder.SectionBuilder>(dependencies) {

    /**
     * This builder adds nothing to CellBuilder.
     */
    inner class SectionBuilder(
        index: Int,
        count: Int,
    ) : CellBuilder(index, true, count) {

    }

    /**
     * The section index and count pass through unchanged.
     */
    override fun newBuilder(
        index: Int,
        count: Int,
    ): SectionBuilder {
        return SectionBuilder(index, count)
    }
}
