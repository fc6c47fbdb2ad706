/*
 * Collects the third registration step: an address, a college picked from a server list, an
 * occupation, and either a course (Student or Faculty) or free-text work (Other). onCreate reads
 * the earlier steps' extras, logs a CleverTap progress event and starts the college fetch for
 * "91". Choosing an occupation sets flag and, for Student or Faculty, fetches the matching
 * categories into courceList. Continue checks the fields in a fixed order, shows the first problem
 * it finds, and otherwise passes everything, plus flag, to PasswordActivity.
 */
package com.Zenlelia.s3dmedimagicapp.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.CategoryResponse;
import com.Zenlelia.s3dmedimagicapp.model.colg_.CountryBasedColleges;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step 3 (after EmailActivity): address, college, occupation and course, then
 * PasswordActivity.
 */
public class AddressActivity extends AppCompatActivity {

    EditText et_address, role, course, edit_wrk;
    AutoCompleteTextView et_college;
    TextView c_name, r_name, cu_name, cu_wrk;
    LinearLayout continues;
    Toolbar toolbar;
    Activity activity;
    String fname, lname, emails, account_id, register_type;
    /**
     * College names from the last good reply. The typed college must equal one of them exactly, so
     * free text that is not in the list is refused.
     */
    public ArrayList<String> list_data3 = new ArrayList<>();
    /**
     * Course names for the current flag. The list is cleared on each occupation choice and filled
     * by getCourse's reply.
     */
    ArrayList<String> courceList = new ArrayList<>();
    /**
     * This is the order shown in the dialog; its positions do not match the flag codes, since
     * Faculty is index 0 here but "1" as a flag.
     */
    String[] ocupationList = {"Faculty", "Student", "Other"};
    /**
     * "0" Student, "1" Faculty, "2" Other; sent on as user_type_new.
     */
    String flag;
    Boolean isFirstBaseUrl = true;
    /**
     * isFirstBaseUrl is read only here, when the field is set up. The flips in spinner_clg's reply
     * therefore never change which client this screen uses.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        activity = this;

        et_address = findViewById(R.id.edit_address);
        et_college = findViewById(R.id.clg_name);
        role = findViewById(R.id.edit_role);
        course = findViewById(R.id.edit_course);
        edit_wrk = findViewById(R.id.edit_wrk);
        c_name = findViewById(R.id.c_name);
        r_name = findViewById(R.id.r_name);
        cu_name = findViewById(R.id.cu_name);
        cu_wrk = findViewById(R.id.cu_wrk);
        continues = findViewById(R.id.btn_continue);

        Intent i = getIntent();
        fname = i.getStringExtra("f_name");
        lname = i.getStringExtra("l_name");
        emails = i.getStringExtra("email");
        account_id = i.getStringExtra("account_id");
        register_type = i.getStringExtra("register_type");

        CleverTapAPI clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Records step 3 of the registration progress.
        map.put("Step", 3);
        clevertap.pushEvent("Registration Progress", map);

        initView();

        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(AddressActivity.this)
                        .setTitle("Select your Occupation")
                        .setItems(ocupationList, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int pos) {
                                role.setText(ocupationList[pos]);
                                r_name.setVisibility(View.GONE);
                                course.setText("");
                                edit_wrk.setText("");
                                // A new choice resets the course, the work text and the course
                                // list, so nothing from the previous occupation carries over.
                                courceList.clear();
                                if (ocupationList[pos].equals("Other")) {
                                    flag = "2";
                                    course.setVisibility(View.GONE);
                                    edit_wrk.setVisibility(View.VISIBLE);
                                } else {
                                    // Student maps to "0" and Faculty to "1".
                                    flag = ocupationList[pos].equals("Student") ? "0" : "1";
                                    course.setVisibility(View.VISIBLE);
                                    edit_wrk.setVisibility(View.GONE);
                                    // The list fills only when the reply arrives. Opening the
                                    // course dialog before then shows no items.
                                    getCourse();
                                }
                            }
                        }).show();
            }
        });

        course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A snapshot of courceList taken at tap time; the picked text is read from this
                // array.
                final String[] items = courceList.toArray(new String[0]);
                new AlertDialog.Builder(AddressActivity.this)
                        .setTitle("Select your course")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int pos) {
                                course.setText(items[pos]);
                                cu_name.setVisibility(View.GONE);
                            }
                        }).show();
            }
        });

        et_college.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the suggestions on a tap, not only while typing.
                et_college.showDropDown();
            }
        });

        continues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_address.getText().toString();
                String college = et_college.getText().toString();
                // All field errors are hidden before checking, so only the first failing check
                // shows.
                c_name.setVisibility(View.GONE);
                r_name.setVisibility(View.GONE);
                cu_name.setVisibility(View.GONE);
                cu_wrk.setVisibility(View.GONE);
                if (address.equals("")) {
                    AlertDialogUtility.show_alert_error(activity, "Enter The address");
                } else if (!list_data3.contains(college)) {
                    c_name.setVisibility(View.VISIBLE);
                    c_name.setText("Please select a college from the college list");
                    // The list failed to load: fetch it again.
                    if (list_data3.isEmpty()) {
                        // The list is fetched again only when it is empty; a loaded list is left
                        // as it is.
                        spinner_clg("91");
                    }
                } else if (role.getText().toString().equals("")) {
                    r_name.setVisibility(View.VISIBLE);
                    r_name.setText("Choose your role");
                } else if (course.getVisibility() == View.VISIBLE && course.getText().toString().equals("")) {
                    cu_name.setVisibility(View.VISIBLE);
                    cu_name.setText("Choose your course");
                } else if (edit_wrk.getVisibility() == View.VISIBLE && edit_wrk.getText().toString().equals("")) {
                    cu_wrk.setVisibility(View.VISIBLE);
                    cu_wrk.setText("Enter your work");
                } else {
                    // For Other, the work text is sent as the category; for the others, the chosen
                    // course.
                    String categories = flag.equals("2") ? edit_wrk.getText().toString() : course.getText().toString();
                    openActivity(address, college, categories);
                }
            }
        });

        spinner_clg("91");
    }

    void initView() {
        toolbar = findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void spinner_clg(String country_code) {
        // list_data3 is replaced only on status "1". A failure or any other status keeps the old
        // list, which may be empty.
        apiService.get_colg(country_code).enqueue(new Callback<CountryBasedColleges>() {
            @Override
            public void onResponse(Call<CountryBasedColleges> call, Response<CountryBasedColleges> response) {
                isFirstBaseUrl = !isFirstBaseUrl;
                CountryBasedColleges obj = response.body();
                if (obj != null && obj.getStatus().toString().equals("1")) {
                    list_data3.clear();
                    for (int j = 0; j < obj.getData().size(); j++) {
                        list_data3.add(obj.getData().get(j).getCollege_name());
                    }
                    // A new adapter is set on each good reply, so the dropdown shows the new
                    // names.
                    et_college.setAdapter(new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, list_data3));
                }
            }

            @Override
            public void onFailure(Call<CountryBasedColleges> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fills courceList with the categories of the chosen occupation.
     */
    private void getCourse() {
        // Captures the flag this request is for. A reply that arrives after the user has switched
        // occupation fails the check below and is dropped.
        final String forFlag = flag;
        // All categories are fetched with a fixed argument, and the reply is filtered by user type
        // here.
        apiService.getCategory("121").enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.body() != null && forFlag.equals(flag)) {
                    CategoryResponse obj = response.body();
                    for (int i = 0; i < obj.getData().size(); i++) {
                        // Keeps only rows whose getUserType() equals flag; for example, with flag
                        // "0" only the "0" rows are added.
                        if (obj.getData().get(i).getUserType().equals(flag)) {
                            courceList.add(obj.getData().get(i).getCategory());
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
     * Hands on the keys PasswordActivity reads.
     */
    private void openActivity(String address, String college, String faculty_categories) {
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.putExtra("f_name", fname);
        intent.putExtra("l_name", lname);
        intent.putExtra("email", emails);
        intent.putExtra("account_id", account_id);
        intent.putExtra("register_type", register_type);
        intent.putExtra("address", address);
        intent.putExtra("college", college);
        intent.putExtra("faculty_categories", faculty_categories);
        // flag goes on as the occupation code, alongside the category chosen for it.
        intent.putExtra("user_type_new", flag);
        Log.d("AddressActivity", "user_type_new:" + flag + " faculty_categories:" + faculty_categories);
        // There is no finish, so going back returns here with the fields kept.
        startActivity(intent);
    }
}
