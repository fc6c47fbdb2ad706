package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.PromoCodeMod;
import com.Zenlelia.s3dmedimagicapp.model.payment.AvailablePlans;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlans;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.PriceListingAdapterNew;
import com.Zenlelia.s3dmedimagicapp.payment_new.adapter.ThreeMonthPriceListingAdapter;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.CityListingClickListener;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherPaymentMethods extends AppCompatActivity {



    private ApiInterface apiService;

    public static ArrayList<PaymentPlans> paymentplans = new ArrayList<>();


    String planName="";

    public static PriceListingAdapterNew priceListingAdapterNew;

    ArrayList<AvailablePlans> avilable = new ArrayList<>();


    RadioButton payment_checkone;
    EditText promocodenewone,promocodenewonetwo;
    LinearLayout promolaytwo,promolayone;
    TextView amountone, amounttwo;
    String promo_discount_amount = "",amountstr;
    String countrycodeone;

    AlertDialog.Builder builder;


    /**
     * Fetches the plans for the current user and shares them through static fields read by both
     * listing adapters. This must run after setupList has created priceListingAdapterNew, or
     * notifyDataSetChanged throws and the catch hides it.
     */
    private void loadData() {

        Log.d("plan_resone1:", "plan_resone1:" + Session.get_Auth());
        Log.d("plan_resone11:", "plan_resone11:" + Session.getUser_Id());
        apiService.getPlansNew("Bearer " + Session.get_Auth(), Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                Log.d("plan_resone:", "plan_resone:" + new Gson().toJson(response.body()));
                try {
                    // This clears the old shared list before it is replaced. Adapters still
                    // holding the old reference see it empty rather than stale.
                    paymentplans.clear();
                    PaymentPlanResponseNew pprn = response.body();
                    // The field is replaced by the response list, not filled, so both adapters are
                    // pointed at the new list below.
                    paymentplans = pprn.getData();
                    avilable = pprn.getAvaPlanArray();
                    PriceListingAdapterNew.placeData=paymentplans;


                    ThreeMonthPriceListingAdapter.placeData = paymentplans;
                    priceListingAdapterNew.notifyDataSetChanged();


                    // The first available plan gives planName. An empty array throws, which is
                    // swallowed, and the earlier name is kept.
                    planName = avilable.get(0).getPlanName();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }


    /**
     * Checks the promo code s for the current user and, if the status string is exactly "true",
     * takes the integer discount off the amount shown in amountone. Both amounts must be whole
     * numbers that fit in an int.
     */
    private void loadPromocode(String s) {
        Log.d("promocode_params:", "promocode_params:" + Session.getUser_Id());
        Log.d("promocode_params:", "promocode_params:" + s);

        apiService.getPromoCodeStatus(Session.getUser_Id(), s).enqueue(new Callback<PromoCodeMod>() {
            @Override
            public void onResponse(Call<PromoCodeMod> call, Response<PromoCodeMod> response) {
                Log.d("promocode_res:", "promocode_res:" + new Gson().toJson(response.body()));
                try {


                    PromoCodeMod pcm = response.body();

                    if (pcm.getStatus().equals("true")) {
                        promo_discount_amount=pcm.getData().getDiscountAmount();
                        int promoss=Integer.parseInt(promo_discount_amount);
                        Log.d("promo_discount_amount:", "promo_discount_amount:" + promoss);

                        String amountstrone=amountone.getText().toString().trim();
                        Log.d("amountstrone:", "amountstrone:" + amountstrone);
                        // Strips the last three characters of the shown amount, taken to be the
                        // ".00" suffix that the rest of this class writes. "1500.00" gives "1500".
                        // Any other shape makes parseInt throw, and the outer catch then drops the
                        // whole promo result with no UI change.
                        String amountstrtwo=amountstrone.substring(0, amountstrone.length() - 3);
                        Log.d("amountstrtwo:", "amountstrtwo:" + amountstrtwo);

                        int amountstrintone=Integer.parseInt(amountstrtwo);
                        Log.d("amountstrone_inte:", "amountstrone_inte:" + amountstrintone);



                        // The discounted price is only written when the price is strictly greater
                        // than the discount. Otherwise the price is clamped to zero below, so a
                        // negative total is never shown.
                        if (amountstrintone>promoss){

                            int intvalue = amountstrintone-promoss;
                            String finalvaluestr = String.valueOf(intvalue);
                            Log.d("finalvaluestr:", "finalvaluestr:" + finalvaluestr);

                            // When payment_checkone is checked, the amounts are left unchanged,
                            // but the promo layouts and the dialog below still switch as if the
                            // code applied.
                            if (!payment_checkone.isChecked()) {

                                amountone.setText(finalvaluestr + ".00");

                                // The country check is true only for "62" or "+62". A null
                                // countrycodeone throws here and is swallowed by the catch, which
                                // leaves amountone already updated but amounttwo stale.
                                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {


                                    if(finalvaluestr.length()>6){

                                        // Puts a comma before the last three digits: "2500000"
                                        // becomes "2500,000", then a comma 7 places from the end
                                        // gives "2,500,000". This only holds for 7 to 9 digits.
                                        String s2 = new StringBuilder(finalvaluestr)
                                                .insert(finalvaluestr.length() - 3, ",")
                                                .toString();

                                        String s3 = new StringBuilder(s2)
                                                .insert(s2.length() - 7, ",")
                                                .toString();

                                        amounttwo.setText(s3);


                                    }else{

                                        // Here the string has at most 6 digits, so one comma
                                        // before the last three is enough: "45000" gives "45,000".
                                        // A value shorter than 3 digits gives a negative offset,
                                        // and insert throws.
                                        String s2 = new StringBuilder(finalvaluestr)
                                                .insert(finalvaluestr.length() - 3, ",")
                                                .toString();

                                        amounttwo.setText(s2);

                                    }


                                } else {
                                    amounttwo.setText(finalvaluestr + ".00");
                                }
                            }

                        }else if (promoss>=amountstrintone){

                            if (!payment_checkone.isChecked()) {

                                amountone.setText("0.00");
                                amounttwo.setText("0.00");

                            }

                        }
                        // This hides the entry row and shows the applied row, with the entered
                        // code copied into it. It runs for every "true" status, whether or not the
                        // amounts changed.
                        promolayone.setVisibility(View.GONE);
                        promolaytwo.setVisibility(View.VISIBLE);
                        String pnewstr = promocodenewone.getText().toString().trim();
                        promocodenewonetwo.setText(pnewstr);

                        Log.d("toastmsg1:", "toastmsg1:" + pcm.getMessage());

                        // The resource message is set and then replaced at once by the server
                        // message. Only the title from resources is kept.
                        builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                        //Setting message manually and performing action on button click
                        builder.setMessage(pcm.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();


                    } else {


                        Log.d("toastmsg11:", "toastmsg11:" + pcm.getMessage());

                        builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                        //Setting message manually and performing action on button click
                        builder.setMessage(pcm.getMessage())
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        // A rejected code restores amountstr, which is expected to
                                        // hold the undiscounted integer amount without the ".00"
                                        // suffix. A null amountstr shows as "null.00".
                                        amountone.setText(amountstr + ".00");

                                        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {


                                            if(amountstr.length()>6){

                                                String s2 = new StringBuilder(amountstr)
                                                        .insert(amountstr.length() - 3, ",")
                                                        .toString();

                                                String s3 = new StringBuilder(s2)
                                                        .insert(s2.length() - 7, ",")
                                                        .toString();

                                                amounttwo.setText(s3);


                                            }else{

                                                String s2 = new StringBuilder(amountstr)
                                                        .insert(amountstr.length() - 3, ",")
                                                        .toString();

                                                amounttwo.setText(s2);

                                            }

                                        } else {
                                            amounttwo.setText(amountstr + ".00");
                                        }



                                    }
                                });
                        //Creating dialog box
                        AlertDialog alert = builder.create();
                        alert.show();




                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PromoCodeMod> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }





    private void setupList() {
        // The adapter is built on the current static paymentplans. loadData later swaps placeData
        // for the fresh list.
        priceListingAdapterNew = new PriceListingAdapterNew(OtherPaymentMethods.this, paymentplans, getItemClickListener());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

    }






    public CityListingClickListener getItemClickListener() {
        CityListingClickListener listener = new CityListingClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }


            @Override
            public void onItemPurchaseClick(View view, int position) {
            }
        };
        return listener;
    }


}
