/*
 * Throws IllegalArgumentException for a size hint that is present but is not a zxing Dimension.
 * Null passes without a check.
 */
package f;

import com.google.zxing.Dimension;

/**
 * Checks a MIN_SIZE or MAX_SIZE encode hint: it must be a zxing Dimension, as zxing's own writers
 * read it. No hint passes.
 */
public final class DimensionValidator {

    private DimensionValidator() {
    }

    public static void check(Object dimension) {
        if (dimension != null && !(dimension instanceof Dimension)) {
            throw new IllegalArgumentException("Not a Dimension: " + dimension);
        }
    }
}
