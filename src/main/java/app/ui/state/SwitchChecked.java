/*
 * Immutable value holding one checked flag. Equality, hash and string form all come from that flag
 * alone, so two instances with the same flag are interchangeable as map keys or state values.
 */
package app.ui.state;

public final class SwitchChecked {
  private final boolean checked;

  public SwitchChecked(boolean isChecked) {
    this.checked = isChecked;
  }

  public final boolean getChecked() {
    return this.checked;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SwitchChecked)) {
      return false;
    } else {
      SwitchChecked otherState = (SwitchChecked)other;
      return this.checked == otherState.checked;
    }
  }

  public int hashCode() {
    return Boolean.hashCode(this.checked);
  }

  public String toString() {
    return "SwitchChecked(isChecked=" + this.checked + ")";
  }
}
