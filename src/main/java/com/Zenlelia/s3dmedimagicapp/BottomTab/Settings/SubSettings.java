/*
 * Hosts a settings sub-page. On creation it fetches the user's details from the API, then shows
 * the fragment named by the intent extra "Fragment" inside settings_container. Fragments are
 * swapped by tag through changeFragment, which also writes the tag into the static toolbar title.
 * Back navigation checks the static currFrag, which Terms sets, so leaving the terms page returns
 * to About instead of closing the activity.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubSettings extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Passed to ApiClient when apiService is built during construction, so that build always sees
     * true.
     */
    Boolean isFirstBaseUrl = true;
    private ProgressDialog dialog;

    /**
     * Created once per activity instance by this field initialiser; later changes to
     * isFirstBaseUrl do not rebuild it here.
     */
    private ApiInterface apiService =
            ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
    public UserResponse userResponseData;

    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Shared marker of the visible page: Terms writes "terms" into it, and onBackPressed reads and
     * clears it.
     */
    public static String currFrag = "";
    public static TextView Title;
    Session session;
    String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_settings);

        session=new Session(getApplicationContext());
        // Falls back to "1" when no language is stored; if Session throws, the stack trace is
        // printed and language stays null.
        try{
            language = Session.get_language();
            if (language == null) {
                language="1";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Must run before the request below, because both callbacks call dialog.dismiss().
        initDialogue();

        toolbar=findViewById(R.id.toolbar);
        Title=findViewById(R.id.tit);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // The network call is asynchronous, so no fragment is shown until its response arrives.
        getUserDetailsWithLoadingFirstFrag();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void onBackPressed() {
        // Back from the terms page clears the marker and reattaches About; a second back then
        // falls through to the default handling.
        if (currFrag.equals("terms")) {
            currFrag = "";
            changeFragment(AboutFragment.newInstance(userResponseData),"About");
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, goes through the back logic above.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the fragment stored under tag and creates it only when none exists. The current
     * primary fragment is detached; an existing tagged fragment is reattached, otherwise the
     * passed one is added. For example, returning to "About" after it was first added reattaches
     * the old instance and discards the new one passed in.
     */
    public void changeFragment(Fragment fragment, String tag){
        SubSettings.Title.setText(tag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.getPrimaryNavigationFragment();
        if (currentFragment != null) {
            fragmentTransaction.detach(currentFragment);
        }

        Fragment fragmentTemp = fragmentManager.findFragmentByTag(tag);
        if (fragmentTemp == null) {
            fragmentTemp = fragment;
            fragmentTransaction.add(R.id.settings_container, fragmentTemp, tag);
        } else {
            fragmentTransaction.attach(fragmentTemp);
        }

        // Marking it primary lets the next call find and detach it. commitNowAllowingStateLoss
        // runs the transaction synchronously and does not throw if state was already saved.
        fragmentTransaction.setPrimaryNavigationFragment(fragmentTemp);
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    // Loads the user details, then opens the fragment requested in the intent extras
    public void getUserDetailsWithLoadingFirstFrag() {

        try {
            // The auth token is sent with a "Bearer " prefix, and the last two arguments are fixed
            // strings.
            Call<UserResponse> call = apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(),Session.getusername(), Session.get_language(), Session.getUser_Id(), "android", "2");
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Flips the flag on every response received.
                    isFirstBaseUrl = !isFirstBaseUrl;
                    dialog.dismiss();

                    try {
                        Log.d("121212121212", "getUserDetailsWithLoadingFirstFrag: " + response.body());
                        if (response.body() != null) {
                            // The status is compared as a string, so only an exact "200" counts as
                            // success.
                            if (response.body().getStatusCode().equals("200")) {
                                userResponseData = response.body();

                                // Only "Noti" and "About" open a page, and any other value leaves
                                // the container empty. Missing extras throw here and are caught
                                // below.
                                String currentFragment = getIntent().getExtras().getString("Fragment");
                                switch (currentFragment) {
                                    case "Noti":
                                        changeFragment(Notification_Settings.newInstance(userResponseData),"Notification");
                                        break;
                                    case "About":
                                        changeFragment(AboutFragment.newInstance(userResponseData),"About");
                                        break;
                                }
                            } else {
                                Global.showToast(SubSettings.this, "some error occurred");
                            }
                        } else {
                            Global.showToast(SubSettings.this, "some error occurred");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                    Global.showToast(SubSettings.this, "some error occurred");
                }
            });

        } catch (Exception e) {
            Log.e("excepttion", e.toString());
        }

    }

    private void initDialogue() {
        // Showing and immediately dismissing gives dialog a non-null value, so the later dismiss()
        // calls in the callbacks have an object to act on.
        dialog = ProgressDialog.show(this, "","Loading. Please wait...", true);
        dialog.dismiss();
    }
}
