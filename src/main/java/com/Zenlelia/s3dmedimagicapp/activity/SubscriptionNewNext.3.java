package com.Zenlelia.s3dmedimagicapp.activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.model.payment.PaymentPlanResponseNew;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that shows two subscription plans side by side. Index 0 of the response data fills the
 * "lite" views and index 1 fills the "ultimate" views. Each plan has four tenures, and each tenure
 * has a name view (…one), a total price view (…two) and a per-month price view (…three).
 */
public class SubscriptionNewNext extends AppCompatActivity {

    ApiInterface apiService;
    PaymentPlanResponseNew paymentPlanResponseNew;
    TextView liteplandescriptionone,liteplandescriptiontwo,liteplandescriptionthree;
    TextView ultimateplandescriptionone,ultimateplandescriptiontwo,ultimateplandescriptionthree,liteplantext,ultimateplantext,
            litesixone,litesixtwo,litesixthree,litetweleone,litetwelethree,litetweletwo,liteeighteenone,liteeighteentwo,liteeighteenthree,
            litetwentyfourone,litetwentyfourtwo,litetwentyfourthree,ultimatesixone,ultimatesixtwo,ultimatesixthree,ultimatetweleone,
            ultimatetwelethree,ultimatetweletwo,ultimateeighteenone,ultimateeighteentwo,ultimateeighteenthree,ultimatetwentyfourone,
            ultimatetwentyfourtwo,ultimatetwentyfourthree;
    /**
     * These four ids are filled from the same two plan entries as the views, so entry 0 and entry
     * 1 stay matched to their lite and ultimate subscription ids. They stay empty until a response
     * with at least two entries arrives.
     */
    String monthlysubscriptionidone = "";
    String monthlysubscriptionidtwo = "";
    String yearlysubscriptionidone = "";
    String yearlysubscriptionidtwo = "";

