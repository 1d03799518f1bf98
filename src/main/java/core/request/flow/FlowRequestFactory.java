package core.request.flow;

import Wr.q;

import gr.e_2;

import app.ui.row.RowItem;

public abstract class FlowRequestFactory implements e_2 {

    public static q resolveFlowRequest(RowItem.RowEventDispatcher rowEventDispatcher) {
        // The result of gr.d_2.c is cast to q; any other type throws ClassCastException.
        return (q) gr.d_2.c(FaceMatchViewModelFactory.INSTANCE
                .createFaceMatchViewModel(rowEventDispatcher));
    }
}
