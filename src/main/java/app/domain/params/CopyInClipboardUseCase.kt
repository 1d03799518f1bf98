package app.domain.params

/** The name the view models give the clipboard use case. */
typealias CopyInClipboardUseCase = domain.CopyToClipboard
