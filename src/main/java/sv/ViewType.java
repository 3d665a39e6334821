package sv;

/**
 * How the camera moves from a view to the next. Tour files and "/tour [name] type" store the
 * ordinal, so the order stays: 0 = interpolate, 1 = linear, 2 = cubic.
 */
public enum ViewType {
    /** A straight line, eased: slow at both ends. */
    INTERPOLATE,
    /** A straight line at even pace. */
    LINEAR,
    /** A cubic curve through the views before and after. */
    CUBIC
}
