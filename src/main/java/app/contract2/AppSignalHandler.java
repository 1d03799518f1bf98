package app.contract2;

import app.core.rx.UseCase;
import com.soldania.core.data.model.City;
import io.reactivex.rxjava3.core.Observable;

/**
 * Adds no methods: the use case from a place id to its city (worker.address.PlaceCityLoader).
 */
public interface AppSignalHandler extends UseCase<String, Observable<City>> {
}
