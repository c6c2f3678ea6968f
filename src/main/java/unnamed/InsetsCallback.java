package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * The code's name for androidx.core's OnApplyWindowInsetsListener.
 */
public interface InsetsCallback extends OnApplyWindowInsetsListener {
}
