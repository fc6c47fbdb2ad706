/*
 * Finds each view that OneYearPriceListingAdapter.ViewHolder declares in a payment row and stores
 * it in the holder's fields, then clears those fields again on unbind. The constructor does every
 * lookup at once against the row's root view. unbind nulls the same nine fields and drops its own
 * reference, so one binder serves exactly one bind and unbind cycle.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zenlelia.s3dmedimagicapp.R;

public class OneYearPriceListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private OneYearPriceListingAdapter.ViewHolder target;

  public OneYearPriceListingAdapter$ViewHolder_ViewBinding(
      OneYearPriceListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so the inflated layout must contain all nine ids.
    target.frames = Utils.findRequiredViewAsType(source, R.id.frames, "field 'frames'", FrameLayout.class);
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.plan, "field 'tvCollectionName'", TextView.class);
    target.offline_txt = Utils.findRequiredViewAsType(source, R.id.description, "field 'offline_txt'", TextView.class);
    target.tvPricingStatus = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPricingStatus'", TextView.class);
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.llPurchase, "field 'llPurchase'", LinearLayout.class);
    target.cvCollectionItem = Utils.findRequiredViewAsType(source, R.id.cvCollectionItem, "field 'cvCollectionItem'", CardView.class);
    target.payment_check = Utils.findRequiredViewAsType(source, R.id.payment_check, "field 'payment_check'", RadioButton.class);
    target.recomend = Utils.findRequiredViewAsType(source, R.id.recomend, "field 'recomend'", TextView.class);
    target.priceT = Utils.findRequiredViewAsType(source, R.id.priceT, "field 'priceT'", TextView.class);
  }

  @Override
  public void unbind() {
    OneYearPriceListingAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.frames = null;
    target.tvCollectionName = null;
    target.offline_txt = null;
    target.tvPricingStatus = null;
    target.llPurchase = null;
    target.cvCollectionItem = null;
    target.payment_check = null;
    target.recomend = null;
    target.priceT = null;
  }
}