    /**
     * Fetches the subscription plans from the server and fills the plan names,
     * descriptions, tenure labels and prices into the plan views.
     */
    private void loadData() {
        // Logs the auth token and user id before the request.
        Log.d("plan_resonek1:","plan_resonek1:"+Session.get_Auth());
        Log.d("plan_resonek11:","plan_resonek11:"+Session.getUser_Id());
        // The server expects the token in a "Bearer <token>" header form, so the prefix and its
        // single space are part of the value. The callback runs later, so the fields and views set
        // below are not ready when this method returns.
        apiService.getPlansSecond("Bearer "+ Session.get_Auth(),Session.getUser_Id()).enqueue(new Callback<PaymentPlanResponseNew>() {
            @Override
            public void onResponse(Call<PaymentPlanResponseNew> call, Response<PaymentPlanResponseNew> response) {
                // Only NullPointerException is caught. A null body, null data list or null field
                // aborts the rest of this block. Views that were already set keep their new text,
                // and the rest keep their old text. An index or string-insert failure is not of
                // this type and is not caught here.
                try {
                    Log.d("plan_resonek111:","plan_resonek111:"+new Gson().toJson(response.body()));

                    // The stored response stays null if the body is null. The getData() call on
                    // the next line then throws into the catch above.
                    paymentPlanResponseNew = response.body();
                    // The indexes 0 and 1 are read without a size check, so the data list must
                    // hold at least two entries. With fewer entries, get(1) throws
                    // IndexOutOfBoundsException.
                    monthlysubscriptionidone = paymentPlanResponseNew.getData().get(0).getMonthlySubscriptionId();
                    yearlysubscriptionidone =  paymentPlanResponseNew.getData().get(0).getYearlySubscriptionId();
                    monthlysubscriptionidtwo = paymentPlanResponseNew.getData().get(1).getMonthlySubscriptionId();
                    yearlysubscriptionidtwo =  paymentPlanResponseNew.getData().get(1).getYearlySubscriptionId();

                    liteplantext.setText(paymentPlanResponseNew.getData().get(0).getOrg_plan_name());
                    String string = paymentPlanResponseNew.getData().get(0).getPlan_info();
                    // Carriage returns are stripped first, so "\r\n" line endings split the same
                    // way as "\n".
                    string = string.replaceAll("\r", "");
                    // "\\n+" treats a run of blank lines as one break. "a\n\nb" gives ["a","b"]. A
                    // leading newline still yields an empty first part. Trailing newlines are
                    // dropped by split.
                    String[] parts = string.split("\\n+");
                    Log.d("length21:", "length1:"+parts);
                    Log.d("length21:", "length1:"+parts.length);
                    // Only 1 to 3 parts are shown. With four or more parts, none of these branches
                    // runs and no description view is set. Views are only ever made visible here,
                    // never hidden, so a shorter description after a longer one leaves the extra
                    // views showing their earlier text.
                    if (parts.length == 3){
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptiontwo.setText(parts[1]);
                        liteplandescriptionthree.setText(parts[2]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                        liteplandescriptionthree.setVisibility(View.VISIBLE);
                    } else if (parts.length == 2) {
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptiontwo.setText(parts[1]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                        liteplandescriptiontwo.setVisibility(View.VISIBLE);
                    } else if (parts.length == 1) {
                        liteplandescriptionone.setText(parts[0]);
                        liteplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    ultimateplantext.setText(paymentPlanResponseNew.getData().get(1).getOrg_plan_name());
                    // Same splitting and display rules as the lite description above, applied to
                    // entry 1.
                    String string1 =     paymentPlanResponseNew.getData().get(1).getPlan_info();
                    string1 = string1.replaceAll("\r", "");
                    String[] parts1 = string1.split("\\n+");
                    Log.d("length211:", "length11:"+parts1);
                    Log.d("length211:", "length11:"+parts1.length);
                    if (parts1.length == 3){
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptiontwo.setText(parts1[1]);
                        ultimateplandescriptionthree.setText(parts1[2]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                        ultimateplandescriptionthree.setVisibility(View.VISIBLE);
                    } else if (parts1.length == 2) {
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptiontwo.setText(parts1[1]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                        ultimateplandescriptiontwo.setVisibility(View.VISIBLE);
                    } else if (parts1.length == 1) {
                        ultimateplandescriptionone.setText(parts1[0]);
                        ultimateplandescriptionone.setVisibility(View.VISIBLE);
                    }

                    // Tenure names are copied as sent. Their order (first to fourth) must match
                    // the amount and per-month getters used further down for the same row.
                    litesixone.setText(paymentPlanResponseNew.getData().get(0).getFirst_tenure_name());
                    litetweleone.setText(paymentPlanResponseNew.getData().get(0).getSecond_tenure_name());
                    liteeighteenone.setText(paymentPlanResponseNew.getData().get(0).getThird_tenure_name());
                    litetwentyfourone.setText(paymentPlanResponseNew.getData().get(0).getFourth_tenure_name());

                    ultimatesixone.setText(paymentPlanResponseNew.getData().get(1).getFirst_tenure_name());
                    ultimatetweleone.setText(paymentPlanResponseNew.getData().get(1).getSecond_tenure_name());
                    ultimateeighteenone.setText(paymentPlanResponseNew.getData().get(1).getThird_tenure_name());
                    ultimatetwentyfourone.setText(paymentPlanResponseNew.getData().get(1).getFourth_tenure_name());



                    // The country code is read from the same preference file name and key that
                    // must be written elsewhere. A missing key gives "", which fails the check
                    // below.
                    SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    String spcountrycode=sharedPref.getString("countrycode", "");
                // contains("91") matches any code with those two digits anywhere in it, not just
                // an exact "91". This branch inserts only one comma, before the last three digits,
                // whatever the length.
                if (spcountrycode.contains("91")){
                    // Example: "123456" becomes "123,456", and "1234567" becomes "1234,567" here.
                    // The insert offset is length-3, so an amount string shorter than three
                    // characters makes StringBuilder.insert throw StringIndexOutOfBoundsException.
                    String mystring = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().toString();
                    String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();
                    // Only "Rs" and "Rp" are handled. "Rs" is shown as the rupee sign U+20B9, and
                    // "Rp" is shown as the literal currency text. Any other currency leaves the
                    // price view unchanged. A null currency throws NullPointerException.
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litesixtwo.setText("\u20b9"+newString);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString);
                    }
                    String mystring1 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().toString();
                    String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litetweletwo.setText("\u20b9"+newString1);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString1);
                    }
                    String mystring2 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().toString();
                    String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        liteeighteentwo.setText("\u20b9"+newString2);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString2);
                    }
                    String mystring3 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().toString();
                    String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litetwentyfourtwo.setText("\u20b9"+newString3);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString3);
                    }

                    // Per-month prices get no comma grouping. They are shown as sent, with the
                    // symbol in front and "/month" after.
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                        litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                        liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                        litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                        litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                        liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                        litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                    }

                    // The same single-comma formatting as the lite amounts above, applied to entry
                    // 1.
                    String mystring4 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().toString();
                    String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatesixtwo.setText("\u20b9"+newString4);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString4);
                    }
                    String mystring5 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().toString();
                    String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatetweletwo.setText("\u20b9"+newString5);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString5);
                    }
                    String mystring6 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().toString();
                    String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimateeighteentwo.setText("\u20b9"+newString6);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString6);
                    }
                    String mystring7 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().toString();
                    String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatetwentyfourtwo.setText("\u20b9"+newString7);
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString7);
                    }

                    if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                        ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                        ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                        ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                        ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                    }
                    else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                        ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                        ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                        ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                        ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                    }
                }
                    else if (paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().equals("0") &&
                            paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth().equals("0")
                            && paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth().equals("0")){

                        // In the all-zero case, amounts are shown without any comma insertion.
                        // This avoids the length-3 insert, which would fail on the one-character
                        // "0".
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            litesixtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                            litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");

                            ultimatesixtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                            ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            // Same as the "Rs" block above but with the currency text as the
                            // prefix. An unknown currency leaves every price view unchanged.
                            litesixtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount());
                            litetweletwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount());
                            liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_amount());
                            litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount());
                            litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");

                            ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount());
                            ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount());
                            ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_amount());
                            ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount());
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");

                        }

                    }
                    else {

                        // The general branch uses grouping that depends on length. Six digits or
                        // fewer get one comma, as in "123456" to "123,456". Longer amounts get a
                        // second comma two digits further left.
                        String mystring = paymentPlanResponseNew.getData().get(0).getFirst_tenure_amount().toString();
                        // Example for more than six digits: "1234567" becomes "1234,567" after the
                        // first insert, which has length 8. Inserting at 8-7=1 then gives
                        // "1,234,567". "12345678" becomes "12345,678" and then "12,345,678". The
                        // offset newString.length()-7 counts back past ",567" and three more
                        // digits.
                        if (mystring.length() > 6){
                            String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();
                            String newString10 = new StringBuilder(newString).insert(newString.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litesixtwo.setText("\u20b9"+newString10);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString10);
                            }
                        }
                        else {

                            // With six digits or fewer, this single insert still needs at least
                            // three characters. "999" becomes ",999" because the comma lands at
                            // index 0.
                            String newString = new StringBuilder(mystring).insert(mystring.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litesixtwo.setText("\u20b9"+newString);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString);
                            }
                        }

                        // Same length-based grouping as the first tenure amount, for the second
                        // tenure of entry 0.
                        String mystring1 = paymentPlanResponseNew.getData().get(0).getSecond_tenure_amount().toString();
                        if (mystring1.length() > 6){
                            String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();
                            String newString11 = new StringBuilder(newString1).insert(newString1.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetweletwo.setText("\u20b9"+newString11);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString11);
                            }
                        }
                        else {
                            String newString1 = new StringBuilder(mystring1).insert(mystring1.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetweletwo.setText("\u20b9"+newString1);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString1);
                            }
                        }

                        // Same length-based grouping, for the third tenure of entry 0.
                        String mystring2 = paymentPlanResponseNew.getData().get(0).getThird_tenure_amount().toString();
                        if (mystring2.length() > 6){
                            String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();
                            String newString12 = new StringBuilder(newString2).insert(newString2.length()-7, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                liteeighteentwo.setText("\u20b9"+newString12);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString12);
                            }
                        }
                        else {
                            String newString2 = new StringBuilder(mystring2).insert(mystring2.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                liteeighteentwo.setText("\u20b9"+newString2);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                liteeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString2);
                            }
                        }



                        // Same length-based grouping, for the fourth tenure of entry 0.
                        String mystring3 = paymentPlanResponseNew.getData().get(0).getFourth_tenure_amount().toString();
                        if (mystring3.length() > 6){
                            String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                            String newString13 = new StringBuilder(newString3).insert(newString3.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetwentyfourtwo.setText("\u20b9"+newString13);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString13);
                            }
                        }
                        else {
                            String newString3 = new StringBuilder(mystring3).insert(mystring3.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                litetwentyfourtwo.setText("\u20b9"+newString3);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                litetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString3);
                            }
                        }



                        // Per-month values for entry 0 are shown as sent, in both currencies,
                        // without grouping.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            litesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            litesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFirst_tenure_permonth()+"/month");
                            litetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getSecond_tenure_permonth()+"/month");
                            liteeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getThird_tenure_permonth()+"/month");
                            litetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(0).getFourth_tenure_permonth()+"/month");
                        }

                        // From here the same grouping rules are applied to entry 1 (ultimate), in
                        // the same tenure order.
                        String mystring4 = paymentPlanResponseNew.getData().get(1).getFirst_tenure_amount().toString();
                        if (mystring4.length() > 6){
                            String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();
                            String newString14 = new StringBuilder(newString4).insert(newString4.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatesixtwo.setText("\u20b9"+newString14);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString14);
                            }
                        }
                        else {
                            String newString4 = new StringBuilder(mystring4).insert(mystring4.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatesixtwo.setText("\u20b9"+newString4);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatesixtwo.setText(paymentPlanResponseNew.getCurrency()+newString4);
                            }
                        }

                        // Second tenure of entry 1, with the same length-based grouping.
                        String mystring5 = paymentPlanResponseNew.getData().get(1).getSecond_tenure_amount().toString();
                        if (mystring5.length() > 6){
                            String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();
                            String newString15 = new StringBuilder(newString5).insert(newString5.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetweletwo.setText("\u20b9"+newString15);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString15);
                            }
                        }
                        else {
                            String newString5 = new StringBuilder(mystring5).insert(mystring5.length()-3, ",").toString();

                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetweletwo.setText("\u20b9"+newString5);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetweletwo.setText(paymentPlanResponseNew.getCurrency()+newString5);
                            }
                        }


                        // Third tenure of entry 1, with the same length-based grouping.
                        String mystring6 = paymentPlanResponseNew.getData().get(1).getThird_tenure_amount().toString();
                        if (mystring6.length() > 6){
                            String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                            String newString16 = new StringBuilder(newString6).insert(newString6.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimateeighteentwo.setText("\u20b9"+newString16);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString16);
                            }
                        }
                        else {
                            String newString6 = new StringBuilder(mystring6).insert(mystring6.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimateeighteentwo.setText("\u20b9"+newString6);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimateeighteentwo.setText(paymentPlanResponseNew.getCurrency()+newString6);
                            }
                        }


                        // Fourth tenure of entry 1, with the same length-based grouping.
                        String mystring7 = paymentPlanResponseNew.getData().get(1).getFourth_tenure_amount().toString();
                        if (mystring7.length() > 6){
                            String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                            String newString17 = new StringBuilder(newString7).insert(newString7.length()-7, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetwentyfourtwo.setText("\u20b9"+newString17);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString17);
                            }
                        }
                        else {
                            String newString7 = new StringBuilder(mystring7).insert(mystring7.length()-3, ",").toString();
                            if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                                ultimatetwentyfourtwo.setText("\u20b9"+newString7);
                            }
                            else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                                ultimatetwentyfourtwo.setText(paymentPlanResponseNew.getCurrency()+newString7);
                            }
                        }


                        // Per-month values for entry 1 are shown as sent, without grouping.
                        if (paymentPlanResponseNew.getCurrency().equals("Rs")){
                            ultimatesixthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText("\u20b9"+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                        else if (paymentPlanResponseNew.getCurrency().equals("Rp")){
                            ultimatesixthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFirst_tenure_permonth()+"/month");
                            ultimatetwelethree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getSecond_tenure_permonth()+"/month");
                            ultimateeighteenthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getThird_tenure_permonth()+"/month");
                            ultimatetwentyfourthree.setText(paymentPlanResponseNew.getCurrency()+paymentPlanResponseNew.getData().get(1).getFourth_tenure_permonth()+"/month");
                        }
                    }
                } catch (NullPointerException e) {
                    // The stack trace is only printed. No view shows that loading stopped partway.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PaymentPlanResponseNew> call, Throwable t) {
                // On a network or parse failure, only the stack trace is printed. The views and
                // subscription ids keep whatever values they had before.
                t.printStackTrace();

            }
        });
    }
}
