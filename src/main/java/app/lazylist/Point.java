package app.lazylist;

/** A pair of float coordinates, x and y. */
public final class Point {
  /**
   * The x coordinate of the point.
   */
  private final float x;

  /**
   * The y coordinate of the point.
   */
  private final float y;

  /**
   * Constructs a new {@link Point} with the given x and y coordinates.
   *
   * @param x The x coordinate of the point.
   * @param y The y coordinate of the point.
   */
  public Point(float x, float y) {
    // Both fields are final, so a Point never changes once built. No check is made, so NaN and
    // infinities are kept.
    this.x = x;
    this.y = y;
  }

  /**
   * Returns the y coordinate of the point.
   */
  public final float getY() {
    return y;
  }

  /**
   * Returns the x coordinate of the point.
   */
  public final float getX() {
    return x;
  }
}
