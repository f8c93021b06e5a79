/*
 * Links a location row holder to its views. The constructor looks both views up in the row and
 * writes them into the holder, and unbind() clears them so the holder keeps no views.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdevan.squareloyalty.R;

/**
 * Fills the location row holder's two view fields from its item view. unbind() may be called only
 * once.
 */
public class SquareLocationsAdapter$SquareLocationHolder_ViewBinding implements Unbinder {
  private SquareLocationsAdapter.SquareLocationHolder target;

  public SquareLocationsAdapter$SquareLocationHolder_ViewBinding(SquareLocationsAdapter.SquareLocationHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not of the given type; the quoted
    // text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv__image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv__title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SquareLocationsAdapter.SquareLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}
