package cet

/** The CET home's rows that CetFragment reacts to, by their cells' resId. */
object CetRowType {
    const val currencyRow = 1
    const val ctaRow = 2
    const val operationsRow = 3
}
