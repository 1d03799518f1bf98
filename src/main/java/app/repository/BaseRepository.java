/*
 * Supplies a Pair from ShowcaseCellFactory.INSTANCE.pagerCellDelegate(), rejecting a null result
 * through Dagger's provider null check.
 */
package app.repository;

import kotlin.Pair;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class BaseRepository implements Factory {

    public static Pair getRepository() {
        // checkNotNullFromProvides throws NullPointerException when the delegate returns null.
        return (Pair) Preconditions.checkNotNullFromProvides(ShowcaseCellFactory.INSTANCE.pagerCellDelegate());
    }

}
