package unnamed;

import com.google.common.base.Supplier;

/**
 * The code's name for Guava's Supplier.
 */
public interface ValueSupplier extends Supplier<Object> {
}
