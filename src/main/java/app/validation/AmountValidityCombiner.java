package app.validation;

import io.reactivex.rxjava3.functions.BiFunction;

/** Whether an amount may be sent: it is in range and no request is being sent. */
public final class AmountValidityCombiner {
  private AmountValidityCombiner() {}

  public static BiFunction<Boolean, Boolean, Boolean> combiner() {
    return (amountValid, notSending) -> amountValid && notSending;
  }
}
