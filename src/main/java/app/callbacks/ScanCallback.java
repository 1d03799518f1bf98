/*
 * Use case typed to take a LocalFileData and yield an Observable of Boolean results.
 */
package app.callbacks;

import app.core.rx.UseCase;

import com.soldania.core.data.model.LocalFileData;

import io.reactivex.rxjava3.core.Observable;

public interface ScanCallback extends UseCase<LocalFileData, Observable<Boolean>> {
}
