package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows two payment plans side by side, named "lite" and "ultimate", each with up to three
 * description lines and four tenures. Each tenure has a name, a total and a per-month price.
 */
public class PlanNewFragmentNew extends Fragment {

    TextView liteplantext,liteplandescriptionone,liteplandescriptiontwo,liteplandescriptionthree,
            litesixone,litesixtwo,litesixthree,
            litetweleone,litetwentyfourtwo,litetwentyfourthree,
            liteeighteenone,liteeighteentwo,liteeighteenthree,litetwentyfourone,
            litetwelethree,litetweletwo,
            ultimateplantext,ultimateplandescriptionone,ultimateplandescriptiontwo,ultimateplandescriptionthree,
            ultimatesixone,ultimatesixtwo,ultimatesixthree,
            ultimatetweleone,ultimatetwentyfourone,ultimatetwelethree,ultimatetweletwo,
            ultimateeighteenone,ultimateeighteentwo,ultimateeighteenthree,
            ultimatetwentyfourtwo,ultimatetwentyfourthree;

    /**
     * These start as empty strings and keep that value until a response with two plans has been
     * parsed.
     */
    String monthlysubscriptionidone="",monthlysubscriptionidtwo="";
    String yearlysubscriptionidone="",yearlysubscriptionidtwo="";
    PaymentPlanResponseNew paymentPlanResponseNew;
    ApiInterface apiService;


