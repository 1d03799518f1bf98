package celltype

/** What a list cell shows, for the screens that act on taps by type. */
enum class CellType {
    HEADER,
    CARD,
    SHORTCUT,
    FOOTER,
    DELETE,
}
