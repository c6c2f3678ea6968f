/*
 * Value holder for a TV button's focused scale. Equality, hashing and the text form depend only on
 * focusedScale, and the other four scales are fixed at 1.0.
 */
package unnamed;

import androidx.tv.material3.ButtonScale;

public final class TvButtonScale {
  public static final ButtonScale.Companion Companion = ButtonScale.Companion;
  public static final TvButtonScale defaultScale = new TvButtonScale(1.0f);
  public final float focusedScale;

  public TvButtonScale(float focusedScale) {
    this.focusedScale = focusedScale;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || TvButtonScale.class != obj.getClass()) {
      return false;
    }
    TvButtonScale other = (TvButtonScale) obj;
    // Compares floats with ==, so NaN never equals NaN here, while 0.0f and -0.0f compare equal.
    if (!(this.focusedScale == other.focusedScale)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds focusedScale into a multiply-by-31 chain seeded with the bits of 1.0f; every other
    // input is constant, so only focusedScale changes the result.
    return Float.floatToIntBits(1.0f) + HashCodes.mixFloat(1.0f, HashCodes.mixFloat(1.0f, HashCodes.mixFloat(this.focusedScale, Float.floatToIntBits(1.0f) * 31, 31), 31), 31);
  }

  @Override
  public final String toString() {
    return "ButtonScale(scale=1.0, focusedScale=" + this.focusedScale + ", pressedScale=1.0, disabledScale=1.0, focusedDisabledScale=1.0)";
  }
}
