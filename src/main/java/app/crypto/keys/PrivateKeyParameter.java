package app.crypto.keys;

import tv.a_2;

public class PrivateKeyParameter extends NamedKeyParameter {
  private final byte[] keyBytes;

  public PrivateKeyParameter(final byte[] key, final String name) {
    super(true, name);
    // a_2.h is applied both when the key is stored and when it is returned.
    this.keyBytes = a_2.h(key);
  }

  public byte[] getKeyBytes() {
    return a_2.h(this.keyBytes);
  }
}
