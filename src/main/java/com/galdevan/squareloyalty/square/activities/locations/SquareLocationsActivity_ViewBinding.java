/*
 * Connects SquareLocationsActivity's three view fields to the views with the matching ids, and
 * clears them again. The one-argument constructor searches the window's decor view. The
 * two-argument one lets the base binding bind its own views first, then looks up each id, and
 * throws if a view is missing or has the wrong type. unbind works only once: a second call throws
 * IllegalStateException. It nulls this class's fields before the base class clears its own.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.base.L5BaseActivity_ViewBinding;
import com.galdevan.squareloyalty.square.widgets.EmptyRecyclerView;

public class SquareLocationsActivity_ViewBinding extends L5BaseActivity_ViewBinding {
    private SquareLocationsActivity target;

    public SquareLocationsActivity_ViewBinding(SquareLocationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SquareLocationsActivity_ViewBinding(SquareLocationsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EmptyRecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv__empty, "field 'tvEmpty'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.screen_pb__progress, "field 'pbProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        final SquareLocationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvEmpty = null;
        target.pbProgress = null;

        super.unbind();
    }
}
