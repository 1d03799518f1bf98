package app.crypto.keys;

import org.bouncycastle.util.Arrays;

public class PrivateKeyParameter extends NamedKeyParameter {
  private final byte[] keyBytes;

  public PrivateKeyParameter(final byte[] key, final String name) {
    super(true, name);
    // Arrays.clone is applied both when the key is stored and when it is returned.
    this.keyBytes = Arrays.clone(key);
  }

  public byte[] getKeyBytes() {
    return Arrays.clone(this.keyBytes);
  }
}
