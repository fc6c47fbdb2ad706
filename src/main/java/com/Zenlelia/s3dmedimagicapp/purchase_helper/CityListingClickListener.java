package com.Zenlelia.s3dmedimagicapp.purchase_helper;

import android.view.View;

/**
 * Row clicks of the plan lists: a tap on the row and a tap on its purchase control.
 */
public interface CityListingClickListener {

    /**
     * Both receive the tapped view and the row's adapter position.
     */
    void onItemClick(View view, int position);

    void onItemPurchaseClick(View view, int position);
}