    private void loadData() {
        Log.d("plan_resonek1:","plan_resonek1:"+Session.get_Auth());
        Log.d("plan_resonek11:","plan_resonek11:"+Session.getUser_Id());

        // The request is asynchronous. Fields and views are filled only inside onResponse, so code
        // that reads the subscription ids or the response must not assume they are set after
        // loadData returns.
        apiService.getPlansSecond("Bearer "+ Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {

                // Only NullPointerException is caught. A null body, a null data list, a null field
                // or a null activity stops every update after that point, and the views already
                // set keep their new text. An index or string-bounds error is not caught and
                // escapes the callback.
                try {
                    Gson gson = new Gson();
                    String j = gson.toJson(response.body());
                    Log.d("plan_resonek111:","plan_resonek111:"+j);

                    paymentPlanResponseNew = response.body();
                    // The response must hold at least two plans. Index 0 fills the "lite" views
                    // and index 1 fills the "ultimate" views throughout this method.
                    monthlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getMonthlySubscriptionId();
                    yearlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getYearlySubscriptionId();
                    monthlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getMonthlySubscriptionId();
                    yearlysubscriptionidtwo= paymentPlanResponseNew.getData().get(1).getYearlySubscriptionId();

                    liteplantext.setText(paymentPlanResponseNew.getData().get(0).getOrg_plan_name());
                    String data=paymentPlanResponseNew.getData().get(0).getPlan_info();
                    // Carriage returns are removed before splitting, so CRLF and LF plan text
                    // split into the same lines.
                    String data2=data.replaceAll("\r", "");
                    // "\\n+" treats runs of blank lines as one break, so empty rows never become
                    // description lines. An empty string still yields one element, the empty
                    // string itself.
                    String str[]=data2.split("\\n+");

                    Log.d("length21:", "length1:" + str);
                    Log.d("length21:", "length1:" + str.length);
                    // Only one to three lines are shown. Four or more lines set no text, and views
                    // not made visible here keep their previous visibility.
                    if(str.length==3){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptiontwo.setText(str[1]);
                        liteplandescriptionthree.setText(str[2]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                        liteplandescriptionthree.setVisibility(View.VISIBLE);                    }
                    else if(str.length==2){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptiontwo.setText(str[1]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                    }else if(str.length==1){
                        liteplandescriptionone.setText(str[0]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // The same parsing as for plan 0 is repeated here for plan 1.
                    ultimateplantext.setText(paymentPlanResponseNew.getData().get(1).getOrg_plan_name());
                    String data1=paymentPlanResponseNew.getData().get(1).getPlan_info();

                    String data11=data1.replaceAll("\r", "");
                    String str1[]=data11.split("\\n+");

                    Log.d("length211:", "length11:" + str1);
                    Log.d("length211:", "length11:" + str1.length);
                    if(str1.length==3){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptiontwo.setText(str1[1]);
                        ultimateplandescriptionthree.setText(str1[2]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                        ultimateplandescriptionthree.setVisibility(View.VISIBLE);
                    }
                    else if(str1.length==2){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptiontwo.setText(str1[1]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                    }else if(str1.length==1){
                        ultimateplandescriptionone.setText(str1[0]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    litesixone.setText(paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                    litetweleone.setText(paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                    liteeighteenone.setText(paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                    litetwentyfourone.setText(paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());

                    ultimatesixone.setText(paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                    ultimatetweleone.setText(paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                    ultimateeighteenone.setText(paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                    ultimatetwentyfourone.setText(paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());

                    // getActivity() returns null once the fragment is detached. That is possible
                    // here, since this callback runs after the request finishes.
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                    String countrycode=sharedPref.getString("countrycode","");
                    // The country code is matched with contains(), so any stored value holding
                    // "91" anywhere takes the rupee branch below; an empty or missing value takes
                    // this branch.
                    if(!countrycode.contains("91")&&!countrycode.contains("+91")) {
                        // Amounts are compared as strings, so only the exact text "0" counts as
                        // zero. When all twelve checks hold, the values are shown as they come,
                        // with no digit grouping, e.g. "Rs.0".
                        if (
                                paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth().equals("0") &&
                                        paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth().equals("0")


                        ) {
                            // The currency and the amount are joined with a literal ".", e.g.
                            // currency "USD" and amount "0" give "USD.0".
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());

                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());

                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");
                        }else {

                            String si11 = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                            // Grouping rule: a comma goes before the last three digits, and above
                            // six digits a second comma goes two digits further left. For
                            // "1234567", inserting at 4 gives "1234,567" (length 8), then
                            // inserting at 8 - 7 = 1 gives "1,234,567". For "12345" only the first
                            // insert runs, giving "12,345".
                            if (si11.length() > 6) {
                                // The amount must be a plain digit string of at least three
                                // characters. A shorter string makes insert() throw
                                // StringIndexOutOfBoundsException, which the NullPointerException
                                // catch does not handle.
                                String s11 = new StringBuilder(si11).insert(si11.length() - 3, ",").toString();
                                // The offset is length minus seven because the first comma has
                                // already made the string one character longer.
                                String s111 = new StringBuilder(s11).insert(s11.length() - 7, ",").toString();
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s111);
                            }else {
                                String s11 = new StringBuilder(si11).insert(si11.length() - 3, ",").toString();
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s11);

                            }
                            String si12 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                            if (si12.length() > 6) {
                                String s12 = new StringBuilder(si12).insert(si12.length() - 3, ",").toString();
                                String s121 = new StringBuilder(s12).insert(s12.length() - 7, ",").toString();
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s121);

                            }else {
                                String s12 = new StringBuilder(si12).insert(si12.length() - 3, ",").toString();
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s12);

                            }
                            String si13 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                            if (si13.length() > 6) {
                                String s13 = new StringBuilder(si13).insert(si13.length() - 3, ",").toString();
                                String s131 = new StringBuilder(s13).insert(s13.length() - 7, ",").toString();
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s131);
                            }else {
                                String s13 = new StringBuilder(si13).insert(si13.length() - 3, ",").toString();
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s13);

                            }
                            String si14 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                            if (si14.length() > 6) {
                                String s14 = new StringBuilder(si14).insert(si14.length() - 3, ",").toString();
                                String s141 = new StringBuilder(s14).insert(s14.length() - 7, ",").toString();
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s141);
                            }else {
                                String s14 = new StringBuilder(si14).insert(si14.length() - 3, ",").toString();
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s14);
                            }
                            // Per-month values are not digit-grouped in either case of this
                            // branch.
                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                            String si1 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                            if (si1.length() > 6) {
                                String s1 = new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                                String s11 = new StringBuilder(s1).insert(s1.length() - 7, ",").toString();
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s11);

                            }else {
                                String s1 = new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s1);

                            }
                            String si2 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                            if (si2.length() > 6) {
                                String s2 = new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                                String s21 = new StringBuilder(s2).insert(s2.length() - 7, ",").toString();
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s21);
                            }else {
                                String s2 = new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + "." + s2);
                            }
                            String si3 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                            if (si3.length() > 6) {
                                String s3 = new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                                String s31 = new StringBuilder(s3).insert(s3.length() - 7, ",").toString();
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s31);
                            }else {
                                String s3 = new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + "." + s3);

                            }
                            String si4 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                            if (si4.length() > 6) {
                                String s4 = new StringBuilder(si4).insert(si4.length() - 3, ",").toString();
                                String s41 = new StringBuilder(s4).insert(s4.length() - 7, ",").toString();
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s41);

                            }else {
                                String s4 = new StringBuilder(si4).insert(si4.length() - 3, ",").toString();
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + "." + s4);
                            }

                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + "." + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        }



                    }
                    else {
                        // In this branch only one comma is ever inserted, before the last three
                        // digits, whatever the length. "1234567" becomes "1234,567".
                        String si1 = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount();
                        String s11 = new StringBuilder(si1).insert(si1.length() - 3, ",").toString();
                        // Only the currencies "Rs" and "Rp" update the view. For any other
                        // currency the text view keeps whatever it showed before. "Rs" is shown as
                        // the rupee sign and "Rp" as its own code, with no "." separator.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixtwo.setText("\u20b9" + s11);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency() + s11);
                        }
                        String si2 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount();
                        String s12 = new StringBuilder(si2).insert(si2.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetweletwo.setText("\u20b9" + s12);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency() + s12);
                        }
                        String si3 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount();
                        String s13 = new StringBuilder(si3).insert(si3.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            liteeighteentwo.setText("\u20b9" + s13);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency() + s13);
                        }
                        String si4 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount();
                        String s14 = new StringBuilder(si4).insert(si4.length() - 3, ",").toString();

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litetwentyfourtwo.setText("\u20b9" + s14);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + s14);
                        }


                        // The per-month values get the same currency prefix as the totals but no
                        // digit grouping.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            litesixthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            litesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth() + "/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth() + "/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth() + "/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth() + "/month");

                        }


                        String si21 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount();
                        String s21 = new StringBuilder(si21).insert(si21.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatesixtwo.setText("\u20b9" + s21);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency() + s21);
                        }
                        String si22 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount();
                        String s22 = new StringBuilder(si22).insert(si22.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetweletwo.setText("\u20b9" + s22);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency() + s22);
                        }
                        String si23 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount();
                        String s23 = new StringBuilder(si23).insert(si23.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimateeighteentwo.setText("\u20b9" + s23);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency() + s23);
                        }
                        String si24 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount();
                        String s24 = new StringBuilder(si24).insert(si24.length() - 3, ",").toString();
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatetwentyfourtwo.setText("\u20b9" + s24);
                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency() + s24);
                        }

                        if (paymentPlanResponseNew.getCurrency().equals("Rs")) {
                            ultimatesixthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText("\u20b9" + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        } else if (paymentPlanResponseNew.getCurrency().equals("Rp")) {
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth() + "/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth() + "/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth() + "/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency() + paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth() + "/month");

                        }
                    }




                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // A failed request only prints the stack trace, so the views keep their layout
                // defaults.
                t.printStackTrace();
            }
        });

    }

}
