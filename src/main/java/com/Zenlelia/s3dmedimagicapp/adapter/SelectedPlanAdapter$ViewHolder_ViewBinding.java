/*
 * Connects the fields of SelectedPlanAdapter.ViewHolder to the views of one row. The constructor
 * finds each required view by id and stores it in the matching field, and unbind clears those
 * fields again. The target is held until unbind, which can succeed only once.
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

public class SelectedPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedPlanAdapter.ViewHolder target;

  public SelectedPlanAdapter$ViewHolder_ViewBinding(SelectedPlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and its error message names the quoted field.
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
    SelectedPlanAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder stops holding the row's views.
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
