/*
 * Binds the card views of a ThreeMonthSignupAdapter.ViewHolder to the views with matching ids in
 * an inflated payment_item, and releases them on unbind. ButterKnife.bind locates this class by
 * the holder's class name. The fields set here must therefore stay in step with the holder's
 * @BindView declarations.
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

public class ThreeMonthSignupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThreeMonthSignupAdapter.ViewHolder target;

  public ThreeMonthSignupAdapter$ViewHolder_ViewBinding(ThreeMonthSignupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw
    // IllegalStateException with the quoted field name. Note the id-to-field pairs: R.id.plan goes
    // to tvCollectionName, R.id.description to offline_txt and R.id.price to tvPricingStatus.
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
    ThreeMonthSignupAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so calling unbind twice throws instead of
    // running again.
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
