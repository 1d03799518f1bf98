/*
 * Exposes ids as non-final static ints: sixteen numbered literals, then four contract status
 * fields that copy drawable ids from com.soldania.R. So not every field here names an integer.
 */
package app.layouts;

public abstract class IntegerIds {
  public static int integer_id_1 = 2130968796;
  public static int integer_id_2 = 2130968807;
  public static int integer_id_3 = 2130968810;
  public static int integer_id_4 = 2130968823;
  public static int integer_id_5 = 2130968973;
  public static int integer_id_6 = 2130968976;
  public static int integer_id_7 = 2130968993;
  public static int integer_id_8 = 2130968994;
  public static int integer_id_9 = 2130968995;
  public static int integer_id_10 = 2130968996;
  public static int integer_id_11 = 2130969060;
  public static int integer_id_12 = 2130969061;
  public static int integer_id_13 = 2130969732;
  public static int integer_id_14 = 2130969733;
  public static int integer_id_15 = 2130969740;
  public static int integer_id_16 = 2130969741;

  // Contract status pictos (ContractStatusMappers.contractStatusIconRes).
  public static int contractSigned = com.soldania.R.drawable.welcome_contract_signed;
  /**
   * Like contractSigned, these three are copied from com.soldania.R once, at class initialization.
   * Reassigning one of them changes only this copy.
   */
  public static int contractProcessing = com.soldania.R.drawable.welcome_contract_processing;
  public static int contractError = com.soldania.R.drawable.welcome_contract_error;
  public static int contractToSign = com.soldania.R.drawable.welcome_contract_to_sign;
}
