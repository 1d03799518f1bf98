package app.rx.base;

import Ir.G_2;
import Ir.b_2;

import java.util.Objects;

import wr.k_2;

import app.functional.e_2;

public abstract class ObservableBase extends k_2 {

    public abstract void subscribeActual(e_2 observer);

    public abstract void onCancel();

    public k_2 hideResults() {
        return Sr.a_2.o(new G_2(this));
    }

    // A non-positive count subscribes right away; otherwise the wrapper waits for count subscribers.
    public k_2 take(int count, e_2 connection) {
        // A null connection throws NullPointerException before any subscription.
        Objects.requireNonNull(connection, "connection is null");
        if (count <= 0) {
            subscribeActual(connection);
            return Sr.a_2.k(this);
        }
        // For a positive count, subscribeActual is not called here; count and connection go to the
        // wrapper.
        return Sr.a_2.o(new b_2(this, count, connection));
    }
}
