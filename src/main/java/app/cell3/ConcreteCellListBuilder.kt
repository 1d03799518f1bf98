/*
 * Supplies StemCellFactory's section type: newSection builds a ConcreteSection, which is a
 * CellBuilder given the base id, true and the section index.
 */
package app.cell3

class ConcreteCellListBuilder(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    inner class ConcreteSection(
        baseId: Int,
        sectionIndex: Int,
    ) : StemCellFactory.CellBuilder(baseId, true, sectionIndex)

    override fun newSection(baseId: Int, sectionIndex: Int): ConcreteSection = ConcreteSection(baseId, sectionIndex)
}
