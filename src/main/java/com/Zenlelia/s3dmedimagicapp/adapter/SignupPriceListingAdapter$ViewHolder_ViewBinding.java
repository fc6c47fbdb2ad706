/*
 * Connects a SignupPriceListingAdapter.ViewHolder to the views of one inflated payment row, and
 * later disconnects it. The constructor looks up each id in source and assigns the view to the
 * matching holder field. unbind nulls every field, so the holder no longer references the row's
 * views.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zenlelia.s3dmedimagicapp.R;

public class SignupPriceListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignupPriceListingAdapter.ViewHolder target;

  public SignupPriceListingAdapter$ViewHolder_ViewBinding(SignupPriceListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type. Otherwise ButterKnife
    // throws an exception that names the quoted field, so a layout missing any of these nine ids
    // cannot be bound.
    target.frames = Utils.findRequiredViewAsType(source, R.id.frames, "field 'frames'", FrameLayout.class);
    // The field names differ from the ids here: plan fills tvCollectionName, description fills
    // offline_txt and price fills tvPricingStatus.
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
    SignupPriceListingAdapter.ViewHolder target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind call finds null
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
