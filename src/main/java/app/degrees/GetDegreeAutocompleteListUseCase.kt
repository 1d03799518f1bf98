package app.degrees

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * The degrees and degree types that the add-degree form offers, read from the server.
 */
interface GetDegreeAutocompleteListUseCase : UseCase<Unit, Observable<DegreeAutocompleteList>>
