/*
 * Static setters that each assign one dependency straight to a public field of a
 * ContractSignFragment, overwriting any earlier value without checks. The calls are independent,
 * so their order does not matter. Field names differ from the parameter types: for example, the
 * FragmentTransitions instance lands in materialContainerTransformProvider and the EventRelay
 * lands in eventSink.
 */
package app.contract.inject;

import app.transition.FragmentTransitions;

import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.contract.sign.ContractSignFragment;

public abstract class ContractSignFieldSetter {
    public static void injectEventSink(ContractSignFragment fragment, EventRelay eventRelay) {
        fragment.eventSink = eventRelay;
    }

    public static void injectMaterialContainerTransformProvider(ContractSignFragment fragment, FragmentTransitions transitions) {
        fragment.materialContainerTransformProvider = transitions;
    }

    public static void injectNavigator(ContractSignFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
