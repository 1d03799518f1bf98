package contact.call

import app.cell3.CellListBuilder
import app.cell3.StemCellFactory

/** The call dialog's page while the call is being registered: a loader. */
fun CellListBuilder.Section.addDefaultCells() {
    (this as StemCellFactory.CellBuilder).loaderCell()
}
