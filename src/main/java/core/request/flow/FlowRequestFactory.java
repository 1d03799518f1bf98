package core.request.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Pair;

import app.ui.row.RowItem;

public abstract class FlowRequestFactory implements Factory {

    public static Pair resolveFlowRequest(RowItem.RowEventDispatcher rowEventDispatcher) {
        // The result of checkNotNullFromProvides is cast to Pair; any other type throws ClassCastException.
        return (Pair) Preconditions.checkNotNullFromProvides(FaceMatchViewModelFactory.INSTANCE
                .createFaceMatchViewModel(rowEventDispatcher));
    }
}
