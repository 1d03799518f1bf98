/*
 * Declares one inject operation taking a CetOperationListFragment; implementations decide what it
 * fills in.
 */
package app.cet.operation;

import com.soldania.feature.cet.operation.list.CetOperationListFragment;

public interface CetOperationListInjector {

    void inject(CetOperationListFragment cetOperationListFragment);

}
