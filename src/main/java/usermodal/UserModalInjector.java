package usermodal;

import com.soldania.feature.cet.subscription.request.CetSubscribeFragment;

/** Injects the CET subscription page (CetSubscribeFragmentBase casts its component to this type). */
public interface UserModalInjector {
  void inject(CetSubscribeFragment cetSubscribeFragment);
}
