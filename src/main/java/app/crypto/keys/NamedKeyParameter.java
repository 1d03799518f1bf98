/*
 * Base for BouncyCastle asymmetric key parameters that also carry an algorithm name, stored at
 * construction and returned by getAlgorithm.
 */
package app.crypto.keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public abstract class NamedKeyParameter extends AsymmetricKeyParameter {
  private final String algorithm;

  protected NamedKeyParameter(final boolean isPrivate, final String name) {
    super(isPrivate);
    this.algorithm = name;
  }

  public String getAlgorithm() {
    return this.algorithm;
  }
}
