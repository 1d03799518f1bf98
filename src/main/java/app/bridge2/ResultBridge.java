package app.bridge2;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;
import app.ui.row.RowItem;

/**
 * Provides a {@link Pair} for a {@link RowItem.RowEventDispatcher} using
 * {@link CopyButtonCellDelegates}.
 */
public abstract class ResultBridge implements BridgeContract {

    public static Pair toResult(RowItem.RowEventDispatcher event) {
        // The cast is unchecked, so a non-Pair result from unwrap throws ClassCastException at
        // this line.
        return (Pair) ObjectAdapter.unwrap(CopyButtonCellDelegates.INSTANCE.createCopyButtonDelegate(event));
    }}
