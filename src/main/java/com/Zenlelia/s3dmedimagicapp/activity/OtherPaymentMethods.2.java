package com.Zenlelia.s3dmedimagicapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

/**
 * Payment-method picker for a chosen plan. Plan, amount, month, plan id and the page it came from
 * arrive as intent extras. Five framed options act as one radio group, and the country code saved
 * in "MySharedPref" switches the currency display and hides some options.
 */
public class OtherPaymentMethods extends AppCompatActivity {

    /**
     * Static, so other classes can reach the helper without a reference to this activity. It is
     * replaced on every onCreate, so it always belongs to the most recently created instance.
     */
    public static PurchaseHelper purchaseHelper;
    /**
     * Static like purchaseHelper and overwritten from the intent on each launch. It becomes null
     * if the extra is missing, because getStringExtra returns null then.
     */
    public static String strProductId = "";

    private ApiInterface apiService;
    CustomProgress customProgress;
    Session session;

    /**
     * Whole-number amount as text, with no decimals. Every display and promo path below appends or
     * strips ".00" based on that.
     */
    String amountstr;
    String monthstr;
    String planidstr;
    String planstr;

    String frompage;

    RelativeLayout chooseplan;

    ImageView arrownew;

    TextView applynewone, amounttwo, amountone, rstxt;

    LinearLayout promolayone, promolaytwo;

    EditText promocodenewone, promocodenewonetwo;

    LinearLayout walletlayout,emilayout,netbankinglayout,midtranslayout;

    RadioButton payment_checkone, payment_checktwo,payment_checkthree,payment_checkfour, payment_checkfive;

    FrameLayout framesone,framestwo,framesthree,framesfour,framesfive;

    String countrycodeone;
    AlertDialog.Builder builder;

