/*
 * Declares navigation actions for a worker address screen: opening the address editor, choosing a
 * category, closing and reloading.
 */
package quavitor;

import com.soldania.core.data.model.worker.profile.WorkerAddress;

public interface AddressNavigator {
  void navigateToEditAddress(WorkerAddress parameter, boolean isAddNewAddress);

  // Default-argument bridge: bit 2 of the mask makes isAddNewAddress fall back to false.
  static void navigateToEditAddress$default(AddressNavigator navigator, WorkerAddress parameter,
      boolean isAddNewAddress, int mask, Object marker) {
    // A non-null marker signals a super call, which this bridge rejects before the mask is read.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToEditAddress");
    }
    // For example, mask 2 with isAddNewAddress true still passes false; mask 0 passes true.
    navigator.navigateToEditAddress(parameter, (mask & 2) != 0 ? false : isAddNewAddress);
  }

  void selectCategory(WorkerAddress.Category category);

  void closeScreen();

  void reloadScreen();
}
