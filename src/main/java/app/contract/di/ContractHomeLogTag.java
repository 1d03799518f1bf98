package app.contract.di;

/**
 * Same value as ContractHomeDebugTag; changing one does not change the other.
 */
public abstract class ContractHomeLogTag
{
  /** Fully qualified name of a class */
  static public String tag = "rf.m";
}