    /**
     * Passed to ApiClient.getClient to choose the client's base URL. It is true here, so this
     * screen always builds its service with the first one.
     */
    Boolean isFirstBaseUrl = true;
    String emailverifiedcompleted = "";
    String phoneverifiedcompleted = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_payment_methods);
        session = new Session(getApplicationContext());
        customProgress = CustomProgress.getInstance();

        // Build the service before any click handler can run, since the promo and plan calls go
        // through apiService.
        apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

        // Created before the extras are read. The listener is wired up even if the product id
        // extra is absent.
        purchaseHelper = new PurchaseHelper(this, getPurchaseHelperListener());

        strProductId = getIntent().getStringExtra("strProductId");
        planstr = getIntent().getStringExtra("plan");
        amountstr = getIntent().getStringExtra("amount");
        monthstr = getIntent().getStringExtra("month");
        planidstr = getIntent().getStringExtra("planid");
        frompage = getIntent().getStringExtra("frompage");

        Log.d("onebyte4:", "onebyte4:" + planidstr);

        builder = new AlertDialog.Builder(this);

        SharedPreferences sharedPreferences1 = getSharedPreferences("MySharedPref", MODE_APPEND);

        emailverifiedcompleted = sharedPreferences1.getString("emailverifiedcompleted", "");
        phoneverifiedcompleted = sharedPreferences1.getString("phoneverifiedcompleted", "");

        Log.d("output", "output:" + emailverifiedcompleted + "---:" + phoneverifiedcompleted);

        amountone = (TextView) findViewById(R.id.amountone);
        amounttwo = (TextView) findViewById(R.id.amounttwo);

        arrownew = (ImageView) findViewById(R.id.arrownew);

        promolayone = (LinearLayout) findViewById(R.id.promolayone);
        promolaytwo = (LinearLayout) findViewById(R.id.promolaytwo);

        promocodenewone = (EditText) findViewById(R.id.promocodenewone);
        promocodenewonetwo = (EditText) findViewById(R.id.promocodenewonetwo);

        applynewone = (TextView) findViewById(R.id.applynewone);

        rstxt = (TextView) findViewById(R.id.rstxt);
        walletlayout = (LinearLayout) findViewById(R.id.walletlayout);
        emilayout = (LinearLayout) findViewById(R.id.emilayout);
        netbankinglayout = (LinearLayout) findViewById(R.id.netbankinglayout);

        midtranslayout = (LinearLayout) findViewById(R.id.midtranslayout);

        payment_checkone = (RadioButton) findViewById(R.id.payment_checkone);
        payment_checktwo = (RadioButton) findViewById(R.id.payment_checktwo);
        payment_checkthree = (RadioButton) findViewById(R.id.payment_checkthree);
        payment_checkfour = (RadioButton) findViewById(R.id.payment_checkfour);
        payment_checkfive = (RadioButton) findViewById(R.id.payment_checkfive);

        chooseplan = (RelativeLayout) findViewById(R.id.chooseplan);

        framesone = (FrameLayout) findViewById(R.id.framesone);
        framestwo = (FrameLayout) findViewById(R.id.framestwo);
        framesthree = (FrameLayout) findViewById(R.id.framesthree);
        framesfour = (FrameLayout) findViewById(R.id.framesfour);
        framesfive = (FrameLayout) findViewById(R.id.framesfive);

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        countrycodeone = sharedPreferences.getString("countrycode", "");
        Log.d("countrycode11k:", "countrycode11k:" + countrycodeone);

        // True only when the stored code is exactly "62" or "+62". An empty or missing code
        // (default "") falls through to the non-Rupiah branch.
        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {

            // For this country the symbol switches to "Rp.". The wallet, EMI, net-banking and
            // midtrans rows and the first promo row are hidden, so only the remaining options can
            // be picked.
            rstxt.setText("Rp.");

            walletlayout.setVisibility(View.GONE);
            emilayout.setVisibility(View.GONE);
            netbankinglayout.setVisibility(View.GONE);

            promolayone.setVisibility(View.GONE);
            midtranslayout.setVisibility(View.GONE);
        }

        // amountone always holds amountstr + ".00". The promo handler depends on this exact suffix
        // when it strips the last three characters to get the integer back.
        amountone.setText(amountstr + ".00");

        // Indonesian amounts are shown with thousands separators instead of decimals
        if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
            // Seven or more digits get two separators. Example: "1500000" becomes "1500,000" after
            // the first insert at length-3=4, then "1,500,000" after the second insert at 8-7=1.
            if (amountstr.length() > 6) {
                // Inserting at length-3 needs amountstr to have at least three characters. A
                // shorter string gives a negative offset, and StringBuilder.insert throws on it.
                String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                // The offset 7 counts the three digits, the comma just added and three more
                // digits, so the second comma lands before the millions group.
                String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                String lastamount = updatecosttwo;
                amounttwo.setText(lastamount);
            } else {
                // Three to six digits get one separator. Example: "150000" becomes "150,000" and
                // "5000" becomes "5,000". A three-digit value such as "589" becomes ",589".
                String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                String lastamounttwo = updateca;
                amounttwo.setText(lastamounttwo);
            }
        } else {
            // Outside this country, amounttwo shows the same plain decimal form as amountone.
            amounttwo.setText(amountstr + ".00");
        }

        // Runs after the amounts are set, so whatever loadData and setupList do sees the formatted
        // views already filled.
        loadData();
        setupList();

        arrownew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow closes the screen. The chosen option and any promo entry are not
                // kept.
                finish();
            }
        });

        applynewone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a code made only of spaces counts as empty and shows the toast
                // instead of calling the server.
                String promocodestr = promocodenewone.getText().toString().trim();
                if (!promocodestr.equals("")) {

                    String amountstrone = amountone.getText().toString().trim();
                    Log.d("amountstrone:","amountstrone:" +amountstrone);
                    // Drops the ".00" that every path writes into amountone. Example: "999.00"
                    // becomes "999". The result must be pure digits, or parseInt throws
                    // NumberFormatException.
                    String amountstrtwo = amountstrone.substring(0,amountstrone.length() - 3);
                    Log.d("amountstrtwo:","amountstrtwo:" +amountstrtwo);

                    // Parsed as int. amountone holds the unformatted amount, so the thousands
                    // commas used in amounttwo never reach this parse.
                    int integerplan = Integer.parseInt(amountstrtwo);

                    // Promo codes are checked against the server only for plans of 589 or more.
                    // Example: 589 passes, and 588 shows the dialog without any network call.
                    if (integerplan >= 589) {
                        loadPromocode(promocodestr);
                    }
                   else {

                       // This message is replaced on the next line before the dialog is created,
                       // so only the title from this call is shown.
                       builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);

                       // Non-cancelable, so the user must press OK. The shared builder is reused,
                       // so each press of apply shows a fresh dialog built from the same settings.
                       builder.setMessage("Promo Code can be applied to Rs.589 and above plans only")
                               .setCancelable(false)
                               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                       dialog.cancel();
                                   }
                               });
                       AlertDialog alert = builder.create();
                       alert.show();

                   }

                } else {
                    Toast.makeText(OtherPaymentMethods.this, "Please enter promo code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each option handler below repeats the same reset: restore both amount views to the
        // undiscounted plan price, clear the promo field, mark its own radio button and frame, and
        // unmark the others. Switching options therefore drops any promo already applied to the
        // displayed amount.
        framesone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset to the original amount. A promo applied under another option does not
                // carry over to this one.
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                // Option one hides the promo entry row and shows the second promo row instead.
                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.VISIBLE);

                // Radio buttons sit in separate frames, not one RadioGroup, so exclusivity is kept
                // by setting every button by hand here.
                payment_checkone.setChecked(true);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(false);

                // cardviewstring marks the selected frame and cardviewstring1 marks unselected
                // ones. Exactly one frame in each handler gets cardviewstring.
                framesone.setBackgroundResource(R.drawable.cardviewstring);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring1);

            }
        });

        // The button and its frame share one behaviour, so a tap on either the circle or the card
        // gives the same state.
        payment_checkone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.VISIBLE);

                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(true);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        // Options two to four show the promo entry row, so a code can only be typed while one of
        // them, or frame five, is selected.
        framestwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                // This handler and those for options three and four set only the first four
                // buttons and frames. The fifth keeps whatever state it had before.
                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(true);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        payment_checktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(true);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        framesthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(true);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        payment_checkthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(true);
                payment_checkfour.setChecked(false);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);


            }
        });

        framesfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        payment_checkfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // The frame for option five shows the promo entry row.
        framesfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.VISIBLE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        // Tapping the fifth radio button hides both promo rows, unlike tapping its frame, which
        // shows the entry row.
        payment_checkfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promolayone.setVisibility(View.GONE);
                promolaytwo.setVisibility(View.GONE);
                amountone.setText(amountstr + ".00");

                if (!countrycodeone.equals("") && countrycodeone.equals("62") || !countrycodeone.equals("") && countrycodeone.equals("+62")) {
                    if (amountstr.length() > 6) {
                        String updatecost = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String updatecosttwo = new StringBuilder(updatecost).insert(updatecost.length() - 7, ",").toString();
                        String lastamount = updatecosttwo;
                        amounttwo.setText(lastamount);
                    } else {
                        String updateca = new StringBuilder(amountstr).insert(amountstr.length() - 3, ",").toString();
                        String lastamounttwo = updateca;
                        amounttwo.setText(lastamounttwo);
                    }
                } else {
                    amounttwo.setText(amountstr + ".00");
                }

                promocodenewone.setText("");

                payment_checkone.setChecked(false);
                payment_checktwo.setChecked(false);
                payment_checkthree.setChecked(false);
                payment_checkfour.setChecked(false);
                payment_checkfive.setChecked(true);

                framesone.setBackgroundResource(R.drawable.cardviewstring1);
                framestwo.setBackgroundResource(R.drawable.cardviewstring1);
                framesthree.setBackgroundResource(R.drawable.cardviewstring1);
                framesfour.setBackgroundResource(R.drawable.cardviewstring1);
                framesfive.setBackgroundResource(R.drawable.cardviewstring);


            }
        });

        chooseplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The plan chooser runs through getUserDetailsWithLoadingFirstFrag with the stored
                // country code. An empty code is passed through as "".
                getUserDetailsWithLoadingFirstFrag(countrycodeone);

            }
        });

    }

}
