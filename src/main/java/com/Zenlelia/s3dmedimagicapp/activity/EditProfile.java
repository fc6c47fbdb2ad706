/*
 * Edits the signed-in user's profile: first and last name, occupation, course or work text,
 * college and profile picture. onCreate reads the current values from the launching Intent, fills
 * the form through initView, and starts three asynchronous Retrofit calls: the college list for
 * country code "91", the user details that load the current picture, and the course categories
 * filtered by the occupation code in flag. A captured or picked picture is uploaded at once and
 * the server's file name is kept in fileName, so the later submit sends a name and not the image.
 * The submit button checks the form in a fixed order and postData sends it. A Handler loop counts
 * seconds while running is set, and the elapsed minutes go into an analytics event on back, any
 * toolbar item, a successful save and destroy.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Zenlelia.s3dmedimagicapp.BottomTab.Settings.ProfileFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.helper.FilePath;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.ProfilePicResponse;
import com.Zenlelia.s3dmedimagicapp.model.ProfileSuccess;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.CountryBasedColleges;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.util.Log;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state is shared between the UI listeners and the Retrofit callbacks through fields: flag,
 * fileName, college, the two lists and the timer fields, so the order in which callbacks fire
 * decides what postData sends.
 */
public class EditProfile extends AppCompatActivity {
    Toolbar toolbar;
    EditText fName, lName, role, course,edit_wrk;
    RoundedImageView dp;
    Button submit;
    private static int RESULT_LOAD_IMAGE = 1;
    Bitmap photo;
    /**
     * flag holds the occupation code that is sent to the server and used to filter courses: "0"
     * Student, "1" Faculty, "2" Other. fileName starts as the "img_url" extra and is replaced by
     * each successful picture upload.
     */
    String fileName, fname, lname, occ,college,collages,flag,user_type_det,language,time,cTxt;
    Uri selectedImage;
    AutoCompleteTextView et_college;
    TextView c_name,f_name;
    /**
     * Taken from the Intent and passed unchanged to editProfile; this screen never changes it.
     */
    String is_terms_accepted = "";
    public UserResponse userResponseData;
    /**
     * Static, so a value found by get_device_id stays for later instances; it stays "1" until
     * permission is granted.
     */
    private static String device_id = "1";

    String img_url;
    CustomProgress customProgress;
    /**
     * Boxed Boolean first set to true by the initializer of apiService below. Several callbacks
     * invert it after a response, so clients created later through
     * ApiClient.getClient(isFirstBaseUrl) alternate between true and false.
     */
    Boolean isFirstBaseUrl;
    TelephonyManager tm;
    AppCompatTextView cu_name,cu_wrk;
    /**
     * Course names for the current flag. getCourse only appends, so every caller clears it first;
     * otherwise a new occupation would show the old courses too.
     */
    List<String> courceList = new ArrayList<>();
    /**
     * College names from spinner_clg. The submit handler accepts only a college text that equals
     * one of these entries exactly.
     */
    public ArrayList<String> list_data3 = new ArrayList<>();
    String cour;
    /**
     * The order Faculty, Student, Other matters: the dialog index i is used to read this list
     * back.
     */
    ArrayList<String> ocupationList;
    /**
     * Request codes that let onRequestPermissionsResult launch the camera or the gallery once the
     * user grants the missing permissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_CAMERA = 675;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_CHOOSE_PHOTO = 685;
    /**
     * Timer state: running gates the counting, seconds is never reset, and the one Handler carries
     * the repeating loop so onDestroy can remove it.
     */
    private boolean running;
    private int seconds = 0;
    private final Handler timerHandler = new Handler();
    Session session;

