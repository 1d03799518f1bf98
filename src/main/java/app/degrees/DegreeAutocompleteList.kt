package app.degrees

/**
 * As a data class, two lists with equal contents compare equal.
 */
data class DegreeAutocompleteList(
    val degrees: List<DegreeName>,
    val degreeTypes: List<DegreeType>,
)
