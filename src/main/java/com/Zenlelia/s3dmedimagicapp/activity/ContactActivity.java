/*
 * Collects a support message with an optional image and posts it as multipart form fields.
 * onCreate fills the name and phone from the "username" and "phone" intent extras. The attach link
 * opens a chooser, and onActivityResult copies the chosen file into the cache and stores it in
 * attachment. Submit checks that the message is not blank before calling postData. postData picks
 * one of two calls depending on whether attachment is set. Its callback hides the progress dialog,
 * shows the server's message and closes the screen only when that response reports success.
 */
package com.Zenlelia.s3dmedimagicapp.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.ServerResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support contact form: a message, the phone number and an optional image, sent to
 * feedback_form.php (postFile with the image, postwithoutFile without).
 */
public class ContactActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult, so results for any other request are ignored.
     */
    private static final int PICK_FILE = 1;
    Toolbar toolbar;
    TextView user_name, attach_txt, d_txt;
    EditText edit_phone, edit_description;
    LinearLayout btn_submit;
    String username, phone;
    /**
     * Stays null until a pick has been copied; a later successful pick replaces it. Whether it is
     * null decides which endpoint postData calls.
     */
    File attachment;
    CustomProgress customProgress;
    /**
     * Passed to ApiClient.getClient and flipped after every response, so consecutive sends
     * alternate between true and false.
     */
    Boolean isFirstBaseUrl = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        toolbar = findViewById(R.id.toolbar);
        user_name = findViewById(R.id.user_name);
        edit_phone = findViewById(R.id.edit_phone);
        edit_description = findViewById(R.id.edit_description);
        d_txt = findViewById(R.id.d_txt);
        attach_txt = findViewById(R.id.attach_txt);
        btn_submit = findViewById(R.id.btn_submit);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        customProgress = CustomProgress.getInstance();

        // Either extra may be missing, leaving the field null; text() then sends a null username
        // as an empty string.
        username = getIntent().getStringExtra("username");
        phone = getIntent().getStringExtra("phone");
        user_name.setText(username);
        edit_phone.setText(phone);

        attach_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select a file"), PICK_FILE);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only message count as empty, so "   " shows the
                // prompt and sends nothing.
                if (edit_description.getText().toString().trim().equals("")) {
                    d_txt.setVisibility(View.VISIBLE);
                    d_txt.setText("Enter your message");
                } else {
                    d_txt.setVisibility(View.GONE);
                    postData();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the picked file into the cache, so it can be sent as a multipart file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns RESULT_CANCELED, which leaves any earlier attachment in
        // place.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // File.getName keeps only the part after the last slash. For example, a segment
            // "primary:Pictures/scan.jpg" gives "scan.jpg". A URI with no path segment falls back
            // to "attachment".
            String name = uri.getLastPathSegment() == null ? "attachment" : new File(uri.getLastPathSegment()).getName();
            // A later pick with the same name overwrites the earlier copy in the cache directory.
            File file = new File(getCacheDir(), name);
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                // Copies in 8192-byte chunks. Writing only read bytes keeps the last, shorter
                // chunk from being padded with stale buffer data.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // Set only after the whole copy finishes. An exception during the copy leaves the
                // previous attachment and label unchanged.
                attachment = file;
                attach_txt.setText(name);
            } catch (Exception e) {
                Log.e("ContactActivity", "attachment: " + e);
                Global.showToast(this, "Could not attach the file");
            }
        }
    }

    /**
     * Wraps a value as a text/plain part; null becomes "" so a missing value still produces a
     * part.
     */
    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    private void postData() {
        // Checked before the progress dialog is shown, so an offline tap opens nothing that would
        // need hiding.
        if (!new Networkutils(this).isConnectingToInternet()) {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
            return;
        }
        customProgress.showProgress(this, "Please wait...", true);
        // Built on each send, so it uses the current value of isFirstBaseUrl.
        ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
        String description = edit_description.getText().toString();
        Call<ServerResponse> call;
        if (attachment != null) {
            // The image goes in the form field "file" under the cached copy's name and is always
            // typed application/octet-stream, whatever its real format.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", attachment.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), attachment));
            // This call does not carry the phone field; it sends the user id from Session instead.
            call = apiService.postFile(text(username), file, text(description), text(Session.getUser_Id()));
        } else {
            call = apiService.postwithoutFile(text(username), text(edit_phone.getText().toString()), text(description));
        }
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                customProgress.hideProgress();
                // Flipped only on a response; onFailure leaves the value as it was.
                isFirstBaseUrl = !isFirstBaseUrl;
                // A 200 with a body always shows the server message, but the screen closes only
                // when getSuccess() is true. Otherwise the user stays on the form and can retry.
                if (response.code() == 200 && response.body() != null) {
                    Global.showToast(ContactActivity.this, response.body().getMessage());
                    if (response.body().getSuccess()) {
                        finish();
                    }
                } else {
                    Global.showToast(ContactActivity.this, "some error occurred");
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                customProgress.hideProgress();
                Global.showToast(ContactActivity.this, "some error occurred");
            }
        });
    }
}
