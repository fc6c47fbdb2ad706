/*
 * Drives the app's sign-up, account verification and profile-completion screens under Robolectric
 * against a backend started before each test, then checks the account records that backend keeps.
 * Each test builds a screen, fills its views and clicks. next() then takes the intent that screen
 * started and builds the following screen from it, so a flow passes from screen to screen in the
 * order the app opens them. One-time codes are never guessed: field() reads them by reflection
 * from the screen or fragment that generated them, and findAccount() reads the backend's user
 * array the same way. Replies that arrive later are awaited with AppHost.idleUntil conditions, and
 * the dialog helpers tell the app's dialogs apart from other dialogs by a view each one contains.
 */
package com.Zenlelia.s3dmedimagicapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.ProfileFragment;
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubjectNew;
import com.Zenlelia.s3dmedimagicapp.activity.AddressActivityScreen;
import com.Zenlelia.s3dmedimagicapp.activity.DemoVerifyScreen;
import com.Zenlelia.s3dmedimagicapp.activity.DemoVerifyScreenTwo;
import com.Zenlelia.s3dmedimagicapp.activity.Demo_veri;
import com.Zenlelia.s3dmedimagicapp.activity.Demo_veriTwo;
import com.Zenlelia.s3dmedimagicapp.activity.EditProfile;
import com.Zenlelia.s3dmedimagicapp.activity.EmailSendActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginActivity;
import com.Zenlelia.s3dmedimagicapp.activity.LoginPasswordActivity;
import com.Zenlelia.s3dmedimagicapp.activity.PhoneActivityScreen;
import com.Zenlelia.s3dmedimagicapp.activity.PlanNewActivitySignup;
import com.Zenlelia.s3dmedimagicapp.activity.PlanNewActivitySignupNew;
import com.Zenlelia.s3dmedimagicapp.activity.SubscriptionNew;
import com.Zenlelia.s3dmedimagicapp.activity.UpdatePasswordActivityScreen;
import com.Zenlelia.s3dmedimagicapp.activity.UpdatePasswordActivityTwo;
import com.Zenlelia.s3dmedimagicapp.register.AddressActivity;
import com.Zenlelia.s3dmedimagicapp.register.AddressActivityTwo;
import com.Zenlelia.s3dmedimagicapp.register.EmailActivity;
import com.Zenlelia.s3dmedimagicapp.register.NameActivity;
import com.Zenlelia.s3dmedimagicapp.register.NameActivityTwo;
import com.Zenlelia.s3dmedimagicapp.register.PasswordActivity;
import com.Zenlelia.s3dmedimagicapp.register.PhoneActivity;
import com.Zenlelia.s3dmedimagicapp.register.PhoneActivityTwo;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up (JOBS.md B) and account verification and profile completion (D), run through the app's
 * own screens against the backend replacement. Codes the app sends by SMS or e-mail are read where
 * the app keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Ids of the six single-character code boxes used by the screens with the otp_Ne layout.
     * type() puts one character of the code into each box in this order, so a code shorter than
     * six characters makes substring throw.
     */
    private static final int[] CODE_BOXES = {R.id.otp_1e, R.id.otp_2e, R.id.otp_3e, R.id.otp_4e, R.id.otp_5e, R.id.otp_6e};
    /**
     * The six code cells of the other layout, used by Demo_veri and Demo_veriTwo. The order and
     * the one-character-per-cell rule are the same as CODE_BOXES.
     */
    private static final int[] CODE_CELLS = {R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4, R.id.otp_5, R.id.otp_6};

    /**
     * Assigned in setUp before every test; findAccount() reads its users through reflection and
     * registerAccount() posts to its baseUrl, so both depend on this being set first.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The returned server is kept so that account lookups and direct registrations go to the
        // same backend the app's screens are calling.
        backend = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        HomeTest.settle(1000); // replies still on their way land in this test, not in the next one
    }

    // ---------------------------------------------------------------- sign-up with a mobile number

    @Test
    public void newNumberSignsUpWithTheTextedCode() throws Exception {
        // An unknown number typed on the entry screen should lead to PhoneActivityScreen; next()
        // fails the test if a screen of any other class opens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("9876500001");
        login.findViewById(R.id.btn_continue).performClick();
        PhoneActivityScreen phone = next(login, PhoneActivityScreen.class);
        phone.findViewById(R.id.btn_continue).performClick();
        DemoVerifyScreen code = next(phone, DemoVerifyScreen.class);
        // The prompt joins the country code and the number with a dash. The 91 comes from the
        // phone screen's default country, which the stored country_code check below confirms.
        assertEquals("Enter the OTP sent on 91-9876500001", text(code, R.id.text_input_otp));
        // The code comes from the verify screen's own OPT_VAL field, the value the app generated
        // and sent, so the test needs no SMS.
        type(code, CODE_BOXES, (String) field(code, "OPT_VAL"));
        code.findViewById(R.id.btn_validate).performClick();
        UpdatePasswordActivityScreen password = next(code, UpdatePasswordActivityScreen.class);
        ((EditText) password.findViewById(R.id.password)).setText("Mira@1234");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Mira@1234");
        password.findViewById(R.id.btn_continue).performClick();
        AddressActivityScreen details = next(password, AddressActivityScreen.class);
        // The college is always the first listed one and the year is always "2 Year"; fillDetails
        // picks both.
        fillDetails(details, "Mira Shah", "Student", "MBBS");
        details.findViewById(R.id.btn_continue).performClick();
        // The plan screen is only started after the success dialog's delay, so next() would find
        // nothing without this wait.
        waitForSuccessDialogAndItsLogin();
        next(details, PlanNewActivitySignupNew.class);

        // Looked up by number, because a phone sign-up has no e-mail; findAccount also matches
        // contact_number.
        JsonObject account = account("9876500001");
        assertEquals("Mira Shah", account.get("first_name").getAsString());
        assertEquals("91", account.get("country_code").getAsString());
        assertEquals("Y", account.get("is_mobile_verified").getAsString());
        // The backend keeps the password field exactly as it was sent, so it is compared with the
        // typed text directly.
        assertEquals("Mira@1234", account.get("password").getAsString());
    }

    @Test
    public void phoneSignUpRefusesTakenAndMalformedNumbersAndAWrongCode() throws Exception {
        // Built with an empty phone extra, so the mobile field starts empty and the test fills it
        // itself.
        PhoneActivityScreen phone = Robolectric.buildActivity(PhoneActivityScreen.class, new Intent().putExtra("phone", "")).setup().get();
        ((EditText) phone.findViewById(R.id.edit_mobile)).setText("12345");
        phone.findViewById(R.id.btn_continue).performClick();
        // A five-digit number fails the screen's local check before any request is made, so the
        // message is there without waiting.
        assertEquals("Invalid mobile number", text(phone, R.id.m_txt));

        ((EditText) phone.findViewById(R.id.edit_mobile)).setText("9876543210");
        phone.findViewById(R.id.btn_continue).performClick();
        // This number belongs to an existing account, and the refusal comes back from the server
        // later, so the message is polled for instead of read at once.
        AppHost.idleUntil(() -> text(phone, R.id.m_txt).equals("Mobile number already exists"), 5000);
        // Drains every intent the screen started and fails if any of them names a component,
        // meaning another screen opened.
        assertNoScreenAfter(phone);

        // These are the extras the phone screen passes on. OPT_VAL is fixed here, so the code
        // typed below is certainly different from it.
        Intent sent = new Intent().putExtra("PHONE", "9876500012").putExtra("OPT_VAL", "246810").putExtra("COUNTRY_CODE", "91")
                .putExtra("COUNTRY_NAME", "INDIA").putExtra("REG_TYPE", "1").putExtra("DEVICE_ID", "dev-1");
        DemoVerifyScreen code = Robolectric.buildActivity(DemoVerifyScreen.class, sent).setup().get();
        type(code, CODE_BOXES, "135790");
        code.findViewById(R.id.btn_validate).performClick();
        // A wrong code is reported by a toast holding the app's valid_otp string, and no further
        // screen opens.
        assertEquals(code.getString(R.string.valid_otp), ShadowToast.getTextOfLatestToast());
        assertNoScreenAfter(code);
    }

    @Test
    public void indianNumberSignsInWithTheCodeTheGatewaySent() throws Exception {
        // The sign-in variant of the code screen. The typed code equals the OPT_VAL extra, so the
        // local comparison passes.
        Intent sent = new Intent().putExtra("PHONE", "9876543210").putExtra("DEVICE_ID", "1").putExtra("COUNTRY_CODE", "91")
                .putExtra("COUNTRY_NAME", "India").putExtra("OPT_VAL", "246810");
        DemoVerifyScreenTwo code = Robolectric.buildActivity(DemoVerifyScreenTwo.class, sent).setup().get();
        type(code, CODE_BOXES, "246810");
        code.findViewById(R.id.btn_validate).performClick();
        // For an existing number a correct code goes straight to the tab screen, with no password
        // or details steps.
        assertEquals(BottomTabActivity.class.getName(), nextIntent(code).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- step-by-step phone sign-up

    @Test
    public void stepByStepPhoneSignUpRegistersAndOffersThePlans() throws Exception {
        // The phone extra pre-fills the number, so Continue can be pressed without typing.
        PhoneActivityTwo phone = Robolectric.buildActivity(PhoneActivityTwo.class, new Intent().putExtra("phone", "9876500002")).setup().get();
        phone.findViewById(R.id.btn_continue).performClick();
        Demo_veriTwo code = next(phone, Demo_veriTwo.class);
        // This code screen uses the cell layout, so CODE_CELLS is passed rather than CODE_BOXES.
        type(code, CODE_CELLS, (String) field(code, "OPT_VAL"));
        code.findViewById(R.id.btn_validate).performClick();
        NameActivityTwo name = next(code, NameActivityTwo.class);
        ((EditText) name.findViewById(R.id.edit_fname)).setText("Ravi");
        ((EditText) name.findViewById(R.id.edit_lname)).setText("Kumar");
        name.findViewById(R.id.btn_continue).performClick();
        AddressActivityTwo address = next(name, AddressActivityTwo.class);
        ((EditText) address.findViewById(R.id.edit_address)).setText("12 MG Road, Pune");
        // list_data3 holds the college names loaded from the server. The continue check compares
        // the typed college against it, as the unlisted-college test shows, so the list must be
        // loaded first.
        AppHost.idleUntil(() -> !((List<?>) field(address, "list_data3")).isEmpty(), 5000);
        ((EditText) address.findViewById(R.id.clg_name)).setText("AIIMS New Delhi");
        address.findViewById(R.id.edit_role).performClick();
        // pick() looks in the list view of the dialog shown last; the role field opens that dialog
        // when clicked.
        pick("Student");
        // courceList is only filled after a role is chosen, so the course dialog would be empty if
        // it were opened earlier.
        AppHost.idleUntil(() -> !((List<?>) field(address, "courceList")).isEmpty(), 5000);
        address.findViewById(R.id.edit_course).performClick();
        pick("BDS");
        address.findViewById(R.id.btn_continue).performClick();
        UpdatePasswordActivityTwo password = next(address, UpdatePasswordActivityTwo.class);
        // The code is the one the earlier code screen generated; the helper checks that this
        // button stops at the missing e-mail.
        codeAgainOnUpdatePassword(password, (String) field(code, "OPT_VAL"));
        ((EditText) password.findViewById(R.id.password)).setText("Ra1");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Ra1");
        // A three-character password is refused.
        password.findViewById(R.id.btn_continue).performClick();
        // The pause lets any request the click might have sent reach the backend, so the null
        // check that follows is meaningful.
        HomeTest.settle(1000);
        assertEquals("Password Too Short", text(password, R.id.pass_error));
        // No account exists yet, which shows that the short password stopped registration before
        // any call was made.
        assertNull(findAccount("9876500002"));
        ((EditText) password.findViewById(R.id.password)).setText("Ravi@1234");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Ravi@1234");
        password.findViewById(R.id.btn_continue).performClick();
        // Closes the success dialog with its tick image instead of waiting out its delay; the plan
        // screen must open in this case too.
        tapSuccessTick();
        PlanNewActivitySignup plans = next(password, PlanNewActivitySignup.class);
        // The adapter is set only when the plan list reply arrives, so its absence means the reply
        // is still pending.
        AppHost.idleUntil(() -> ((RecyclerView) plans.findViewById(R.id.planlist)).getAdapter() != null, 5000);
        assertTrue(((RecyclerView) plans.findViewById(R.id.planlist)).getAdapter().getItemCount() > 0);

        JsonObject account = account("9876500002");
        assertEquals("Ravi", account.get("first_name").getAsString());
        assertEquals("Kumar", account.get("last_name").getAsString());
        assertEquals("AIIMS New Delhi", account.get("college").getAsString());
        assertEquals("BDS", account.get("faculty_categories").getAsString());
        // Student is stored as occupation type 0. The other tests show Faculty stored as 1 and
        // Other as 2.
        assertEquals("0", account.get("user_type_new").getAsString());
        assertEquals("Ravi@1234", account.get("password").getAsString());
    }

    @Test
    public void stepByStepSignUpRefusesAWrongCodeAndAnUnlistedCollege() throws Exception {
        // Extras in the form the step-by-step phone screen passes them, with empty names and
        // e-mail. OPT_VAL is fixed so that the typed code differs from it.
        Intent sent = new Intent().putExtra("phone", "9876500011").putExtra("country_code", "91").putExtra("OPT_VAL", "246810")
                .putExtra("f_name", "").putExtra("l_name", "").putExtra("email", "");
        Demo_veriTwo code = Robolectric.buildActivity(Demo_veriTwo.class, sent).setup().get();
        type(code, CODE_CELLS, "135790");
        code.findViewById(R.id.btn_validate).performClick();
        // After a wrong code the validate button is still enabled and nothing is started, so the
        // user can enter the code again.
        assertTrue(code.findViewById(R.id.btn_validate).isEnabled());
        assertNoScreenAfter(code);

        Intent named = new Intent().putExtra("f_name", "Ravi").putExtra("l_name", "").putExtra("email", "")
                .putExtra("mobile", "9876500011").putExtra("register_type", "1");
        AddressActivityTwo address = Robolectric.buildActivity(AddressActivityTwo.class, named).setup().get();
        ((EditText) address.findViewById(R.id.edit_address)).setText("12 MG Road, Pune");
        // The college list is loaded before the unknown name is typed, so the refusal is caused by
        // the name and not by an empty list.
        AppHost.idleUntil(() -> !((List<?>) field(address, "list_data3")).isEmpty(), 5000);
        ((EditText) address.findViewById(R.id.clg_name)).setText("Some Unknown College");
        address.findViewById(R.id.btn_continue).performClick();
        // The message shown when the typed college is not in list_data3; the same text appears
        // when the list failed to load (see collegeListComesBackAfterAFailedLoad).
        assertEquals("Please select a college from the college list", text(address, R.id.c_name));
        assertNoScreenAfter(address);
    }

    // ---------------------------------------------------------------- sign-up with an e-mail address

    @Test
    public void emailSignUpChecksTheMailedCodeThenTakesAPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("nova.student@example.com");
        // An address containing an e-mail sends the entry screen to EmailSendActivity instead of
        // the phone screen.
        login.findViewById(R.id.btn_continue).performClick();
        EmailSendActivity email = next(login, EmailSendActivity.class);
        sendEmailCode(email, "nova.student@example.com");
        // OPT_VAL is read only after sendEmailCode has waited for the send, because before that it
        // may not hold the mailed code.
        type(email, CODE_BOXES, (String) field(email, "OPT_VAL"));
        email.findViewById(R.id.btn_validatego).performClick();
        UpdatePasswordActivityScreen password = next(email, UpdatePasswordActivityScreen.class);
        // The code is the one the e-mail screen generated.
        codeAgainOnUpdatePassword(password, (String) field(email, "OPT_VAL"));
        ((EditText) password.findViewById(R.id.password)).setText("Nova@1234");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Nova@1234");
        password.findViewById(R.id.btn_continue).performClick();
        // nextIntent is used here instead of next() so that the extras can be checked without
        // building the details screen.
        Intent details = nextIntent(password);
        assertEquals(AddressActivityScreen.class.getName(), details.getComponent().getClassName());
        assertEquals("nova.student@example.com", details.getStringExtra("EMAIL"));
        assertEquals("Nova@1234", details.getStringExtra("PASSWORD"));
        // REG_TYPE "1" marks an e-mail sign-up; detailsScreen() passes the same value.
        assertEquals("1", details.getStringExtra("REG_TYPE"));
    }

    @Test
    public void emailSignUpRejectsAWrongCodeAndUnequalPasswords() throws Exception {
        // Opened directly with only a device id, so the address is typed by sendEmailCode.
        EmailSendActivity email = Robolectric.buildActivity(EmailSendActivity.class, new Intent().putExtra("DEVICE_ID", "dev-1")).setup().get();
        sendEmailCode(email, "omar.student@example.com");
        String code = (String) field(email, "OPT_VAL");
        // Chooses a code that cannot match: if the mailed code is 123456 the test types 654321,
        // otherwise it types 123456.
        type(email, CODE_BOXES, code.equals("123456") ? "654321" : "123456");
        email.findViewById(R.id.btn_validatego).performClick();
        // On this screen a wrong code is reported in an alert dialog, unlike the phone screen's
        // toast.
        assertEquals("Invalid OTP.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNoScreenAfter(email);

        // Opened with the extras the e-mail screen passes, so the mismatch check runs with a known
        // address.
        UpdatePasswordActivityScreen password = Robolectric.buildActivity(UpdatePasswordActivityScreen.class,
                new Intent().putExtra("EMAIL", "omar.student@example.com").putExtra("REG_TYPE", "1")).setup().get();
        ((EditText) password.findViewById(R.id.password)).setText("Omar@1234");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("Omar@4321");
        password.findViewById(R.id.btn_continue).performClick();
        // Unequal password and confirmation are refused locally, with the app's string resource
        // shown under the confirm field.
        assertEquals(password.getString(R.string.no_cnfpassword_messagesme), text(password, R.id.con_pass_error));
        assertNoScreenAfter(password);
    }

    /** The code sent before is taken again by the update-password button, which then asks for the e-mail. */
    private static void codeAgainOnUpdatePassword(Activity password, String sentCode) {
        ((EditText) password.findViewById(R.id.edit_otp)).setText(sentCode);
        // The e-mail field is never filled on this screen, so the button's check ends at the
        // empty-address error.
        password.findViewById(R.id.btn_login).performClick();
        // The expected error text is the app's own string resource, read from the same screen
        // rather than written here.
        assertEquals(password.getString(R.string.no_usrnme_message), ((EditText) password.findViewById(R.id.email)).getError().toString());
    }

    // ---------------------------------------------------------------- registration details

    @Test
    public void registrationDetailsCreateTheAccountAndSignIn() throws Exception {
        // The helper's intent passes a fixed password, and that is the value the stored account is
        // checked against below.
        AddressActivityScreen details = detailsScreen("nova.details@example.com");
        fillDetails(details, "Nova Details", "Student", "MBBS");
        details.findViewById(R.id.btn_continue).performClick();
        tapSuccessTick();
        PlanNewActivitySignupNew plans = next(details, PlanNewActivitySignupNew.class);
        // The plan text is filled only when the plan reply arrives, which shows the new session
        // can load plans.
        AppHost.idleUntil(() -> text(plans, R.id.liteplantext).length() > 0, 5000);

        JsonObject account = account("nova.details@example.com");
        assertEquals("Nova Details", account.get("first_name").getAsString());
        assertEquals("AIIMS New Delhi", account.get("college").getAsString());
        // "2 Year" is the year fillDetails always picks.
        assertEquals("2 Year", account.get("college_year").getAsString());
        assertEquals("MBBS", account.get("faculty_categories").getAsString());
        assertEquals("0", account.get("user_type_new").getAsString());
        // An account created from this screen is stored as e-mail verified, because its address
        // was confirmed by code earlier in the flow.
        assertEquals("Y", account.get("is_email_verified").getAsString());
        assertEquals("Nova@1234", account.get("password").getAsString());
    }

    @Test
    public void registrationDetailsRulesAndErrors() throws Exception {
        AddressActivityScreen empty = detailsScreen("ida.empty@example.com");
        // Nothing is filled, so all four field checks fail in one click and every message is shown
        // together.
        empty.findViewById(R.id.btn_continue).performClick();
        assertEquals("Enter Your Full Name", text(empty, R.id.f_name_error));
        assertEquals("Enter The College Name", text(empty, R.id.c_name));
        assertEquals("Choose your occupation", text(empty, R.id.o_name_error));
        assertEquals("Choose your year", text(empty, R.id.y_name_error));
        AppHost.idleUntil(() -> true, 500);
        // No account was created, so validation stopped the request.
        assertNull(findAccount("ida.empty@example.com"));

        // "Other" is registered as occupation type 2, with the course the user typed.
        AddressActivityScreen other = detailsScreen("ida.other@example.com");
        // With a null course, fillDetails opens the course field but picks nothing from a list;
        // the course is typed below.
        fillDetails(other, "Ida Other", "Other", null);
        ((EditText) other.findViewById(R.id.edit_course)).setText("Pharmacist");
        other.findViewById(R.id.btn_continue).performClick();
        waitForSuccessDialogAndItsLogin();
        next(other, PlanNewActivitySignupNew.class);
        // Other is stored as occupation type 2, and the typed course is stored as
        // faculty_categories.
        assertEquals("2", account("ida.other@example.com").get("user_type_new").getAsString());
        assertEquals("Pharmacist", account("ida.other@example.com").get("faculty_categories").getAsString());

        // An address that already has an account shows the server's message and signs nobody in.
        AddressActivityScreen taken = detailsScreen("asha.rao@example.com");
        // This address already belongs to an account in the backend's data, as the first-name
        // check at the end shows.
        fillDetails(taken, "Asha Again", "Student", "MBBS");
        taken.findViewById(R.id.btn_continue).performClick();
        // The app's error alert, not the host's Play services notice the screen shows at start.
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Error".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 5000);
        // The message is the server's, shown in the app's alert.
        assertEquals("Email already exists", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The existing record keeps its old first name, so the refused registration changed
        // nothing.
        assertEquals("Asha", account("asha.rao@example.com").get("first_name").getAsString());
    }

    // ---------------------------------------------------------------- plans right after sign-up

    @Test
    public void planScreensAfterSignUpOfferPlansSubjectsAndSkip() throws Exception {
        // Signing in first stores a session, which the plan screens need to load plans.
        signInWithPassword("ben.carter@example.com", "Ben@1234");

        PlanNewActivitySignupNew grid = Robolectric.buildActivity(PlanNewActivitySignupNew.class).setup().get();
        // The test waits for both plan texts, because each one is filled by a reply that comes
        // back later.
        AppHost.idleUntil(() -> text(grid, R.id.liteplantext).length() > 0 && text(grid, R.id.ultimateplantext).length() > 0, 5000);
        // Skip leaves the plans and opens the tab screen.
        grid.findViewById(R.id.btn_skip).performClick();
        assertEquals(BottomTabActivity.class.getName(), nextIntent(grid).getComponent().getClassName());

        PlanNewActivitySignup cards = Robolectric.buildActivity(PlanNewActivitySignup.class).setup().get();
        AppHost.idleUntil(() -> ((RecyclerView) cards.findViewById(R.id.planlist)).getAdapter() != null, 5000);
        // This view opens the subject screen, whose list must then fill from the server.
        cards.findViewById(R.id.accessonpclay).performClick();
        ActivitySubjectNew subjects = next(cards, ActivitySubjectNew.class);
        AppHost.idleUntil(() -> ((RecyclerView) subjects.findViewById(R.id.subject_list)).getAdapter() != null
                && ((RecyclerView) subjects.findViewById(R.id.subject_list)).getAdapter().getItemCount() > 0, 5000);
    }

    // ---------------------------------------------------------------- registration steps (register/)

    @Test
    public void registrationStepsRegisterAndOpenSubscriptions() throws Exception {
        // A sign-up from an external account: TYPE "2", ACCOUNT_ID and the names come from the
        // intent, so the name screen continues without typing.
        Intent social = new Intent(RuntimeEnvironment.getApplication(), NameActivity.class)
                .putExtra("TYPE", "2").putExtra("EMAIL", "sam.lee@example.com").putExtra("PHONE", "")
                .putExtra("ACCOUNT_ID", "g-5501").putExtra("FNAME", "Sam").putExtra("LNAME", "Lee");
        NameActivity name = Robolectric.buildActivity(NameActivity.class, social).setup().get();
        name.findViewById(R.id.btn_continue).performClick();
        EmailActivity email = next(name, EmailActivity.class);
        // The e-mail screen receives the address passed along from the name screen.
        assertEquals("sam.lee@example.com", ((EditText) email.findViewById(R.id.edit_email)).getText().toString());
        email.findViewById(R.id.btn_continue).performClick();
        AddressActivity address = next(email, AddressActivity.class);
        ((EditText) address.findViewById(R.id.edit_address)).setText("5 Park Street, Kolkata");
        AppHost.idleUntil(() -> !((List<?>) field(address, "list_data3")).isEmpty(), 5000);
        ((EditText) address.findViewById(R.id.clg_name)).setText("Madras Medical College");
        address.findViewById(R.id.edit_role).performClick();
        // The register/ screens show their roles and courses in a standard alert list, so
        // pickItem() is used instead of pick().
        pickItem("Faculty");
        // As on the other address screen, the course list only fills after a role is chosen.
        AppHost.idleUntil(() -> !((List<?>) field(address, "courceList")).isEmpty(), 5000);
        address.findViewById(R.id.edit_course).performClick();
        pickItem("Dental Faculty");
        address.findViewById(R.id.btn_continue).performClick();
        PasswordActivity password = next(address, PasswordActivity.class);
        ((EditText) password.findViewById(R.id.edit_password)).setText("Sam@12345");
        // This password is long enough, unlike the five-character one in the next test.
        password.findViewById(R.id.btn_continue).performClick();
        PhoneActivity phone = next(password, PhoneActivity.class);
        ((EditText) phone.findViewById(R.id.edit_mobile)).setText("9876500005");
        phone.findViewById(R.id.btn_continue).performClick();
        Demo_veri code = next(phone, Demo_veri.class);
        // Code cells again, with the code the screen generated.
        type(code, CODE_CELLS, (String) field(code, "OPT_VAL"));
        code.findViewById(R.id.btn_validate).performClick();
        waitForSuccessDialogAndItsLogin();
        // In this flow, after the success dialog and its login, the subscription screen opens
        // rather than a plan screen.
        next(code, SubscriptionNew.class);

        JsonObject account = account("sam.lee@example.com");
        // The external account id from the first intent reaches the stored record.
        assertEquals("g-5501", account.get("account_id").getAsString());
        assertEquals("Sam", account.get("first_name").getAsString());
        assertEquals("9876500005", account.get("contact_number").getAsString());
        assertEquals("5 Park Street, Kolkata", account.get("address").getAsString());
        assertEquals("Madras Medical College", account.get("college").getAsString());
        assertEquals("Dental Faculty", account.get("faculty_categories").getAsString());
        // Faculty is stored as occupation type 1.
        assertEquals("1", account.get("user_type_new").getAsString());
    }

    @Test
    public void registrationStepsRefuseATakenEmailAndAShortPassword() throws Exception {
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class,
                new Intent().putExtra("f_name", "Sam").putExtra("email", "asha.rao@example.com")).setup().get();
        email.findViewById(R.id.btn_continue).performClick();
        EditText field = email.findViewById(R.id.edit_email);
        // The refusal comes back from the server and is set as the field's error, so the test
        // polls the error instead of reading it once.
        AppHost.idleUntil(() -> field.getError() != null, 5000);
        assertEquals("Email already exists", field.getError().toString());
        assertNoScreenAfter(email);

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("f_name", "Sam").putExtra("email", "sam.short@example.com")).setup().get();
        ((EditText) password.findViewById(R.id.edit_password)).setText("Sam@1");
        password.findViewById(R.id.btn_continue).performClick();
        // A five-character password is refused with a message under the field, and no screen
        // opens.
        assertEquals("Password Too Short", text(password, R.id.p_txt));
        assertNoScreenAfter(password);
    }

    @Test
    public void collegeListIsFetchedAgainWhenItFailedToLoad() throws Exception {
        // One intent serves all three screens; each screen reads the extras it uses.
        Intent named = new Intent().putExtra("f_name", "Ravi").putExtra("l_name", "").putExtra("email", "")
                .putExtra("mobile", "9876500011").putExtra("register_type", "1").putExtra("collage", "AIIMS New Delhi").putExtra("user_type_new", "0");
        collegeListComesBackAfterAFailedLoad(AddressActivity.class, named, R.id.btn_continue);
        collegeListComesBackAfterAFailedLoad(AddressActivityTwo.class, named, R.id.btn_continue);
        // The edit-profile screen submits with its own button id, so the button id is passed in
        // rather than fixed.
        collegeListComesBackAfterAFailedLoad(EditProfile.class, named, R.id.profile_submit);
    }

    // ---------------------------------------------------------------- on the home screen

    @Test
    public void phoneVerificationFromTheHomeBanner() throws Exception {
        // homeOf() returns only after the home fragment has loaded the user's data and
        // verification state, which the banner relies on.
        FragmentActivity tabs = homeOf("ben.carter@example.com", "Ben@1234");
        Fragment home = home(tabs);
        // For this account the banner opens a sheet that asks for a mobile number.
        home.getView().findViewById(R.id.TV_exp_lay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_mobile)).setText("9876500007");
        sheet.findViewById(R.id.btn_buy).performClick();
        // The second button appears only after the code has been sent, so its visibility marks
        // that the send completed.
        AppHost.idleUntil(() -> sheet.findViewById(R.id.btn_buytwo).getVisibility() == View.VISIBLE, 5000);
        // The sheet's views sit under its own window's decor view, so the View form of type() is
        // used. The code is read from the home fragment, which generated it.
        type(sheet.getWindow().getDecorView(), CODE_BOXES, (String) field(home, "OPT_VAL"));
        sheet.findViewById(R.id.btn_buytwo).performClick();
        // A successful check restarts the tab screen.
        assertEquals(BottomTabActivity.class.getName(), nextIntent(tabs).getComponent().getClassName());
        JsonObject account = account("ben.carter@example.com");
        assertEquals("Y", account.get("is_mobile_verified").getAsString());
        assertEquals("9876500007", account.get("contact_number").getAsString());
        assertEquals("91", account.get("country_code").getAsString());
    }

    @Test
    public void phoneVerificationOutsideIndiaGoesThroughFirebase() throws Exception {
        // An account with an empty mobile number, so the banner offers phone verification.
        registerAccount("email_id", "lee.abroad@example.com", "mobile", "", "password", "Lee@1234", "first_name", "Lee",
                "faculty_categories", "MBBS", "user_type_new", "0", "is_terms_accepted", "Y", "is_whatsappAccess", "N", "flag", "email");
        FragmentActivity tabs = homeOf("lee.abroad@example.com", "Lee@1234");
        home(tabs).getView().findViewById(R.id.TV_exp_lay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((CountryCodePicker) sheet.findViewById(R.id.country_picker)).setCountryForPhoneCode(1);
        ((EditText) sheet.findViewById(R.id.edit_mobile)).setText("2025550199");
        sheet.findViewById(R.id.btn_buy).performClick();
        AppHost.idleUntil(() -> sheet.findViewById(R.id.btn_buytwo).getVisibility() == View.VISIBLE, 5000);
        type(sheet.getWindow().getDecorView(), CODE_BOXES, PhoneAuthProvider.getLastSentCode());
        sheet.findViewById(R.id.btn_buytwo).performClick();
        assertEquals(BottomTabActivity.class.getName(), nextIntent(tabs).getComponent().getClassName());
        // The sheet closes once the number is verified.
        assertTrue(!sheet.isShowing());
        JsonObject account = account("lee.abroad@example.com");
        assertEquals("Y", account.get("is_mobile_verified").getAsString());
        assertEquals("2025550199", account.get("contact_number").getAsString());
        // The chosen country code is stored with the number.
        assertEquals("1", account.get("country_code").getAsString());
    }

    @Test
    public void emailVerificationFromTheHomeBanner() throws Exception {
        // This account has a number and an unverified e-mail, so the banner's sheet asks for the
        // e-mail.
        registerAccount("email_id", "eva.unverified@example.com", "mobile", "9876500008", "password", "Eva@1234",
                "first_name", "Eva", "faculty_categories", "MBBS", "user_type_new", "0", "is_terms_accepted", "Y",
                "is_whatsappAccess", "N", "flag", "mobile");
        FragmentActivity tabs = homeOf("eva.unverified@example.com", "Eva@1234");
        Fragment home = home(tabs);
        home.getView().findViewById(R.id.TV_exp_lay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_emailone)).setText("eva.unverified@example.com");
        sheet.findViewById(R.id.submitone).performClick();
        AppHost.idleUntil(() -> sheet.findViewById(R.id.submittwo).getVisibility() == View.VISIBLE, 5000);
        String code = (String) field(home, "OPT_VAL");
        // The same trick as in the e-mail sign-up test: a code certain to differ from the one
        // sent.
        type(sheet.getWindow().getDecorView(), CODE_BOXES, code.equals("123456") ? "654321" : "123456");
        sheet.findViewById(R.id.submittwo).performClick();
        assertEquals("Incorrect OTP is entered.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A failed attempt leaves the record unverified.
        assertEquals("N", account("eva.unverified@example.com").get("is_email_verified").getAsString());

        // The sheet stays open after a wrong code, so the correct code can be typed into the same
        // boxes and checked.
        type(sheet.getWindow().getDecorView(), CODE_BOXES, code);
        sheet.findViewById(R.id.submittwo).performClick();
        assertEquals(BottomTabActivity.class.getName(), nextIntent(tabs).getComponent().getClassName());
        assertEquals("Y", account("eva.unverified@example.com").get("is_email_verified").getAsString());
    }

    @Test
    public void occupationDialogCompletesTheProfile() throws Exception {
        // No occupation or course is set for this account, so the home screen shows the occupation
        // dialog after sign-in.
        registerAccount("email_id", "rita.norole@example.com", "mobile", "9876500009", "password", "Rita@1234",
                "first_name", "Rita", "is_terms_accepted", "Y", "is_whatsappAccess", "N", "flag", "email");
        FragmentActivity tabs = homeOf("rita.norole@example.com", "Rita@1234");
        // Fails the test if no showing dialog holds a submit button.
        Dialog role = shownDialogWith(R.id.btn_submit);
        role.findViewById(R.id.edit_role).performClick();
        pick("Faculty");
        // For this dialog the course list is kept on the home fragment, not on the activity.
        AppHost.idleUntil(() -> !((List<?>) field(home(tabs), "courceList")).isEmpty(), 5000);
        role.findViewById(R.id.edit_course).performClick();
        pick("Medical Faculty");
        role.findViewById(R.id.btn_submit).performClick();
        // The update is sent in the background, so the test waits on the stored record rather than
        // on the screen.
        AppHost.idleUntil(() -> "Medical Faculty".equals(account("rita.norole@example.com").get("faculty_categories").getAsString()), 5000);
        assertEquals("1", account("rita.norole@example.com").get("user_type_new").getAsString());
        assertTrue(!role.isShowing());
    }

    @Test
    public void termsDialogRecordsTheAcceptance() throws Exception {
        // Terms not yet accepted, so the terms dialog is shown after sign-in.
        registerAccount("email_id", "tom.terms@example.com", "mobile", "9876500010", "password", "Tom@1234",
                "first_name", "Tom", "faculty_categories", "BPT", "user_type_new", "0", "is_terms_accepted", "N",
                "is_whatsappAccess", "N", "flag", "email");
        homeOf("tom.terms@example.com", "Tom@1234");
        Dialog terms = shownDialogWith(R.id.btn_accept);
        terms.findViewById(R.id.btn_accept).performClick();
        AppHost.idleUntil(() -> "Y".equals(account("tom.terms@example.com").get("is_terms_accepted").getAsString()), 5000);
        JsonObject account = account("tom.terms@example.com");
        // Accepting the terms leaves the course and occupation as they were.
        assertEquals("BPT", account.get("faculty_categories").getAsString());
        assertEquals("0", account.get("user_type_new").getAsString());
    }

    @Test
    public void whatsAppChoiceIsSaved() throws Exception {
        homeOf("ben.carter@example.com", "Ben@1234");
        // Fails the test if the WhatsApp sheet is not showing after sign-in.
        Dialog sheet = shownDialogWith(R.id.upadtewhatsapp);
        // The greeting uses the account's first name.
        assertEquals("Hey Ben,", text(sheet.getWindow().getDecorView(), R.id.usernameone));
        sheet.findViewById(R.id.upadtewhatsapp).performClick();
        AppHost.idleUntil(() -> !sheet.isShowing(), 5000);
        // The sheet closes and a toast confirms the choice before the stored flag is checked.
        assertEquals("You will get updates on WhatsApp", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", account("ben.carter@example.com").get("is_whatsappAccess").getAsString());
    }

    // ---------------------------------------------------------------- edit my profile

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileSavesNamesCourseCollegeAndPhoto() throws Exception {
        homeOf("chitra.nair@example.com", "Chitra@1234");
        // ProfileFragment is an activity despite its name, so it is built like the other screens.
        ProfileFragment profile = Robolectric.buildActivity(ProfileFragment.class).setup().get();
        AppHost.idleUntil(() -> text(profile, R.id.profile_name).equals("Chitra Nair"), 5000);
        profile.findViewById(R.id.edit_profile).performClick();
        EditProfile edit = next(profile, EditProfile.class);
        // The edit screen opens pre-filled from the stored profile.
        assertEquals("Student", ((EditText) edit.findViewById(R.id.edit_role)).getText().toString());
        assertEquals("Nair", ((EditText) edit.findViewById(R.id.edit_lname)).getText().toString());

        // A small PNG file in the app's cache directory is used as the picture chosen from the
        // gallery.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        }
        // Storage permissions are granted up front so that the picker starts instead of asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.logo).performClick();
        // The logo click shows an option list, and the entry at position 1 starts an activity for
        // a result, which is the gallery request read below.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The result carries the file URI, as a gallery app would return it.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // fileName takes its uploads/profile/ value once the upload reply arrives, so the test
        // waits for it before submitting.
        AppHost.idleUntil(() -> String.valueOf(field(edit, "fileName")).startsWith("uploads/profile/"), 5000);

        ((EditText) edit.findViewById(R.id.edit_fname)).setText("Chitra R");
        // The college list must be loaded, or the typed college would be refused as unlisted.
        AppHost.idleUntil(() -> !((List<?>) field(edit, "list_data3")).isEmpty(), 5000);
        ((EditText) edit.findViewById(R.id.clg_name)).setText("Grant Medical College Mumbai");
        edit.findViewById(R.id.profile_submit).performClick();
        Intent back = nextIntent(edit);
        assertEquals(ProfileFragment.class.getName(), back.getComponent().getClassName());
        // The screen returns to the profile screen with act_int "1".
        assertEquals("1", back.getStringExtra("act_int"));
        JsonObject account = account("chitra.nair@example.com");
        assertEquals("Chitra R", account.get("first_name").getAsString());
        assertEquals("Nair", account.get("last_name").getAsString());
        assertEquals("Grant Medical College Mumbai", account.get("college").getAsString());
        // BDS is the account's existing course; the edit leaves it as it was.
        assertEquals("BDS", account.get("faculty_categories").getAsString());
        // The stored image path is the one the upload returned to the edit screen.
        assertEquals(field(edit, "fileName"), account.get("profile_image").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** The registration details screen as the password step opens it for an e-mail sign-up. */
    private static AddressActivityScreen detailsScreen(String email) {
        // The extras the password step passes for an e-mail sign-up. The fixed PASSWORD extra is
        // what the account is later stored with.
        Intent intent = new Intent().putExtra("EMAIL", email).putExtra("REG_TYPE", "1").putExtra("DEVICE_ID", "dev-1")
                .putExtra("PHONE", "").putExtra("COUNTRY_CODE", "").putExtra("COUNTRY_NAME", "").putExtra("PASSWORD", "Nova@1234");
        AddressActivityScreen details = Robolectric.buildActivity(AddressActivityScreen.class, intent).setup().get();
        // Empties the queue of started intents, so later nextIntent and assertNoScreenAfter calls
        // only see what the test's own clicks start.
        while (shadowOf(details).getNextStartedActivity() != null) {
            // the location permission requests
        }
        return details;
    }

    /** Name, the first college of the list, occupation, course (when given) and year "2 Year". */
    private static void fillDetails(AddressActivityScreen details, String fullName, String occupation, String course) throws Exception {
        ((EditText) details.findViewById(R.id.fullname)).setText(fullName);
        // The college adapter is set when the list reply arrives, and clickRow needs it to find a
        // row.
        AppHost.idleUntil(() -> ((RecyclerView) details.findViewById(R.id.collegelist)).getAdapter() != null, 5000);
        clickRow(details.findViewById(R.id.collegelist), "AIIMS New Delhi");
        clickRow(details.findViewById(R.id.recyclerViewoccupation), occupation);
        View courseField = details.findViewById(R.id.edit_course);
        // The course field opens its list on a touch down rather than a click, so a raw
        // ACTION_DOWN at (1, 1) is dispatched.
        courseField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        if (course != null) {
            // The course list fills only after an occupation is chosen, so the test waits for its
            // adapter.
            AppHost.idleUntil(() -> ((RecyclerView) details.findViewById(R.id.recyclerViewcourse)).getAdapter() != null, 5000);
            clickRow(details.findViewById(R.id.recyclerViewcourse), course);
        }
        clickRow(details.findViewById(R.id.recyclerViewyear), "2 Year");
    }

    private static void sendEmailCode(EmailSendActivity screen, String email) throws Exception {
        ((EditText) screen.findViewById(R.id.emailnew)).setText(email);
        screen.findViewById(R.id.btn_validateone).performClick();
        // The validate button becomes visible only once the code has been sent, which makes
        // OPT_VAL safe to read afterwards.
        AppHost.idleUntil(() -> screen.findViewById(R.id.btn_validatego).getVisibility() == View.VISIBLE, 5000);
    }

    /**
     * Registration success shows a dialog for three seconds, then the app signs the user in. The
     * wait is for that dialog itself: the progress dialog and the host's Play services notice are
     * dialogs too.
     */
    private static void waitForSuccessDialogAndItsLogin() throws Exception {
        // The wait is for a dialog holding text_message, which is what successDialog() matches.
        AppHost.idleUntil(() -> successDialog() != null, 5000);
        // Moves the main looper clock forward by three seconds, so the delayed dismissal and login
        // run now instead of never.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The user closes the registration success dialog before its three seconds are up. */
    private static void tapSuccessTick() throws Exception {
        AppHost.idleUntil(() -> successDialog() != null, 5000);
        // The tick image closes the dialog at once.
        successDialog().findViewById(R.id.image_view).performClick();
    }

    private static Dialog successDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // A showing dialog with a text_message view is taken to be the success dialog; the
            // first match in the shown list is returned.
            if (shown.isShowing() && shown.findViewById(R.id.text_message) != null) {
                return shown;
            }
        }
        return null;
    }

    /** Signs in on the app's own entry and password screens, which store the session. */
    private static LoginPasswordActivity signInWithPassword(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        login.findViewById(R.id.btn_continue).performClick();
        LoginPasswordActivity passwordScreen = next(login, LoginPasswordActivity.class);
        ((EditText) passwordScreen.findViewById(R.id.password)).setText(password);
        passwordScreen.findViewById(R.id.btn_continue).performClick();
        // peekNextStartedActivity leaves the intent queued, so the caller's next() can still take
        // and build it.
        AppHost.idleUntil(() -> shadowOf(passwordScreen).peekNextStartedActivity() != null, 5000);
        return passwordScreen;
    }

    /** Signs in and opens the tabs the app opens then, once the home screen has the user's details. */
    private static FragmentActivity homeOf(String user, String password) throws Exception {
        // The tab screen is built from the intent the password screen started, so it gets the same
        // extras.
        FragmentActivity tabs = next(signInWithPassword(user, password), BottomTabActivity.class);
        // Waits up to 20000 for the home fragment and its user and phone-verification fields,
        // because the banner and dialog tests read them.
        AppHost.idleUntil(() -> home(tabs) != null && field(home(tabs), "userResponseData") != null
                && field(home(tabs), "phoneverifystr") != null, 20000);
        return tabs;
    }

    /** The dialog on screen that holds this view. */
    private static Dialog shownDialogWith(int id) {
        Dialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // When several showing dialogs hold the view, the last one in shown order wins,
            // because the loop keeps overwriting found.
            if (shown.isShowing() && shown.findViewById(id) != null) {
                found = shown;
            }
        }
        assertNotNull(found);
        return found;
    }

    private static Fragment home(FragmentActivity tabs) {
        // The home fragment is whatever fragment sits in the container view; it is null until the
        // tab screen adds one.
        return tabs.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** An account as the backend replacement keeps it, found by login name, e-mail or number. */
    private JsonObject account(String login) throws Exception {
        JsonObject account = findAccount(login);
        // Fails with the login in the message, so a missing account is named in the failure.
        assertNotNull("no account " + login, account);
        return account;
    }

    private JsonObject findAccount(String login) throws Exception {
        // Reads the users JsonArray from the backend's api field, so the lookup sees exactly what
        // the app's requests have stored.
        JsonArray users = (JsonArray) field(field(backend, "api"), "users");
        for (JsonElement user : users) {
            JsonObject u = user.getAsJsonObject();
            // An account matches by username, e-mail or contact number, so one helper serves phone
            // and e-mail sign-ups.
            if (login.equals(u.get("username").getAsString()) || login.equals(u.get("email_id").getAsString())
                    || login.equals(u.get("contact_number").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Creates an account through the backend's own registration call (name/value pairs). */
    private void registerAccount(String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            // Joins name=value pairs with &, encoding only the values. For example ("flag", "e
            // mail") gives flag=e+mail. An odd pair count makes pairs[i + 1] throw.
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // Posts to the same registration path the app uses, relative to the backend's base URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "App/register_v_3.5.3.php").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than 200 fails the test before it goes on.
        assertEquals(200, connection.getResponseCode());
        // Opening and closing the input stream completes the exchange.
        connection.getInputStream().close();
    }

    private static void type(Activity screen, int[] boxes, String code) {
        type(screen.getWindow().getDecorView(), boxes, code);
    }

    private static void type(View root, int[] boxes, String code) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) root.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks up the class chain, so a field declared in a superclass is still found;
        // setAccessible lets private fields be read.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }

    /** Clicks the row of a list showing this text. */
    private static void clickRow(RecyclerView list, String text) {
        // A list in a test gets no layout pass of its own, so it is measured 1000 wide and up to
        // 4000 high to create its child rows. Rows outside that area are not searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.textView)).getText())) {
                // The click goes to the row's relativeLayout, the view inside the row that handles
                // clicks.
                row.findViewById(R.id.relativeLayout).performClick();
                return;
            }
        }
        // Thrown when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** Picks this entry in the list dialog shown last. */
    private static void pick(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.mylistview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches when an adapter item equals the text, so items must be the Strings
            // themselves.
            if (text.equals(list.getAdapter().getItem(i))) {
                // performItemClick runs the dialog's item listener as a tap at that position
                // would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Picks this entry in the alert dialog list shown last. */
    private static void pickItem(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (text.contentEquals(items[i])) {
                // clickOnItem runs the alert's item listener for that index.
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** The next screen this one starts, leaving out the system's permission requests. */
    /** Opens the screen while the server is down, then taps its button once the server is back. */
    private static void collegeListComesBackAfterAFailedLoad(Class<? extends Activity> type, Intent intent, int button) throws Exception {
        // Starting a server on port 0 gets a free port; stopping it straight away leaves that port
        // with nothing listening.
        BackendServer probe = BackendServer.start(0);
        int port = probe.port();
        probe.stop();
        String base = System.getProperty("medimagic.base_url");
        // The app's base URL now points at the empty port, so the screen's first college load
        // fails.
        System.setProperty("medimagic.base_url", "http://127.0.0.1:" + port + "/");
        BackendServer back = null;
        try {
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // The pause lets the failed load finish, and the assertion shows the list stayed
            // empty.
            HomeTest.settle(500);
            assertTrue(((List<?>) field(screen, "list_data3")).isEmpty());
            // A server is restarted on the same port, so the app's existing base URL reaches it
            // from now on.
            back = BackendServer.start(port);
            EditText address = screen.findViewById(R.id.edit_address);
            // Not every screen has an address field, so it is filled only where it is found.
            if (address != null) {
                address.setText("12 MG Road, Pune");
            }
            ((EditText) screen.findViewById(R.id.clg_name)).setText("AIIMS New Delhi");
            screen.findViewById(button).performClick();
            // The first click is refused because the list is still empty, and this click also
            // makes the screen fetch the list again.
            assertEquals("Please select a college from the college list", text(screen, R.id.c_name));
            // The list refills from the restarted server and now contains the college.
            AppHost.idleUntil(() -> ((List<?>) field(screen, "list_data3")).contains("AIIMS New Delhi"), 5000);
        } finally {
            // Restored in finally so that later tests use the normal backend even if an assertion
            // failed.
            System.setProperty("medimagic.base_url", base);
            if (back != null) {
                back.stop();
            }
        }
    }

    private static Intent nextIntent(Activity from) throws Exception {
        AppHost.idleUntil(() -> {
            Intent peek = shadowOf(from).peekNextStartedActivity();
            // Intents without a component are the system's permission requests; they are taken off
            // the queue and the wait goes on.
            if (peek != null && peek.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            // A queued intent with a component ends the wait.
            return peek != null;
        }, 5000);
        // Takes the intent off the queue, so the next call sees the screen's following start.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Only the system's permission requests, if anything, were started. */
    private static void assertNoScreenAfter(Activity screen) {
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // Each started intent is taken off the queue; any that names a component means a
            // screen opened, and the test fails.
            assertNull(started.getComponent());
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = nextIntent(from);
        // The class must match exactly, so a flow that opens any other screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The next screen is built from the started intent itself, so it receives the extras the
        // previous screen set.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
