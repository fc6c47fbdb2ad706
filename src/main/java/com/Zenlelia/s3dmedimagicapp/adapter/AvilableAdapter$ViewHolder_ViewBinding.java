/*
 * Connects the views of one plan card to the fields of an AvilableAdapter.ViewHolder, and can
 * later release them. The constructor finds each view by id inside the item root and stores it in
 * the holder, and unbind clears them all again. The two must run in that order, and unbind only
 * once, because target also marks whether the bindings are still live.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zenlelia.s3dmedimagicapp.R;

public class AvilableAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private AvilableAdapter.ViewHolder target;

  public AvilableAdapter$ViewHolder_ViewBinding(AvilableAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // type, with the quoted field name in the message, so a layout mismatch fails at bind time.
    target.frames = Utils.findRequiredViewAsType(source, R.id.frames, "field 'frames'", FrameLayout.class);
    // Field names do not follow the ids: tvCollectionName reads R.id.plan, offline_txt reads
    // R.id.description and tvPricingStatus reads R.id.price.
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.plan, "field 'tvCollectionName'", TextView.class);
    target.tvCollectionNameone = Utils.findRequiredViewAsType(source, R.id.planone, "field 'tvCollectionNameone'", TextView.class);
    target.offline_txt = Utils.findRequiredViewAsType(source, R.id.description, "field 'offline_txt'", TextView.class);
    target.offline_txttwo = Utils.findRequiredViewAsType(source, R.id.descriptiontwo, "field 'offline_txttwo'", TextView.class);
    target.offline_txtthree = Utils.findRequiredViewAsType(source, R.id.descriptionthree, "field 'offline_txtthree'", TextView.class);
    target.tvPricingStatus = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPricingStatus'", TextView.class);
    target.tvPricingStatusone = Utils.findRequiredViewAsType(source, R.id.priceone, "field 'tvPricingStatusone'", TextView.class);
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.llPurchase, "field 'llPurchase'", LinearLayout.class);
    target.cvCollectionItem = Utils.findRequiredViewAsType(source, R.id.cvCollectionItem, "field 'cvCollectionItem'", CardView.class);
    target.recomend = Utils.findRequiredViewAsType(source, R.id.recomend, "field 'recomend'", TextView.class);
    target.priceT = Utils.findRequiredViewAsType(source, R.id.priceT, "field 'priceT'", TextView.class);
  }

  @Override
  public void unbind() {
    AvilableAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference stops the holder from keeping the bound view tree reachable.
    target.frames = null;
    target.tvCollectionName = null;
    target.tvCollectionNameone = null;
    target.offline_txt = null;
    target.offline_txttwo = null;
    target.offline_txtthree = null;
    target.tvPricingStatus = null;
    target.tvPricingStatusone = null;
    target.llPurchase = null;
    target.cvCollectionItem = null;
    target.recomend = null;
    target.priceT = null;
  }
}
