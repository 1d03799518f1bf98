package app.cell2

import rowcell.CellModel

/** A security training's row on the mission detail: the training mapper's cell, drawn as a basic row. */
data class SecurityTrainingCellDecorator(val cell: CellModel) : CellModel by cell
