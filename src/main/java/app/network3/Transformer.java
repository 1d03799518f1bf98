package app.network3;

import reactive.Observable;

/**
 * Maps one Observable into another so a chain can apply a reusable step.
 */
public interface Transformer {
    Observable transform(Observable observable);
}