    /**
     * Built once during field initialization with isFirstBaseUrl set to true in the same
     * expression. getUserDetailsWithLoadingFirstFrag, getCourse and spinner_clg use this instance,
     * so later flips of the flag do not change it.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl = true).create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        session = new Session(getApplicationContext());
        // Asynchronous; its callback uses et_college, which initView assigns a few lines below.
        spinner_clg("91");
        try {
            // Falls back to "1" when the session has no language; an exception leaves language
            // unchanged.
            language = Session.get_language();
            if (language==null){
                language = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView calls occ.equals, so the "user_type_new" extra must be present. The other
        // extras may be null; setText then shows empty fields.
        Intent intent = getIntent();
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        occ = intent.getStringExtra("user_type_new");
        cour = intent.getStringExtra("faculty_categories");
        user_type_det = intent.getStringExtra("user_type_det");
        fileName = intent.getStringExtra("img_url");
        collages  = intent.getStringExtra("collage");
        is_terms_accepted = intent.getStringExtra("is_terms_accepted");
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        initView();
        // Set before the watcher is added, so the prefill does not trigger the padding and error
        // changes below.
        et_college.setText(collages);

        // The watcher clears the red college error border and message once text is typed, and
        // restores the padding that the error state reduces.
        et_college.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                et_college.setPadding(30,40,30,0);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!et_college.getText().toString().equals("")) {
                    et_college.setPadding(30, 40, 30, 40);
                    et_college.setBackgroundResource(R.drawable.edit_text_border);
                    c_name.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_college.setPadding(30,40,30,40);
            }
        });

        // Hides the first-name error once any text is present; INVISIBLE keeps the message's space
        // in the layout.
        fName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!fName.getText().toString().equals("")) {
                    fName.setPadding(30, 40, 30, 40);
                    fName.setBackgroundResource(R.drawable.edit_text_border);
                    f_name.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ocupationList = new ArrayList<>();
        ocupationList.add("Faculty");
        ocupationList.add("Student");
        ocupationList.add("Other");
        customProgress = CustomProgress.getInstance();
        // Shows the progress dialog; the callback hides it. It only loads the picture, because the
        // name fields come from the Intent.
        getUserDetailsWithLoadingFirstFrag();
        // flag was set by initView from occ. If occ is not "0", "1" or "2", flag is null and no
        // category matches in getCourse.
        courceList.clear();
        getCourse(flag);
        // Opens a list dialog of occupations. A pick sets role, flag and which of course or
        // edit_wrk is visible, then reloads the course list for the new flag.
        role.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(EditProfile.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.listview);
                LayoutInflater inflater = getLayoutInflater();
                ListView listView = (ListView) dialog.findViewById(R.id.mylistview);
                TextView co_tit =dialog.findViewById(R.id.co_tit);
                co_tit.setText(" Select your Occupation");

                MyAdapter ma = new MyAdapter(EditProfile.this, R.layout.listview_item, ocupationList);

                dialog.show();
                listView.setAdapter(ma);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        role.setText(ocupationList.get(i));

                        // user_type_det is the occupation the profile had when opened. On a
                        // change, course text is cleared so a course from another occupation is
                        // not sent. When the pick is "Other", cTxt is set and the work text
                        // cleared.
                        if (!ocupationList.get(i).equals(user_type_det)) {
                            Log.e("txt", "Out");

                            course.setText("");
                            if (ocupationList.get(i).equals("Other")) {
                                flag = "2";
                                cTxt = "Other";
                                course.setVisibility(View.GONE);
                                edit_wrk.setVisibility(View.VISIBLE);
                                courceList.clear();
                                edit_wrk.setText("");
                                getCourse(flag);
                            } else if (ocupationList.get(i).equals("Student")) {
                                flag = "0";
                                course.setVisibility(View.VISIBLE);
                                edit_wrk.setVisibility(View.GONE);
                                courceList.clear();
                                getCourse(flag);
                            } else if (ocupationList.get(i).equals("Faculty")) {
                                flag = "1";
                                course.setVisibility(View.VISIBLE);
                                edit_wrk.setVisibility(View.GONE);
                                courceList.clear();
                                getCourse(flag);
                            }

                        } else {
                            Log.e("txt", "in");
                            // Same occupation as before: the course text is kept, except for
                            // "Other", where course is set to "Other" and the work text is
                            // cleared.
                            if (ocupationList.get(i).equals("Student")) {
                                flag = "0";
                                course.setVisibility(View.VISIBLE);
                                edit_wrk.setVisibility(View.GONE);
                                courceList.clear();
                                getCourse(flag);
                            } else if (ocupationList.get(i).equals("Faculty")) {
                                flag = "1";
                                course.setVisibility(View.VISIBLE);
                                edit_wrk.setVisibility(View.GONE);
                                courceList.clear();
                                getCourse(flag);
                            } else if (ocupationList.get(i).equals("Other")) {
                                flag = "2";
                                course.setVisibility(View.GONE);
                                edit_wrk.setVisibility(View.VISIBLE);
                                edit_wrk.setText("");
                                course.setText("Other");
                                courceList.clear();
                                getCourse(flag);
                            }
                        }
                        // Closes the dialog after every pick, whatever branch ran.
                        dialog.cancel();
                    }
                });

            }
        });
    }

    /**
     * Each call removes any earlier loop from the shared Handler and posts a new self-repeating
     * runnable, so only one loop updates the seconds and time fields.
     */
    private void runTimer() {
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Splits the counter into H:MM:SS. For example seconds = 3725 gives hours 1,
                // minutes 2, secs 5 and time "1:02:05". time is first set when onResume starts the
                // loop.
                int hours = seconds / 3600;
                int minutes = (seconds % 3600) / 60;
                int secs = seconds % 60;
                time = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
                android.util.Log.e("Home_timeR", time);
                // The loop reposts itself every 1000 ms whether or not it counts; only running
                // decides if seconds grows. onDestroy removes it.
                if (running) {
                    seconds++;
                }
                timerHandler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Update Profile");
        prodViewedAction.put("ScrollPercentage", 100);
        // Reads the minutes part of time. "0:07:30" gives ScreenDuration 7, and "0:00:40" gives 1
        // because "00" is reported as one minute. Hours are dropped, so "1:00:10" also gives 1.
        String[] bits = time.split(":");
        String inMinute = bits[1];
        if (inMinute.equals("00")) {
            prodViewedAction.put("ScreenDuration", 1);
        } else {
            prodViewedAction.put("ScreenDuration", Integer.parseInt(inMinute));
        }
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));

        // Stops counting; the Handler loop keeps reposting until onDestroy.
        running = false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for any menu item, including the Up arrow. It starts ProfileFragment, finishes this
        // screen, then logs the same screen event as onBackPressed.
        startActivity(new Intent(EditProfile.this, ProfileFragment.class));
        finish();
        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Update Profile");
        prodViewedAction.put("ScrollPercentage", 100);
        // Same minutes rule as onBackPressed: "00" becomes 1, otherwise the two digits are parsed.
        String[] bits = time.split(":");
        String inMinute = bits[1];
        if (inMinute.equals("00")) {
            prodViewedAction.put("ScreenDuration", 1);
        } else {
            prodViewedAction.put("ScreenDuration", Integer.parseInt(inMinute));
        }
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));

        running = false;

        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds the views, fills them from the Intent values, sets flag from occ and wires the picture
     * and submit buttons. It must run before anything that touches these view fields.
     */
    void initView() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        fName = (EditText) findViewById(R.id.edit_fname);
        lName = (EditText) findViewById(R.id.edit_lname);
        dp = (RoundedImageView) findViewById(R.id.logo);
        submit = (Button) findViewById(R.id.profile_submit);
        role = (EditText) findViewById(R.id.edit_role);
        course = (EditText) findViewById(R.id.edit_course);
        edit_wrk= (EditText)findViewById(R.id.edit_wrk);
        cu_name=(AppCompatTextView)findViewById(R.id.cu_name);
        cu_wrk=(AppCompatTextView)findViewById(R.id.cu_wrk);
        et_college= findViewById(R.id.clg_name);
        c_name = findViewById(R.id.c_name);
        f_name=(TextView)findViewById(R.id.f_name);

        lName.setText(lname);
        fName.setText(fname);
        // Both fields get the same text, so whichever one the occupation makes visible already
        // shows the saved course or work.
        course.setText(cour);
        edit_wrk.setText(cour);

        // Maps the stored occupation code to its label and to which input is shown: "2" shows
        // edit_wrk, "0" and "1" show course.
        if (occ.equals("2")) {
            course.setVisibility(View.GONE);
            edit_wrk.setVisibility(View.VISIBLE);
            role.setText("Other");
            flag = "2";
        } else if (occ.equals("0")) {
            course.setVisibility(View.VISIBLE);
            edit_wrk.setVisibility(View.GONE);
            role.setText("Student");
            flag = "0";
        }
        else if (occ.equals("1")) {
            course.setVisibility(View.VISIBLE);
            edit_wrk.setVisibility(View.GONE);
            role.setText("Faculty");
            flag = "1";
        }

        // Enables the Up arrow, whose tap reaches onOptionsItemSelected; its icon is then tinted
        // with the primary colour.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor
                (R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);

        dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Checks the form in order: college in list_data3, first name, then the work text for
        // "Other" or the course otherwise. Only the first failing check shows its error. For
        // example role "Other" with work "Nursing" calls postData("Nursing"). The last name is not
        // checked.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the field because postData reads college when it builds the request.
                college= et_college.getText().toString();
                if (!list_data3.contains(college)){
                    c_name.setVisibility(View.VISIBLE);
                    c_name.setText("Please select a college from the college list");
                    // The list failed to load: fetch it again.
                    if (list_data3.isEmpty()) {
                        spinner_clg("91");
                    }
                    et_college.setPadding(30, 40, 30, 0);
                    et_college.setBackgroundResource(R.drawable.edit_text_border_red);
                }
               else if(college.equals("")){
                    c_name.setVisibility(View.VISIBLE);
                    c_name.setText("Enter The College Name");
                    et_college.setPadding(30, 40, 30, 0);
                    et_college.setBackgroundResource(R.drawable.edit_text_border_red);
                }
                else if (fName.getText().toString().equals("")) {
                    f_name.setVisibility(View.VISIBLE);
                    f_name.setText("Enter The First Name");
                    fName.setPadding(30, 40, 30, 0);
                    fName.setBackgroundResource(R.drawable.edit_text_border_red);
                }  else if (role.getText().toString().equals("Other")) {
                    if (edit_wrk.getText().toString().equals("")) {
                        cu_wrk.setText("Enter your work");
                        cu_wrk.setVisibility(View.VISIBLE);
                        edit_wrk.setBackgroundResource(R.drawable.edit_text_border_red);
                    } else {
                        // For "Other", the typed work text is sent where the course would be.
                        cTxt = edit_wrk.getText().toString();
                        postData(cTxt);
                        Log.e("OTHERS", cTxt);
                    }
                } else if (course.getText().toString().equals("")) {
                    cu_name.setVisibility(View.VISIBLE);
                    cu_name.setText("Choose your course");
                    course.setBackgroundResource(R.drawable.edit_text_border_red);
                } else {
                    String c = course.getText().toString();
                    Log.e("OTHERS", c);
                    postData(c);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera, request 2 the gallery, matching selectImage and
        // onRequestPermissionsResult.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                // The camera result carries a small Bitmap in the "data" extra; it is shown at
                // once, before the upload finishes.
                bitmap = (Bitmap) extras.getParcelable("data");
                photo = (Bitmap) data.getExtras().get("data");
                dp.setImageBitmap(bitmap);
                // The bitmap is turned into PNG bytes, Base64 text, then back into a PNG file by
                // getFile, because the multipart body needs a File.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                String byteArrayImage = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                File file = getFile(byteArrayImage);
                RequestBody prefsBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part files = MultipartBody.Part
                        .createFormData("fileToUpload", file.getName(), prefsBody);
                // A fresh client is built from the current isFirstBaseUrl, unlike the shared
                // apiService.
                ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                Call<ProfilePicResponse> userCall = apiService.profileUpload("Bearer " + Session.get_Auth(), files);
                userCall.enqueue(new Callback<ProfilePicResponse>() {
                    @Override
                    public void onResponse(Call<ProfilePicResponse> call, Response<ProfilePicResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        ProfilePicResponse user = response.body();
                        if (user == null) {
                            return;
                        }
                        Log.i("all", "data   " + user.toString());
                        // The returned name replaces fileName, which postData sends. If the upload
                        // fails or returns no body, fileName keeps its earlier value.
                        fileName = user.getFileName();

                    }

                    @Override
                    public void onFailure(Call<ProfilePicResponse> call, Throwable t) {
                        Log.i("error", "shoow  " + t.getMessage().toString());
                    }
                });
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // The gallery returns a content Uri; FilePath.getPath turns it into a file path so
                // the image can go in a multipart body.
                Uri selectedImage = data.getData();
                dp.setImageURI(selectedImage);
                String filePath = FilePath.getPath(getApplicationContext(), selectedImage);

                File file = new File(filePath);
                RequestBody prefsBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part files = MultipartBody.Part
                        .createFormData("fileToUpload", file.getName(), prefsBody);
                ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                Call<ProfilePicResponse> userCall = apiService.profileUpload("Bearer " + Session.get_Auth(), files);
                userCall.enqueue(new Callback<ProfilePicResponse>() {
                    @Override
                    public void onResponse(Call<ProfilePicResponse> call, Response<ProfilePicResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;

                        ProfilePicResponse user = response.body();
                        if (user == null) {
                            return;
                        }
                        Log.i("all", "data   " + user.toString());
                        fileName = user.getFileName();

                    }

                    @Override
                    public void onFailure(Call<ProfilePicResponse> call, Throwable t) {
                        Log.i("error", "shoow  " + t.getMessage().toString());
                    }
                });
            }
        }
    }

    /**
     * Decodes the Base64 text back to a Bitmap and writes it as PNG to the root of external
     * storage. The returned File uses the same path, built the same way, even when writing failed.
     */
    private File getFile(String image) {
        //create a file to write bitmap data
        String timeStamp = String.valueOf(System.currentTimeMillis());
        byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        FileOutputStream fos = null;
        try {
            // timeStamp + 1 appends the character "1" to the text, so a timeStamp of "12345" gives
            // "123451.png".
            fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + timeStamp + 1 + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new File(Environment.getExternalStorageDirectory() + "/" + timeStamp + 1 + ".png");
    }

    /**
     * Shows three choices. Photo and gallery first check their permissions; if any is missing they
     * only request it, and onRequestPermissionsResult launches the picker later.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfile.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    final List<String> permissionsList = new ArrayList<String>();
                    permissionsList.add(Manifest.permission.CAMERA);
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (checkAndRequestPermissionsDy(permissionsList,REQUEST_ID_MULTIPLE_PERMISSIONS_CAMERA)) {

                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(takePicture, 1);
                    }

                } else if (options[item].equals("Choose from Gallery")) {
                    final List<String> permissionsList = new ArrayList<String>();
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                    if(checkAndRequestPermissionsDy(permissionsList,REQUEST_ID_MULTIPLE_PERMISSIONS_CHOOSE_PHOTO)) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 2);
                    }

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Collects only the permissions not yet granted and requests just those under permissionId.
     * Returns true only when the list comes out empty, so callers launch the picker right away
     * only then.
     */
    private boolean checkAndRequestPermissionsDy(List<String> permissionsList,int permissionId) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p:permissionsList) {
            result = ContextCompat.checkSelfPermission(EditProfile.this,p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(EditProfile.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionId);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied entry clears allGranted. An empty grantResults, as when the request is
        // cancelled, also blocks the launch through the length checks.
        boolean allGranted = true;
        for(int i = 0; i< grantResults.length; i++){
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                allGranted = false;
                break;
            }
        }
        // Only the two picker codes are handled; the phone-state request 111 from get_device_id
        // gets no follow-up here.
        if(requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS_CAMERA) {
            if (grantResults.length > 0 && allGranted == true)
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),1);
        }  else if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS_CHOOSE_PHOTO) {

            if (grantResults.length > 0 && allGranted == true) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * c is the course or work text. The request also sends both names, fileName, flag, college and
     * is_terms_accepted. Offline, nothing is sent and no message is shown.
     */
    public void postData(String c) {
        try {
            if (isNetworkAvailable()) {
                customProgress.showProgress(EditProfile.this, "Please wait...", true);

                ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).editProfile("Bearer " + Session.get_Auth(), Session.getUser_Id(), fName.getText().toString(),
                        lName.getText().toString(), fileName, c, flag,college, is_terms_accepted).enqueue(new Callback<ProfileSuccess>() {
                    @Override
                    public void onResponse(Call<ProfileSuccess> call, Response<ProfileSuccess> response) {
                        customProgress.hideProgress();
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Only a non-null body counts as saved: the server message is shown,
                        // ProfileFragment is started with "act_int" = "1" and this screen
                        // finishes. A null body leaves the user on the form with no message.
                        if (response.body() != null) {
                            ProfileSuccess profileSuccess = response.body();
                            Toast.makeText(EditProfile.this, profileSuccess.getMessage(), Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(EditProfile.this, ProfileFragment.class);
                            intent.putExtra("act_int", "1");
                            startActivity(intent);
                            finish();

                            CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
                            clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                            prodViewedAction.put("ScreenName", "Update Profile");
                            prodViewedAction.put("ScrollPercentage", 100);
                            // Same minutes rule as the other screen events: "00" is sent as 1.
                            String[] bits = time.split(":");
                            String inMinute = bits[1];
                            if (inMinute.equals("00")) {
                                prodViewedAction.put("ScreenDuration", 1);
                            } else {
                                prodViewedAction.put("ScreenDuration", Integer.parseInt(inMinute));
                            }
                            clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                            running = false;
                        }

                    }

                    @Override
                    public void onFailure(Call<ProfileSuccess> call, Throwable t) {
                        // The progress dialog is hidden on both paths so it never stays over the
                        // form.
                        customProgress.hideProgress();

                        Toast.makeText(EditProfile.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                isNetworkAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the loop here stops further posts of the timer runnable after the screen is
        // gone.
        timerHandler.removeCallbacksAndMessages(null);

        CleverTapAPI clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance1 = CleverTapAPI.getDefaultInstance(getApplicationContext());

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("ScreenName", "Update Profile");
        prodViewedAction.put("ScrollPercentage", 100);
        // Same minutes rule: "0:03:10" sends 3, "0:00:10" sends 1.
        String[] bits = time.split(":");
        String inMinute = bits[1];
        if (inMinute.equals("00")) {
            prodViewedAction.put("ScreenDuration", 1);
        } else {
            prodViewedAction.put("ScreenDuration", Integer.parseInt(inMinute));
        }
        clevertapDefaultInstance1.pushEvent("Screen Viewed", prodViewedAction);
        System.out.println(Arrays.asList(prodViewedAction));
        System.out.println(Collections.singletonList(prodViewedAction));

        running = false;

    }

    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts counting; seconds is not reset, so time keeps counting from its earlier value.
        running = true;
        runTimer();
    }

    /**
     * Gets the device id, then asks the server for the user's details with the auth token, user
     * name, language, user id, "android" and that id. Only the picture is used: when status is
     * "200" and profile_image is not empty, Glide loads it from ApiClient.url() + "App/" + the
     * image name into dp.
     */
    public void getUserDetailsWithLoadingFirstFrag() {
        customProgress.showProgress(EditProfile.this, "Please wait...", true);
        device_id = get_device_id();
        apiService.getLoginStatusHomeNew("Bearer " + Session.get_Auth(), Global.mSession.getUserName(),
                language, Session.getUser_Id(), "android", device_id).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                isFirstBaseUrl = !isFirstBaseUrl;
                customProgress.hideProgress();
                if (response.body() != null) {
                    try {
                        if (response.body().getStatusCode().equals("200")) {
                            userResponseData = response.body();
                            customProgress.hideProgress();
                            if (!userResponseData.getData().get(0).getProfile_image().equals("")) {
                                Glide.with(EditProfile.this)
                                        .load(ApiClient.url() + "App/" + (userResponseData.getData().get(0).getProfile_image()
                                        ))
                                        .into(dp);
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                customProgress.hideProgress();

            }
        });
    }


    /**
     * With READ_PHONE_STATE granted, Android 10 (API 29) uses the secure ANDROID_ID and other
     * versions use the telephony device id, or "" when that is null. Without the permission it
     * requests it with code 111 and returns the current static value, "1" on the first run.
     */
    private String get_device_id() {
        try {
            if (ContextCompat.checkSelfPermission(EditProfile.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                } else if (tm.getDeviceId() != null) {
                    try {
                        device_id = tm.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    device_id = "";
                }

                return device_id;
            } else {
                ActivityCompat.requestPermissions(EditProfile.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device_id;
    }

    /**
     * Loads the category list for "121" and appends the names whose userType equals b, for example
     * only Student courses when b is "0".
     */
    private void getCourse(String b) {

        apiService.getCategory("121").enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                if (response.body() != null) {
                    CategoryResponse categoryResponse = response.body();
                    for (int i =0; i<categoryResponse.getData().size(); i ++){
                        if (categoryResponse.getData().get(i).getUserType().equals(b)){
                            courceList.add(categoryResponse.getData().get(i).getCategory());

                            // The listener is set again for each matching entry. Each one reads
                            // the courceList field when tapped, so the dialog shows the list as it
                            // is at that moment. If nothing matches, any earlier listener stays.
                            course.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(EditProfile.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setContentView(R.layout.listview);
                                    LayoutInflater inflater = getLayoutInflater();
                                    ListView listView = (ListView) dialog.findViewById(R.id.mylistview);
                                    TextView co_tit =dialog.findViewById(R.id.co_tit);
                                    co_tit.setText(" Select your course");

                                    MyAdapter ma = new MyAdapter(EditProfile.this, R.layout.listview_item, courceList);


                                    dialog.show();
                                    listView.setAdapter(ma);
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // The chosen name goes into course, which the submit
                                            // handler sends through postData.
                                            course.setText(courceList.get(i));
                                            dialog.cancel();
                                        }
                                    });

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Adapter for both list dialogs; each row shows the string at its position in listview_item's
     * text view.
     */
    class MyAdapter extends ArrayAdapter<String> {

        Context myContext;
        List<String> newList;
        LayoutInflater inflater;

        public MyAdapter(Context myContext, int resource, List<String> objects) {
            super(myContext, resource, objects);
            this.myContext = myContext;
            // Keeps the caller's list itself, so rows show its contents at the time getView runs.
            this.newList = objects;
            inflater = LayoutInflater.from(myContext);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled row and its holder when one is given; otherwise it inflates a row
            // and stores a holder in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listview_item, null);
                holder.tvSname = (TextView) convertView.findViewById(R.id.tvtext_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSname.setText(newList.get(position).toString());
            return convertView;
        }
    }

    class MainListHolder {
        private TextView tvText;
    }
    /**
     * Caches the row's text view so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView tvSname;
    }

    /**
     * Loads the colleges for country_code and, when the status is "1", fills list_data3 and
     * attaches it to the college field's dropdown.
     */
    private void spinner_clg(String country_code) {
        try {
            apiService.get_colg(country_code).enqueue(new Callback<CountryBasedColleges>() {
                @Override
                public void onResponse(Call<CountryBasedColleges> call, Response<CountryBasedColleges> response) {
                    isFirstBaseUrl = !isFirstBaseUrl;
                    CountryBasedColleges colleges = response.body();
                    if (colleges == null) {
                        return;
                    }
                    String Collection_ID = colleges.getStatus().toString();
                    // The status must be "1" for the colleges to be added. Any other status is
                    // shown to the user as raw text. The names replace those in list_data3, which the
                    // submit check matches exactly, including case and spacing.
                    if (Collection_ID.equals("1")) {
                        list_data3.clear();
                        for (int i = 0; i < colleges.getData().size(); i++) {
                            list_data3.add(colleges.getData().get(i).getCollege_name());

                        }

                        // The adapter is given list_data3 itself; typing in the
                        // AutoCompleteTextView filters these names for suggestions.
                        ArrayAdapter<String> arrayAdapter_country = new ArrayAdapter<String>(getApplicationContext(),
                                android.R.layout.simple_dropdown_item_1line, list_data3);
                                     et_college.setAdapter(arrayAdapter_country);

                        // A tap shows the whole dropdown at once, without any typing.
                        et_college.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                et_college.showDropDown();
                                et_college.setPadding(30, 40, 30, 0);

                            }
                        });

                    } else {
                        Toast.makeText(getApplicationContext(), Collection_ID, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<CountryBasedColleges> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
