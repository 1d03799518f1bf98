package callrequest;

import javax.inject.Provider;

import listadapter.ItemListAdapter;

/** Entry point of the fragment component for the call request pending sheet. */
public interface CallRequestPendingInjector {
    Provider<ItemListAdapter> callRequestPendingAdapter();
}
