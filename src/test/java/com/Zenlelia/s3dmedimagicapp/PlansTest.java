/*
 * Drives the plan, subscription and payment screens end to end under Robolectric against a local
 * backend, signing in through the login screens and then following the intents each screen starts.
 * setUp starts a shared app host and a per-test backend, and publishes the backend's URL in the
 * medimagic.base_url system property; tearDown stops that backend and restores the shared URL. A
 * test that needs other server data calls startBackend again with a change to the JSON, which
 * replaces the backend from setUp. Store answers are given by reaching, through reflection, the
 * listener PurchaseHelper registered, and store calls are detected from PurchaseHelper's log
 * lines. All waiting goes through AppHost.idleUntil, with an 8 second limit unless the caller
 * gives one.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.PlanNewFragmentNew;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.UpgradeActivityFragment;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.activity.ChangeSubject;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.OtherPaymentMethods;
import com.Zenlelia.s3dmedimagicapp.activity.PaymentSuccess;
import com.Zenlelia.s3dmedimagicapp.activity.RaiseRequest;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNew;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNewOne;
import com.Zenlelia.s3dmedimagicapp.service.ForService;
import com.Zenlelia.s3dmedimagicapp.payment_new.PaymentMain;
import com.Zenlelia.s3dmedimagicapp.payment_new.fragment.ThreeMonthFragment;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectThreeMonth;
import com.Zenlelia.s3dmedimagicapp.utils.PurchaseHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans, subscription and payment (JOBS.md, J). */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /**
     * Accounts in the backend data: this one holds a paid Pro plan, the next has a phone number
     * that is not verified, and the third has no plan.
     */
    static final String ASHA = "asha.rao@example.com";
    static final String BEN = "ben.carter@example.com";
    static final String CHITRA = "chitra.nair@example.com";
    /**
     * The six-month Ultimate store product; payForPlanInStore gives it both in the SkuDetails
     * answer and in the Purchase, so the purchase matches the queried product.
     */
    static final String ULTIMATE_6 = "com.zenlelia.s3dmedimagic.ultimatesubs6months";

    /**
     * Per-test server; null once stopped, which lets stopBackend run twice without harm.
     */
    private BackendServer backend;
    /**
     * Temporary directory holding this backend's data.json and the link to the shared files
     * directory.
     */
    private File dataDir;
    /**
     * URL of the shared host, kept so tearDown can point the property back at it once the per-test
     * backend is gone.
     */
    private String sharedBaseUrl;

    @Before
    public void setUp() throws Exception {
        // Read before startBackend runs, because startBackend overwrites the same system property.
        sharedBaseUrl = AppHost.start().baseUrl();
        // A change that does nothing gives a backend with the unmodified data; tests that need
        // other data replace it.
        startBackend(data -> { });
        // On a device there is one Application per process; Robolectric makes one per test, but
        // the Facebook SDK keeps the first in a static, and screens read the session through it.
        Field context = FacebookSdk.class.getDeclaredField("applicationContext");
        // getDeclaredField with setAccessible lets the field be written whatever its access, and
        // the null target works because the field is static.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stops the server and deletes its temporary data before the property is reset.
        stopBackend();
        System.setProperty("medimagic.base_url", sharedBaseUrl);
    }

    /** J1: a paid user's plans tab shows the current plan with its expiry, and offers the upgrade. */
    @Test
    public void plansTabShowsCurrentPlan() throws Exception {
        // Signs in as the account with the paid Pro plan, which opens the current-plan fragment
        // rather than the plan picker.
        BottomTabActivity home = signIn(ASHA, "Asha@1234");
        home.findViewById(R.id.navigation_setting).performClick();
        View view = waitForFragment(home, UpgradeActivityFragment.class).getView();
        // The expiry label fills in asynchronously; the pattern wants two digits, a word and a
        // four-digit year, separated by spaces.
        waitFor(() -> ((TextView) view.findViewById(R.id.autodate)).getText().toString().matches("\\d\\d \\w+ \\d{4}"));
        RecyclerView list = view.findViewById(R.id.avildata);
        // The list is filled from a server reply, so its rows are awaited before the first one is
        // read.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("Pro", ((TextView) list.getChildAt(0).findViewById(R.id.plan)).getText().toString());
        // Upgrade replaces the current-plan fragment in the container with the plan picker.
        view.findViewById(R.id.btn_upgrade).performClick();
        waitForFragment(home, PlanNewFragmentNew.class);
    }

    /** J2: a user without a plan picks a plan and a tenure on the plans tab. */
    @Test
    public void choosePlanAndTenure() throws Exception {
        // The account without a plan is sent to the plan picker when the plans tab is opened.
        BottomTabActivity home = signIn(CHITRA, "Chitra@1234");
        home.findViewById(R.id.navigation_setting).performClick();
        View view = waitForFragment(home, PlanNewFragmentNew.class).getView();
        // A non-empty plan description shows the plans have loaded from the server; clicks made
        // before that would act on empty cards.
        waitFor(() -> !((TextView) view.findViewById(R.id.ultimateplandescriptionone)).getText().toString().isEmpty());
        // Lite is picked first and Ultimate after it; the assertions expect Ultimate, so the later
        // choice is the one sent on.
        view.findViewById(R.id.liteplanlinear).performClick();
        view.findViewById(R.id.frameultimatetwo).performClick();
        view.findViewById(R.id.btn_buyone).performClick();
        // Read without waiting, so BUY must start the activity before performClick returns.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySubject.class.getName(), next.getComponent().getClassName());
        assertEquals("Ultimate", next.getStringExtra("PlanName"));
        assertEquals("12 months", next.getStringExtra("PlanType"));
        // The extras for Ultimate at 12 months carry the price 7499.
        assertEquals("7499", next.getStringExtra("PlanPrice"));
    }

    /** J3: the subject screen hands the chosen plan and tenure on to payment with its product. */
    @Test
    public void subjectScreenHandsPlanToPayment() throws Exception {
        signIn(CHITRA, "Chitra@1234");
        // setup runs the create, start and resume steps; the screen moves on to payment without
        // any click.
        ActivitySubject subject = Robolectric.buildActivity(ActivitySubject.class, choice("Lite", "6 months", "2399")).setup().get();
        Intent next = shadowOf(subject).getNextStartedActivity();
        assertEquals(OtherPaymentMethods.class.getName(), next.getComponent().getClassName());
        // Neither the monthly nor the yearly id given in choice matches this one, so
        // ActivitySubject derives the product from plan and tenure.
        assertEquals("com.zenlelia.s3dmedimagic.21litesubs6months", next.getStringExtra("strProductId"));
        assertEquals("2399", next.getStringExtra("amount"));
        assertEquals("6 months", next.getStringExtra("month"));
        // The subject screen closes itself as it hands over to payment.
        assertTrue(subject.isFinishing());
    }

    /**
     * J4: paying for the chosen plan in the store records it and shows the new expiry date. The
     * host has no store, so the test gives the store's answers to the listener the app registers.
     */
    @Test
    public void payForPlanInStore() throws Exception {
        BottomTabActivity home = signIn(CHITRA, "Chitra@1234");
        OtherPaymentMethods pay = openPayment("Ultimate", "6 months", "4299");
        // The first payment option leads to the store, as unpaidPurchaseGrantsNothing shows; the
        // second leads to the promo field and the web page.
        pay.findViewById(R.id.framesone).performClick();
        // price_amount_micros of 4299000000 divided by one million is 4299, the same price passed
        // to openPayment.
        registeredListener(OtherPaymentMethods.purchaseHelper).onSkuQueryResponse(Collections.singletonList(new SkuDetails(
                "{\"productId\":\"" + ULTIMATE_6 + "\",\"type\":\"subs\",\"price\":\"\u20b94,299.00\","
                        + "\"price_amount_micros\":4299000000,\"price_currency_code\":\"INR\"}")));
        // Reports an OK result for the same product, as the store would when the purchase
        // completes.
        OtherPaymentMethods.purchaseHelper.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase(ULTIMATE_6)));
        // Recording the purchase goes through the backend, so the success screen is awaited rather
        // than read at once.
        Intent next = nextStarted(pay);
        assertEquals(PaymentSuccess.class.getName(), next.getComponent().getClassName());
        PaymentSuccess done = Robolectric.buildActivity(PaymentSuccess.class, next).setup().get();
        // PaymentSuccess shows the expiry it receives in the expdateone extra, unchanged.
        assertEquals(next.getStringExtra("expdateone"), ((TextView) done.findViewById(R.id.expDate)).getText().toString());
        home.findViewById(R.id.navigation_setting).performClick();
        RecyclerView list = waitForFragment(home, UpgradeActivityFragment.class).getView().findViewById(R.id.avildata);
        waitFor(() -> list.getChildCount() > 0);
        // The current-plan list now shows Ultimate, which proves the backend recorded the purchase
        // for this account.
        assertEquals("Ultimate", ((TextView) list.getChildAt(0).findViewById(R.id.plan)).getText().toString());
    }

    /** J5: from Settings, a user without a plan buys on the 3 months tab of PaymentMain. */
    @Test
    public void buyFromSettingsByTenureTab() throws Exception {
        BottomTabActivity home = signIn(CHITRA, "Chitra@1234");
        // Built without an intent; it loads the profile itself once signed in.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The email field shows the profile has arrived, so the rows depending on it are set.
        waitFor(() -> ((TextView) settings.findViewById(R.id.edit_email1)).getText().toString().equals(CHITRA));
        // Lets the other replies Settings asks for arrive before the row is clicked.
        settle(1000);
        settings.findViewById(R.id.cv2).performClick();
        Intent next = nextStarted(settings);
        assertEquals(PaymentMain.class.getName(), next.getComponent().getClassName());
        PaymentMain main = Robolectric.buildActivity(PaymentMain.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Four tenure tabs, the second being 3 months.
        assertEquals(4, tabs.getTabCount());
        assertEquals("3 months", String.valueOf(tabs.getTabAt(1).getText()));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.threePayList);
        waitFor(() -> list.getChildCount() > 0);
        // Ticks the first plan row on the 3 months tab.
        list.getChildAt(0).findViewById(R.id.payment_check).performClick();
        main.findViewById(R.id.btn_buy_three).performClick();
        next = nextStarted(main);
        assertEquals(ActivitySubjectThreeMonth.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("subjects"));

        // BUY NOW hands the tab's product for the chosen plan on to payment, where the store answers unpaid.
        ActivitySubjectThreeMonth subject = Robolectric.buildActivity(ActivitySubjectThreeMonth.class, next).setup().get();
        // Settings, still open behind, may meanwhile have sent this device (the account's third) to de-registration.
        while (shadowOf(subject).getNextStartedActivity() != null) {
        }
        // By now the queue holds nothing from Settings, so the intent read next is the one BUY NOW
        // starts.
        subject.findViewById(R.id.btn_buy).performClick();
        next = nextStarted(subject);
        assertEquals(OtherPaymentMethods.class.getName(), next.getComponent().getClassName());
        // The expected product is looked up in the 3 months product array at PaymentMain's
        // selected position, so the test follows whichever product the ticked row maps to.
        assertEquals(ThreeMonthFragment.threeSubarray[PaymentMain.selectedPosition], next.getStringExtra("strProductId"));
        assertEquals("1299", next.getStringExtra("amount"));
        assertEquals("3 months", next.getStringExtra("month"));
        OtherPaymentMethods pay = Robolectric.buildActivity(OtherPaymentMethods.class, next).setup().get();
        // Lets the payment screen's replies arrive before the store option is chosen.
        settle(1000);
        pay.findViewById(R.id.framesone).performClick();
        pay.findViewById(R.id.chooseplan).performClick();
        // The store was asked to start its purchase flow; it answers unpaid on this host, so
        // nothing is granted.
        waitFor(() -> storeAsked("launchBillingFLow"));
        home.findViewById(R.id.navigation_setting).performClick();
        // With no plan granted, the plans tab still shows the plan picker.
        waitForFragment(home, PlanNewFragmentNew.class);
    }

    /** J6: Settings opens the subject change screen with the user's subjects. */
    @Test
    public void changeSubjectsFromSettings() throws Exception {
        // Replaces setUp's backend with one where this account's Lite plan is current, which
        // Settings needs to offer the change-subject row.
        startBackend(data -> activeLite(data));
        signIn(CHITRA, "Chitra@1234");
        ChangeSubject change = openChangeSubject();
        RecyclerView list = change.findViewById(R.id.subject_list);
        // The change screen lists four subjects for this plan.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("upgrade to Pro to get access to all courses", ((TextView) change.findViewById(R.id.TV_exp)).getText().toString());
    }


    // ------------------------------------------------------------------ rules and error paths

    /** The store on this host answers unpaid: nothing opens and the plan is not granted. */
    @Test
    public void unpaidPurchaseGrantsNothing() throws Exception {
        BottomTabActivity home = signIn(CHITRA, "Chitra@1234");
        OtherPaymentMethods pay = openPayment("Lite", "12 months", "3999");
        pay.findViewById(R.id.framesone).performClick();
        pay.findViewById(R.id.chooseplan).performClick();
        // The store flow was started, yet no screen follows it.
        waitFor(() -> storeAsked("launchBillingFLow"));
        // Returns null when nothing starts within 2 seconds, instead of failing as nextStarted
        // does.
        assertNull(nextStartedWithin(pay, 2000));
        home.findViewById(R.id.navigation_setting).performClick();
        waitForFragment(home, PlanNewFragmentNew.class);
    }

    /** A valid promo code takes its discount off; an expired one is refused and the price stays. */
    @Test
    public void promoCodeValidAndExpired() throws Exception {
        signIn(CHITRA, "Chitra@1234");
        OtherPaymentMethods pay = openPayment("Lite", "12 months", "3999");
        TextView amount = pay.findViewById(R.id.amountone);
        // The second payment option shows the promo code field.
        pay.findViewById(R.id.framestwo).performClick();
        ((EditText) pay.findViewById(R.id.promocodenewone)).setText("MEDI500");
        pay.findViewById(R.id.applynewone).performClick();
        // 3999 minus the 500 discount gives 3499.00, shown with two decimals.
        waitFor(() -> amount.getText().toString().equals("3499.00"));
        // The dialog message names the 500 off.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("500"));

        // Choosing the option again resets the amount to the undiscounted 3999.00.
        pay.findViewById(R.id.framestwo).performClick();
        assertEquals("3999.00", amount.getText().toString());
        ((EditText) pay.findViewById(R.id.promocodenewone)).setText("EXAM200");
        pay.findViewById(R.id.applynewone).performClick();
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("expired"));
        // Dismissing the expired-code dialog leaves the price untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("3999.00", amount.getText().toString());
    }

    /** A web payment option opens the payment page with the order of the chosen plan. */
    @Test
    public void webPaymentOpensOrderPage() throws Exception {
        signIn(CHITRA, "Chitra@1234");
        OtherPaymentMethods pay = openPayment("Lite", "12 months", "3999");
        pay.findViewById(R.id.framestwo).performClick();
        pay.findViewById(R.id.chooseplan).performClick();
        // The click starts two intents; the one read first is the ACTION_VIEW order page, and the
        // second gives the base URL the order URL must start with.
        Intent order = nextStarted(pay);
        Intent first = nextStarted(pay);
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        String url = order.getData().toString();
        assertTrue(url, url.startsWith(first.getData().toString() + "/"));
        // The order details travel as the last path segment, Base64 encoded; only the parts
        // asserted below are checked.
        String decoded = new String(Base64.decode(url.substring(url.lastIndexOf('/') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(decoded, decoded.contains("/PaymentType=wallet/"));
        assertTrue(decoded, decoded.endsWith("/Months=12months/Amount=3999.00"));
        // The web path never reaches the store.
        assertFalse(storeAsked("launchBillingFLow"));
    }

    /** An unverified phone number is asked for before the store is, and nothing is bought. */
    @Test
    public void paymentNeedsVerifiedPhone() throws Exception {
        signIn(BEN, "Ben@1234");
        OtherPaymentMethods pay = openPayment("Lite", "6 months", "559000");
        pay.findViewById(R.id.framesone).performClick();
        pay.findViewById(R.id.chooseplan).performClick();
        // A showing bottom sheet is the phone prompt; it appears before any store call.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(storeAsked("launchBillingFLow"));
    }

    /** Ten change requests block the screen; Upgrade leads to the plans to buy. */
    @Test
    public void subjectChangeLimitOffersUpgrade() throws Exception {
        // Ten pending change requests are added to the account whose Lite plan is made current.
        startBackend(data -> {
            JsonObject user = activeLite(data);
            JsonArray requests = new JsonArray();
            for (int i = 0; i < 10; i++) {
                // Each request moves from one subject count to another; only their number matters
                // here.
                requests.add(JsonParser.parseString("{\"requested_subjects\":\"2\",\"previous_subjects\":\"1\"}"));
            }
            user.add("change_requests", requests);
        });
        signIn(CHITRA, "Chitra@1234");
        ChangeSubject change = openChangeSubject();
        // The screen opens with the limit dialog already showing.
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(blocked.isShowing());
        // The negative button is Upgrade, which leads to PaymentMain.
        blocked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(PaymentMain.class.getName(), nextStarted(change).getComponent().getClassName());
    }

    /** A change request needs a reason; with one it is sent and confirmed. */
    @Test
    public void changeRequestNeedsReason() throws Exception {
        startBackend(data -> activeLite(data));
        signIn(CHITRA, "Chitra@1234");
        // Opens the change screen first, as a user would, before the request screen is built
        // directly.
        openChangeSubject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaiseRequest.class);
        // Subjects are passed as comma-separated names, new and old.
        intent.putExtra("newsub", "Anatomy,Pathology");
        intent.putExtra("oldsub", "Anatomy,Histology");
        RaiseRequest request = Robolectric.buildActivity(RaiseRequest.class, intent).setup().get();
        request.findViewById(R.id.req_send).performClick();
        // An empty reason is refused with a toast and nothing is sent.
        assertEquals("Please enter the reason", ShadowToast.getTextOfLatestToast());
        ((EditText) request.findViewById(R.id.edit_req)).setText("Pathology exam next term");
        request.findViewById(R.id.req_send).performClick();
        // The confirmation bottom sheet appears once the server accepts the request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals(BottomTabActivity.class.getName(), nextStarted(request).getComponent().getClassName());
        // A fresh Settings reloads the user; its static userResponseData shows the request counted
        // as one.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> SettingActivity.userResponseData != null
                && "1".equals(SettingActivity.userResponseData.getChange_subject_info().get(0).getNo_of_request()));
    }

    /** The plan cards reached from the Home banner name their tenure, so the choice reaches payment. */
    @Test
    public void bannerPlanCardsNameTheirTenure() throws Exception {
        signIn(CHITRA, "Chitra@1234");
        // The banner's plan list shows two plans whose order is not fixed, so Lite is found by its
        // title.
        SubscriptionNew plans = Robolectric.buildActivity(SubscriptionNew.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.planlist);
        waitFor(() -> list.getChildCount() == 2);
        View lite = ((TextView) list.getChildAt(0).findViewById(R.id.titleone)).getText().toString().equals("Lite")
                ? list.getChildAt(0) : list.getChildAt(1);
        lite.findViewById(R.id.cardone).performClick();
        SubscriptionNewOne tenures = Robolectric.buildActivity(SubscriptionNewOne.class, nextStarted(plans)).setup().get();
        // The Lite 12 month price is 3999; waiting for it shows the tenures have loaded.
        waitFor(() -> ((TextView) tenures.findViewById(R.id.showamountone)).getText().toString().equals("3999"));
        tenures.findViewById(R.id.framesone).performClick();
        tenures.findViewById(R.id.btn_buy).performClick();
        ActivitySubject subject = Robolectric.buildActivity(ActivitySubject.class, nextStarted(tenures)).setup().get();
        Intent next = shadowOf(subject).getNextStartedActivity();
        // The product reaching payment carries the 12 month tenure.
        assertEquals("com.zenlelia.s3dmedimagic.21litesubs12months", next.getStringExtra("strProductId"));
    }

    /** A store subscription is reported to the server as a renewal at most once a day. */
    @Test
    public void storeRenewalReportedOncePerDay() throws Exception {
        signIn(ASHA, "Asha@1234");
        // The service is created and started with start id 1.
        ForService first = Robolectric.buildService(ForService.class).create().startCommand(0, 1).get();
        // Hands the service's helper a purchase history holding a yearly Pro subscription.
        registeredListener(helperOf(first)).onPurchasehistoryResponse(
                Collections.singletonList(purchase("com.zenlelia.s3dmedimagic.prosubyearly")));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Once the renewal is reported, today's date in yyyy-MM-dd form is stored; the wait ends
        // when that write appears.
        waitFor(() -> prefs.getString("cal_onetime_for_perday", "").equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        // A second start on the same day finds today's date stored.
        ForService again = Robolectric.buildService(ForService.class).create().startCommand(0, 2).get();
        // No helper is made and the service stops itself, so nothing is reported again.
        assertNull(helperOf(again));
        assertTrue(shadowOf(again).isStoppedBySelf());
    }

    // ------------------------------------------------------------------ helpers

    static PurchaseHelper helperOf(ForService service) throws Exception {
        // The helper field is read by reflection, whatever its access.
        Field field = ForService.class.getDeclaredField("purchaseHelper");
        field.setAccessible(true);
        return (PurchaseHelper) field.get(service);
    }

    /**
     * A backend of its own for each test, from data.json with the test's changes, so what one test
     * buys or requests is not seen by another.
     */
    void startBackend(Consumer<JsonObject> change) throws Exception {
        // Stops any earlier backend first, so each test ends with only one server running.
        stopBackend();
        // Resolved to an absolute path so the link created below points at a real directory.
        File original = BackendServer.dataFile().getAbsoluteFile();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(original.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The test's change is applied to the parsed copy before it is written.
        change.accept(data);
        dataDir = Files.createTempDirectory("plans-backend").toFile();
        // The files directory is linked rather than copied; only data.json is rewritten per test.
        Files.createSymbolicLink(new File(dataDir, "files").toPath(), new File(original.getParentFile(), "files").toPath());
        File file = new File(dataDir, "data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The URL read back from the running server is what the app is pointed at.
        backend = BackendServer.start(0, file);
        System.setProperty("medimagic.base_url", backend.baseUrl());
    }

    void stopBackend() {
        if (backend != null) {
            backend.stop();
            // Deletes data.json and the link, which removes the link itself and not the shared
            // files; the directory can then be deleted as it is empty.
            for (File file : dataDir.listFiles()) {
                file.delete();
            }
            dataDir.delete();
            backend = null;
        }
    }

    /** Chitra's Lite plan (subjects 1 and 3) made current again. */
    static JsonObject activeLite(JsonObject data) {
        // Looks up the account without a plan by username.
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(CHITRA)) {
                // Sets the end of its first subscription to the relative value +80d, which makes
                // that plan current again.
                user.getAsJsonObject().getAsJsonArray("subscriptions").get(0).getAsJsonObject().addProperty("end", "+80d");
                return user.getAsJsonObject();
            }
        }
        // Fails the test if the account is not in the data.
        throw new AssertionError(CHITRA);
    }

    /** Settings, then its change-subject row, as the user reaches the subject change screen. */
    static ChangeSubject openChangeSubject() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the profile, since the change-subject row depends on it.
        waitFor(() -> ((TextView) settings.findViewById(R.id.edit_email1)).getText().toString().equals(CHITRA));
        View row = settings.findViewById(R.id.cv10);
        // The row is visible only for this setup, which gives the account a current plan.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent next = nextStarted(settings);
        // The change screen is told it was opened from Settings.
        assertEquals("settings", next.getStringExtra("Home"));
        return Robolectric.buildActivity(ChangeSubject.class, next).setup().get();
    }

    /** The extras the plans tab gives ActivitySubject for a plan and tenure. */
    static Intent choice(String plan, String tenure, String price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubject.class);
        intent.putExtra("PlanType", tenure);
        intent.putExtra("PlanName", plan);
        intent.putExtra("PlanPrice", price);
        // Fixed monthly and yearly ids go with every choice; ActivitySubject still picks the
        // product from plan and tenure.
        intent.putExtra("monthlysubscriptionid", "com.zenlelia.s3dmedimagic.litesubmonthly");
        intent.putExtra("yearlysubscriptionid", "com.zenlelia.s3dmedimagic.21litesubs12months");
        intent.putExtra("subjects", "9");
        intent.putExtra("frompage", "plan");
        return intent;
    }

    /** Opens payment for a plan and tenure the way the plans tab does, through ActivitySubject. */
    static OtherPaymentMethods openPayment(String plan, String tenure, String price) throws Exception {
        // The subject screen starts payment on its own, so its next intent builds the payment
        // screen.
        ActivitySubject subject = Robolectric.buildActivity(ActivitySubject.class, choice(plan, tenure, price)).setup().get();
        OtherPaymentMethods pay = Robolectric.buildActivity(OtherPaymentMethods.class, shadowOf(subject).getNextStartedActivity()).setup().get();
        // Lets the payment screen's server replies arrive before the test clicks.
        settle(1000);
        return pay;
    }

    static PurchaseHelper.PurchaseHelperListener registeredListener(PurchaseHelper helper) throws Exception {
        // Reads the listener the app registered on the helper, so tests can give it store answers.
        Field field = PurchaseHelper.class.getDeclaredField("purchaseHelperListener");
        field.setAccessible(true);
        return (PurchaseHelper.PurchaseHelperListener) field.get(helper);
    }

    static BillingResult result(int code) {
        // A BillingResult carrying only the response code.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    static Purchase purchase(String sku) throws Exception {
        // nanoTime keeps each order id distinct, and the token is built from the product id;
        // purchaseState 0 and autoRenewing true make it an active renewing subscription.
        return new Purchase("{\"orderId\":\"GPA.0000-" + System.nanoTime() + "\",\"packageName\":\"com.Zenlelia.s3dmedimagicapp\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"token-" + sku + "\",\"autoRenewing\":true}", "signature");
    }

    /** Whether the payment screen has asked the store (the helper logs each answer it gets). */
    static boolean storeAsked(String call) {
        // Scans the log lines tagged PurchaseHelper.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PurchaseHelper")) {
            // A line counts when it begins with the call name followed by a colon.
            if (item.msg.startsWith(call + ":")) {
                return true;
            }
        }
        return false;
    }

    static BottomTabActivity signIn(String user, String password) throws Exception {
        // Signs in through the same two screens a user passes, username first and then password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        login.findViewById(R.id.btn_continue).performClick();
        LoginPasswordActivity pw = Robolectric.buildActivity(LoginPasswordActivity.class, nextStarted(login)).setup().get();
        ((EditText) pw.findViewById(R.id.password)).setText(password);
        pw.findViewById(R.id.btn_continue).performClick();
        // The home screen is built from the intent the password screen starts.
        BottomTabActivity home = Robolectric.buildActivity(BottomTabActivity.class, nextStarted(pw)).setup().get();
        // Home is ready once its first fragment is attached.
        waitFor(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        return home;
    }

    static <T extends Fragment> T waitForFragment(BottomTabActivity home, Class<T> type) throws Exception {
        // The fragment must be of the wanted type and have its view, since callers read views from
        // it at once.
        waitFor(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container))
                && home.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    static Intent nextStarted(Activity from) throws Exception {
        // Eight seconds, the same limit waitFor uses.
        return nextStarted(from, 8000);
    }

    /** The next screen the activity starts within the time, or null; permission prompts are passed over. */
    static Intent nextStartedWithin(Activity from, long millis) throws Exception {
        try {
            return nextStarted(from, millis);
        } catch (AssertionError timedOut) {
            return null;
        }
    }

    static Intent nextStarted(Activity from, long millis) throws Exception {
        // A one-element array, because the lambda can only capture an effectively final variable.
        final Intent[] got = new Intent[1];
        AppHost.idleUntil(() -> {
            got[0] = shadowOf(from).getNextStartedActivity();
            // Permission request intents are read and dropped until another intent or none
            // remains.
            while (got[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(got[0].getAction())) {
                got[0] = shadowOf(from).getNextStartedActivity();
            }
            // The wait ends once a real intent has been found.
            return got[0] != null;
        }, millis);
        // After a timeout idleUntil throws, so a null is never returned from here.
        return got[0];
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Keeps the app's looper and replies running until the condition holds, for at most 8
        // seconds.
        AppHost.idleUntil(condition, 8000);
    }

    /** Lets replies arrive for a while. */
    static void settle(long millis) throws Exception {
        // The condition is simply the passing of time, so replies are processed until then.
        long end = System.currentTimeMillis() + millis;
        // The limit is one second longer than the wait, so reaching the end time never counts as a
        // timeout.
        AppHost.idleUntil(() -> System.currentTimeMillis() >= end, millis + 1000);
    }
}
