package app.drarolix

import app.drarolix.event.DraroLixEvent
import io.reactivex.rxjava3.functions.Function

object JobOfferEventCast : Function<Any, DraroLixEvent.ItemSelected> {

    /**
     * Safe only after JobOfferEventPredicate has filtered the stream.
     */
    override fun apply(it: Any): DraroLixEvent.ItemSelected {
        return (it as DraroLixEvent.ItemSelected)
    }
}
