package app.contract2;

import app.core.rx.UseCase;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * Declares no members: the use case from a typed city name to its predictions (worker.address.CityAutocomplete).
 */
public interface AppStateListener extends UseCase<String, Observable<List<Object>>> {
}
