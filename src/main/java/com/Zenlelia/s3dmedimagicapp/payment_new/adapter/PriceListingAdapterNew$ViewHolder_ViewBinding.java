/*
 * Binds the nine view fields of a PriceListingAdapterNew row holder to the views of an inflated
 * row, and clears them again later. The constructor looks up each view by resource id and assigns
 * it to the holder. unbind nulls the same fields and may run once per instance.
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

public class PriceListingAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private PriceListingAdapterNew.ViewHolder target;

  public PriceListingAdapterNew$ViewHolder_ViewBinding(PriceListingAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id.
    // Several field names differ from their ids: tvCollectionName comes from R.id.plan and
    // tvPricingStatus from R.id.price.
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
    PriceListingAdapterNew.ViewHolder target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeat call throw
    // instead of clearing a second time.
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
