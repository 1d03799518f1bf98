/*
 * Provides the CTA CellDelegate from the shared CellRegistry.instance, forwarding the event
 * dispatcher, and returns it through ObjectAdapter.checkProvided.
 */
package cell;

import celldelegate.CellDelegate;
import cellevents.CellEvents;

import injection.BridgeContract;
import injection.ObjectAdapter;

public abstract class CtaCellFactory implements BridgeContract {

    public static CellDelegate provide(CellEvents.EventDispatcher dispatcher) {
        return ObjectAdapter.checkProvided(CellRegistry.instance.ctaCell(dispatcher));
    }
}
