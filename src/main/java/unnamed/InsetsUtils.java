/*
 * Routes window insets to listeners kept as view tags. dispatchApplyWindowInsets hands insets to
 * the listener stored under the animation-callback tag, if there is one. installInsetsListener
 * wraps a callback in an adapter, records the adapter under a tag below API 30, and installs it on
 * the view unless a compat-dispatch tag is present.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.rebozj.tv.R;

public abstract class InsetsUtils {
    public static void dispatchApplyWindowInsets(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static void installInsetsListener(View view, InsetsCallback callback) {
        InsetsListenerAdapter listener;
        if (callback != null) {
            listener = new InsetsListenerAdapter(view, callback);
        } else {
            listener = null;
        }
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, listener);
        }
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null) {
            if (listener != null) {
                view.setOnApplyWindowInsetsListener(listener);
            } else {
                // With a null callback, the view falls back to the animation-callback listener
                // from its tag, which may itself be null.
                view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
            }
        }
    }
}
