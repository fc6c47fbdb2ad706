package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.ActivityTermsConditions;
import com.Zenlelia.s3dmedimagicapp.activity.SubjectsWeb;
import com.Zenlelia.s3dmedimagicapp.model.AddDevice;
import com.Zenlelia.s3dmedimagicapp.model.ProfileSuccess;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.GetSubjects;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    ArrayList<String> ocupationList;
    List<String> courceList;
    private boolean isShown;

    ApiInterface apiService;
    // ProgressDialog
    public ProgressDialog dialog;

    String collage,fileName;
    public Dialog mDialog;
    CustomProgress customProgress;
    Boolean isFirstBaseUrl;
    public static String exp_date, promo = "";

    public static int subjects;
    String is_terms_accepted;
    String fName, lName,flag;
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    public static ArrayList<SubjectData> subjectDataListHome = new ArrayList<>();
    public static UserResponse userResponseData;
    public Dialog mDialog1;

    ArrayList<String> subArraypur;
    String  subj;


    class MyAdapter extends ArrayAdapter<String> {

        Context myContext;

        List<String> newList;

        LayoutInflater inflater;

        public MyAdapter(Context context, int resourceId,

                         List<String> objects) {
            super(context, resourceId, objects);
            myContext = context;
            newList = objects;

            // inflater to inflate our custom layout(listview_item.xml in res/layout)
            inflater = LayoutInflater.from(context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            View row = convertView;

            if (convertView == null) {

                holder = new ViewHolder();

                row = inflater.inflate(R.layout.listview_item, null);

                holder.tvSname = (TextView) row.findViewById(R.id.tvtext_item);

                // store the holder with the view.

                row.setTag(holder);

            } else {

                holder = (ViewHolder) row.getTag();

            }

            holder.tvSname.setText(newList.get(position).toString());

            return row;

        }
    }


    
    private void openExternalBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //Network call to bring the subects from the server
    private void getSubjectsFromServer() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new retrofit2.Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {
                            //Used For Loop to Append array subjectData list to arr String list
                            subjectDatas.clear();
                            // A null body, for example on a non-2xx response, throws here. The
                            // catch below swallows it, and subjectDatas is left already cleared.
                            subjectDatas.addAll(response.body().getData());
                            for (int i = 0; i < subjectDatas.size(); i++) {
                                // Ids are appended without clearing subArraypur first, so a second
                                // successful response repeats every id. subArraypur must be set
                                // before this runs, or the NullPointerException is caught below
                                // and subj stays unchanged.
                                subArraypur.add(subjectDatas.get(i).getId());
                            }
                            Log.e("ArrayList_subArraypur", Arrays.deepToString(subArraypur.toArray()));
                            // Strips the brackets and spaces that ArrayList.toString adds, so ids
                            // [3, 7] become "3,7". An empty list gives "".
                            String status = subArraypur.toString().replace("[", "");
                            String status2 = status.replace(" ", "");
                            String newS = status2.replace("]", "");
                            subj = newS;
                            Log.e("SubjetsArray", subj);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                // When apiService is null this only builds the client and sends no request. The
                // caller has to call again to actually fetch subjects.
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSubjectsFromServerNew() {
        try {
            if (apiService != null) {
                apiService.getSubjects1("Bearer " + Session.get_Auth()).enqueue(new retrofit2.Callback<GetSubjects>() {
                    @Override
                    public void onResponse(Call<GetSubjects> call, Response<GetSubjects> response) {
                        try {

                            // Unlocked subjects come first, then locked ones, so list order puts
                            // owned subjects at the top. Within each group the server order is
                            // kept.
                            subjectDataListHome.clear();
                            subjectDataListHome.addAll(getUnlocked(response.body()));
                            subjectDataListHome.addAll(getlocked(response.body()));
                            Log.e("subjectDataListFull", new Gson().toJson(subjectDataListHome));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubjects> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            } else {
                apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Unlocked subj
    private ArrayList<SubjectData> getUnlocked(GetSubjects getSubjects) {
        ArrayList<SubjectData> temp = new ArrayList<>();
        for (int i = 0; i < getSubjects.getData().size(); i++) {
            if (userResponseData.getOverall_subject_ids().contains(getSubjects.getData().get(i).getId())) {
                SubjectData subjectData = new SubjectData();
                subjectData.setId(getSubjects.getData().get(i).getId());
                subjectData.setName(getSubjects.getData().get(i).getName());
                subjectData.setSelected(getSubjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(getSubjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(getSubjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(getSubjects.getData().get(i).getImage());
                subjectData.setCourse_type(getSubjects.getData().get(i).getCourse_type());
                temp.add(subjectData);
            }
        }
        return temp;
    }

    //locked subj
    private ArrayList<SubjectData> getlocked(GetSubjects getSubjects) {
        ArrayList<SubjectData> temp = new ArrayList<>();
        for (int i = 0; i < getSubjects.getData().size(); i++) {
            if (!userResponseData.getOverall_subject_ids().contains(getSubjects.getData().get(i).getId())) {
                SubjectData subjectData = new SubjectData();
                subjectData.setId(getSubjects.getData().get(i).getId());
                subjectData.setName(getSubjects.getData().get(i).getName());
                subjectData.setSelected(getSubjects.getData().get(i).isSelected());
                subjectData.setIs_note_available(getSubjects.getData().get(i).getIs_note_available());
                subjectData.setImageFromAdamin(getSubjects.getData().get(i).getImageFromAdamin());
                subjectData.setImage(getSubjects.getData().get(i).getImage());
                subjectData.setCourse_type(getSubjects.getData().get(i).getCourse_type());
                temp.add(subjectData);
            }
        }
        return temp;
    }

    public void updateSubject() {
        try {
            // Builds the same comma-joined id string as getSubjectsFromServer, for example "3,7",
            // from every id gathered so far.
            String Status_all = subArraypur.toString();
            String Status_All_ = Status_all.replace("[", "");
            String Status_All_1 = Status_All_.replace(" ", "");
            String All = Status_All_1.replace("]", "");
            int i;
            // A zero subjects count falls back to 2. The resulting i is not passed to the request
            // below.
            if ( subjects==0) {
                 i =2;
            }else {
                i = subjects;
            }
            // apiService must already be built, or this throws and the catch below ends the update
            // silently.
            apiService.gpayUpdatExp("Bearer " + Session.get_Auth(), Session.getUserId(), All, "N", "BOTTOM",exp_date).enqueue(new retrofit2.Callback<AddDevice>() {
                @Override
                public void onResponse(Call<AddDevice> call, Response<AddDevice> response) {
                    try {
                        // Each answered call flips isFirstBaseUrl, so the next client built with
                        // ApiClient.getClient alternates base URLs. It flips on any HTTP response,
                        // but not on onFailure.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        AddDevice addDevice = response.body();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AddDevice> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Select Courses");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the static promo marker before SubjectsWeb opens, so it can be read
                        // from outside this fragment.
                        promo = "promo";
                        Intent intent = new Intent(getContext(), SubjectsWeb.class);
                        intent.putExtra("Home", "home");
                        startActivity(intent);
                    }
                });
        alertDialog.show();
    }

    /**
     * Shows a non-cancelable profile dialog that asks for occupation and then either a course or a
     * work description. It always returns false.
     */
    private boolean RoleDialog() {

        mDialog = new Dialog(getContext());

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialog.setContentView(R.layout.new_dailog);

        final EditText role, course, edit_work;
        Button submit;

        role = mDialog.findViewById(R.id.edit_role);
        course = mDialog.findViewById(R.id.edit_course);
        edit_work = mDialog.findViewById(R.id.edit_work);
        submit = mDialog.findViewById(R.id.btn_submit);

        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap on the role field builds a new picker dialog over ocupationList.
                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.listview);

                LayoutInflater mInflater = getLayoutInflater();

                ListView mylistview = (ListView) dialog.findViewById(R.id.mylistview);
                TextView textTitle = (TextView) dialog.findViewById(R.id.co_tit);
                textTitle.setText(" Select your Occupation");
                MyAdapter myadapter = new MyAdapter(getActivity(), R.layout.listview_item, ocupationList);

                dialog.show();

                mylistview.setAdapter(myadapter);

                mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,

                                            int position, long id) {

                        role.setText(ocupationList.get(position));

                        // The flag sent to editProfile encodes the chosen occupation: "0" for
                        // Student, "1" for Faculty, "2" for Other. Any other entry leaves flag and
                        // field visibility unchanged.
                        if (ocupationList.get(position).equals("Student")) {
                            flag="0";
                            course.setVisibility(View.VISIBLE);
                            edit_work.setVisibility(View.GONE);
                            // The course list is emptied and refilled through getCourse, so a
                            // stale course from the previous occupation cannot be submitted.
                            courceList.clear();
                            course.setText("");
                            getCourse();

                        } else if (ocupationList.get(position).equals("Faculty")) {
                            flag="1";
                            course.setVisibility(View.VISIBLE);
                            edit_work.setVisibility(View.GONE);
                            courceList.clear();
                            course.setText("");
                            getCourse();
                        } else if (ocupationList.get(position).equals("Other")) {
                            flag="2";
                            course.setVisibility(View.GONE);
                            edit_work.setVisibility(View.VISIBLE);
                            course.setText("");
                            courceList.clear();
                        }


                        dialog.cancel();

                    }

                });

            }
        });

        course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity());

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.listview);

                LayoutInflater mInflater = getLayoutInflater();

                ListView mylistview = (ListView) dialog.findViewById(R.id.mylistview);
                TextView textTitle = (TextView) dialog.findViewById(R.id.co_tit);
                textTitle.setText(" Select your course");
                MyAdapter myadapter = new MyAdapter(getActivity(), R.layout.listview_item, courceList);

                dialog.show();

                mylistview.setAdapter(myadapter);

                mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,

                                            int position, long id) {
                        course.setText(courceList.get(position));
                        dialog.cancel();
                    }

                });

            }
        });

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        isShown = true;

        mDialog.show();

        // Session dates are cleared as soon as the dialog is shown, whether or not the form is
        // submitted.
        Session.clearDate();

        Log.d("ClearDate", "dates");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation checks fields in order and marks only the first empty required one
                // red. Course and work are required only while they are visible.
                if (role.getText().toString().equals("")) {
                    role.setBackgroundResource(R.drawable.edit_text_border_red);
                } else if (course.getText().toString().equals("") && course.getVisibility() == View.VISIBLE) {
                    course.setBackgroundResource(R.drawable.edit_text_border_red);
                } else if (edit_work.getText().toString().equals("") && edit_work.getVisibility() == View.VISIBLE) {
                    edit_work.setBackgroundResource(R.drawable.edit_text_border_red);
                } else {
                    // A non-empty course takes priority. Otherwise the work text is sent, which is
                    // the case only for the "Other" path, where the course is cleared.
                    if (!course.getText().toString().equals("")) {
                        postData(course.getText().toString(), flag);
                        mDialog.dismiss();
                    } else {
                        postData(edit_work.getText().toString(), flag);
                        mDialog.dismiss();
                    }


                }

            }
        });
        return false;
    }

    /**
     * Shows the terms dialog. Opening the terms or policy page dismisses it without accepting, and
     * accept posts the profile with terms marked "Y". It always returns false.
     */
    public boolean terms(String tit1, String tit2) {

        mDialog1 = new Dialog(getContext());

        mDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mDialog1.setContentView(R.layout.home_terms);

        AppCompatTextView trems,policy;
        Button accept;

        trems = mDialog1.findViewById(R.id.trems);
        policy = mDialog1.findViewById(R.id.policy);
        accept = mDialog1.findViewById(R.id.btn_accept);

        trems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Terms of Service");
                intent.putExtra("url", ApiClient.terms);
                startActivity(intent);
                mDialog1.dismiss();
            }
        });

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityTermsConditions.class);
                intent.putExtra("toolTXT", "Privacy Policy");
                intent.putExtra("url", ApiClient.privacy_policy_url);
                startActivity(intent);
                mDialog1.dismiss();
            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tit1 and tit2 are passed on as postData1's course and flag arguments.
                postData1(tit1,tit2);
                mDialog1.dismiss();
            }
        });

        // Back can close this dialog but an outside touch cannot, unlike the role dialog, which is
        // fully non-cancelable.
        mDialog1.setCancelable(true);
        mDialog1.setCanceledOnTouchOutside(false);
        isShown = true;

        mDialog1.show();

        Log.d("ClearDate", "dates");

        return false;
    }

    /**
     * Sends the profile edit with the chosen course or work text and the occupation flag. The
     * remaining profile fields come from this fragment's state, and is_terms_accepted is sent as
     * it stands.
     */
    public void postData(String cou, String flag) {


        try {
            if (isNetworkAvailable()) {
                // The progress indicator is hidden in both callbacks. An exception thrown before
                // enqueue would leave it showing, since the catch does not hide it.
                customProgress.showProgress(getActivity(), "Please wait...", true);
                ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

                apiInterface.editProfile("Bearer " + Session.get_Auth(), Session.getUser_Id(), fName, lName, fileName, cou, flag, collage, is_terms_accepted).enqueue(new retrofit2.Callback<ProfileSuccess>() {
                    @Override
                    public void onResponse(Call<ProfileSuccess> call, Response<ProfileSuccess> response) {
                        customProgress.hideProgress();
                        // Flips the base-URL choice after every response, the same as
                        // updateSubject and postData1.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        if (response.body() != null) {
                            ProfileSuccess responseBody = response.body();
                            // Only a non-null body produces a toast, so error responses are silent
                            // apart from the base-URL flip.
                            Toast.makeText(getActivity(), responseBody.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileSuccess> call, Throwable t) {

                        customProgress.hideProgress();
                        // On failure, the throwable's message is shown as-is and may be null.
                        Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
                        return;
                    }
                });

            } else {
                // With no network, only the check is repeated, and nothing is sent or shown to the
                // user.
                isNetworkAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same request as postData, but with terms acceptance forced to "Y".
     */
    public void postData1(String cou, String flag) {


        try {
            if (isNetworkAvailable()) {
                customProgress.showProgress(getActivity(), "Please wait...", true);
                Call<ProfileSuccess> call = null;
                ApiInterface apiInterface = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);
                // Without a user id no call is made, yet the progress shown above is never hidden.
                if (Session.getUser_Id() != null) {
                    call = apiInterface.editProfile("Bearer " + Session.get_Auth(),
                            Session.getUser_Id(), fName, lName, fileName, cou, flag, collage,"Y");

                    call.enqueue(new Callback<ProfileSuccess>() {

                        @Override

                        public void onResponse(Call<ProfileSuccess> call, Response<ProfileSuccess> response) {

                            customProgress.hideProgress();

                            isFirstBaseUrl = !isFirstBaseUrl;
                            if (response.body() != null) {

                                ProfileSuccess responseBody = response.body();

                                Toast.makeText(getActivity(), responseBody.getMessage(),Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override

                        public void onFailure(Call<ProfileSuccess> call, Throwable t) {

                            customProgress.hideProgress();

                            Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
                            return;

                        }

                    });
                }

            } else {

                isNetworkAvailable();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
