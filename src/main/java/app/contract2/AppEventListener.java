package app.contract2;

import app.core.rx.UseCase;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * Marker type that adds nothing to UseCase beyond a distinct name: the use case from a typed address
 * to its predictions (worker.address.AddressAutocomplete).
 */
public interface AppEventListener extends UseCase<String, Observable<List<Object>>> {
}
