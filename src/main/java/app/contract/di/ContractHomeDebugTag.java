package app.contract.di;

/**
 * Same value as ContractHomeLogTag, kept in a separate field.
 */
public abstract class ContractHomeDebugTag
{

  /** Fully qualified name of a class */
  static public String tag = "rf.m";

}
