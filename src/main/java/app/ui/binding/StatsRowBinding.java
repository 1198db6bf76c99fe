/*
 * Binds a stats row under a LinearLayout root: a label, a main icon and two status icons. inflate
 * creates the row detached, optionally adds it to parent, and passes the root to bind. bind checks
 * the four children in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.syrero.bamboodata.IdRes;
import com.syrero.bamboodata.LayoutIds2;
import com.syrero.bamboodata.sharedUI.views.VectorImageView;

public final class StatsRowBinding {
    private final LinearLayout rootView;

    public final TextView statsLabel;

    public final VectorImageView statsIcon;

    /**
     * Both status icons share the type of statsIcon, so all three icons are told apart only by id.
     */
    public final VectorImageView firstStatusIcon;

    public final VectorImageView secondStatusIcon;

    private StatsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView statsLabel,
                            @NonNull VectorImageView statsIcon, @NonNull VectorImageView firstStatusIcon,
                            @NonNull VectorImageView secondStatusIcon) {
        this.rootView = rootView;
        this.statsLabel = statsLabel;
        this.statsIcon = statsIcon;
        this.firstStatusIcon = firstStatusIcon;
        this.secondStatusIcon = secondStatusIcon;
    }

    @NonNull
    public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The detached root, not parent, must reach bind, so attaching is done separately below.
        View root = inflater.inflate(LayoutIds2.stats_row, parent, false);
        // Needs a non-null parent when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsRowBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            // If firstStatusIcon is absent, id is IdRes.firstStatusIcon at the break and
            // secondStatusIcon is never looked up.
            id = IdRes.statsLabel;
            TextView statsLabel = ViewBindings.findChildViewById(rootView, id);
            if (statsLabel == null) {
                break missingId;
            }

            id = IdRes.statsIcon;
            VectorImageView statsIcon = ViewBindings.findChildViewById(rootView, id);
            if (statsIcon == null) {
                break missingId;
            }

            id = IdRes.firstStatusIcon;
            VectorImageView firstStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstStatusIcon == null) {
                break missingId;
            }

            id = IdRes.secondStatusIcon;
            VectorImageView secondStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondStatusIcon == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout.
            return new StatsRowBinding((LinearLayout) rootView, statsLabel, statsIcon, firstStatusIcon, secondStatusIcon);
        }
        // The name comes from the id left in place by the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
