/*
 * Shows the signed-in user's profile and leads on to editing it. onCreate binds the views and
 * tints the up arrow, then getUserDetails makes one Retrofit call with the session's token, user
 * name, language and user id. The first record of a good reply fills the text views, loads the
 * picture with Glide and is kept in userDatas. The edit button does nothing until userDatas is
 * set; after that it passes the record's fields to EditProfile and closes this screen.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.Settings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.EditProfile;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile page (an Activity, opened from SettingActivity and again by EditProfile after a
 * save): shows the user's details from getLoginStatusHomeNew and opens EditProfile with them.
 */
public class ProfileFragment extends AppCompatActivity {

    Toolbar toolbar;
    ImageView profile_image;
    TextView profile_name, profile_email, profile_phone, profile_college, profile_role, profile_course, edit_profile;
    CustomProgress customProgress;
    /**
     * Passed to ApiClient.getClient when the request is built and flipped on each reply. The only
     * fetch runs in onCreate, so it always goes out with true.
     */
    Boolean isFirstBaseUrl = true;
    /**
     * The first record of the last good reply. It stays null until one arrives, and while it is
     * null the edit button does nothing.
     */
    UserDatas userDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolbar = findViewById(R.id.toolbar);
        profile_image = findViewById(R.id.profile_image);
        profile_name = findViewById(R.id.profile_name);
        profile_email = findViewById(R.id.profile_email);
        profile_phone = findViewById(R.id.profile_phone);
        profile_college = findViewById(R.id.profile_college);
        profile_role = findViewById(R.id.profile_role);
        profile_course = findViewById(R.id.profile_course);
        edit_profile = findViewById(R.id.edit_profile);
        setSupportActionBar(toolbar);
        // This is non-null because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This runs after home-as-up is enabled, so the toolbar already holds the arrow icon being
        // tinted.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        customProgress = CustomProgress.getInstance();

        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the details arrive, or after a failed fetch, are dropped.
                if (userDatas != null) {
                    openEditProfile();
                }
            }
        });
        // This is the screen's only fetch, and it runs once for each instance.
        getUserDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Occupation code as EditProfile expects it: "0" Student, "1" Faculty, "2" Other.
     */
    private String occupation(String user_type_new) {
        // The equals calls start from the constant, so a null code falls through to the empty
        // string, as does any code other than 0, 1 or 2. For example, "1" gives "Faculty".
        if ("0".equals(user_type_new)) {
            return "Student";
        } else if ("1".equals(user_type_new)) {
            return "Faculty";
        } else if ("2".equals(user_type_new)) {
            return "Other";
        }
        return "";
    }

    /**
     * EditProfile comes back to a new ProfileFragment after a save or up, so this one closes.
     */
    private void openEditProfile() {
        Intent intent = new Intent(ProfileFragment.this, EditProfile.class);
        intent.putExtra("fname", userDatas.getFirst_name());
        intent.putExtra("lname", userDatas.getLast_name());
        intent.putExtra("user_type_new", userDatas.getUser_type_new());
        intent.putExtra("faculty_categories", userDatas.getFaculty_categories());
        // Both the raw code and its label go to EditProfile, for example "0" and "Student".
        intent.putExtra("user_type_det", occupation(userDatas.getUser_type_new()));
        intent.putExtra("img_url", userDatas.getProfile_image());
        intent.putExtra("collage", userDatas.getCollege());
        intent.putExtra("is_terms_accepted", userDatas.getIs_terms_accepted());
        startActivity(intent);
        finish();
    }

    private void getUserDetails() {
        // With no connection, only a toast is shown: no spinner appears and the fields stay as
        // laid out.
        if (!new Networkutils(this).isConnectingToInternet()) {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
            return;
        }
        // The spinner is hidden in both callbacks, so every finished call clears it.
        customProgress.showProgress(this, "Please wait...", true);
        // The token is sent as a Bearer value. The last two arguments are fixed at "android" and
        // "2".
        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).getLoginStatusHomeNew("Bearer " + Session.get_Auth(),
                Session.getusername(), Session.get_language(), Session.getUser_Id(), "android", "2").enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                customProgress.hideProgress();
                isFirstBaseUrl = !isFirstBaseUrl;
                // Left with back before the reply came: Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // Success needs a body, status code "200" and at least one record. Anything else,
                // such as an HTTP error with no body, gets the same toast as a network failure.
                if (response.body() != null && "200".equals(response.body().getStatusCode())
                        && response.body().getData() != null && response.body().getData().size() != 0) {
                    userDatas = response.body().getData().get(0);
                    // A null name part prints as "null" through string concatenation.
                    profile_name.setText(userDatas.getFirst_name() + " " + userDatas.getLast_name());
                    profile_email.setText(userDatas.getEmail_id());
                    profile_phone.setText(userDatas.getContact_number());
                    profile_college.setText(userDatas.getCollege());
                    profile_role.setText(occupation(userDatas.getUser_type_new()));
                    profile_course.setText(userDatas.getFaculty_categories());
                    String path = ApiClient.url();
                    // A null or empty picture name falls back to a fixed image under the base url.
                    // Any other name goes under "App/": with ApiClient.url() returning U and a
                    // name p.jpg, the url is U + "App/p.jpg".
                    String images_url = userDatas.getProfile_image() == null || userDatas.getProfile_image().equals("")
                            ? path + "images/android/ic_launche.png" : path + "App/" + userDatas.getProfile_image();
                    // The app icon shows while the image loads and also replaces it if the load
                    // fails.
                    Glide.with(ProfileFragment.this).load(images_url).apply(new RequestOptions().placeholder(R.drawable.app_ic_new).error(R.drawable.app_ic_new)).into(profile_image);
                } else {
                    Global.showToast(ProfileFragment.this, "some error occurred");
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A network failure hides the spinner and shows a toast, but unlike onResponse it
                // leaves isFirstBaseUrl as it was.
                customProgress.hideProgress();
                Global.showToast(ProfileFragment.this, "some error occurred");
            }
        });
    }
}
