package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.UserNameResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.AlertDialogUtility;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeFragment extends Fragment {

    public ProgressDialog dialog;
    CustomProgress customProgress;
    Boolean isFirstBaseUrl;
    ApiInterface apiService;
    private FirebaseAuth mAuth;
    private String mVerificationId;
    CountryCodePicker country_picker;
    String mobileC, mobileCake;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacksold;

    /**
     * Sends the actual verification code to the phone number provided
     * */
    private void sendVerificationCode(String number){

        String addCountry = country_picker.getSelectedCountryCode();
        final String sigrrn =  number;
        // The full number is built as "+", then the picker's country code, then the local number,
        // for example "+" + "91" + "9876543210". The number should therefore hold no leading plus
        // or country code, or the prefix is doubled. Results arrive on the main thread through
        // mCallbacksold, so the callbacks can touch views directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + addCountry+sigrrn,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacksold
        );
        Log.e("otpPhone", addCountry+sigrrn);
    }

    /**
     * Verifies the OTP
     * */
    private void verifyVerificationCode(String code){
        try {
            // getCredential throws when mVerificationId is still null because no code has been
            // sent yet, or when the code is empty. Either case is reported to the user as an
            // incorrect OTP.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            signInWithPhoneAuthCredential(credential);

        }catch (Exception e){
            Toast.makeText(getActivity(), "Incorrect OTP", Toast.LENGTH_SHORT).show();

        }

    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            String addCountry = country_picker.getSelectedCountryCode();
                            // Sends mobileCake, not the number passed to sendVerificationCode, so
                            // that field must be set to the local number before sign-in completes.
                            // The country code is read again from the picker at this moment, so
                            // changing the selection after requesting the code sends a different
                            // code to the server.
                            updatemobilenumberSuper(addCountry, mobileCake);
                            Toast.makeText(getActivity(), "OTP verified", Toast.LENGTH_SHORT).show();


                            CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            CleverTapAPI cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
                            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
                            prodViewedAction.put("Status", true);
                            cleverTapDefaultInstance.pushEvent("Phone OTP Verified", prodViewedAction);

                            System.out.println(Arrays.asList(prodViewedAction));
                            System.out.println(Collections.singletonList(prodViewedAction));

                        } else {
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                            }
                        }
                    }
                });
    }


    private void updatemobilenumberSuper(final String countrycode, String mobile_num) {
        try {
            if (new Networkutils(getActivity()).isConnectingToInternet()) {

                // The progress indicator must be hidden on both the response and the failure path,
                // or it stays on screen.
                customProgress.showProgress(getActivity(), "Please wait...", true);
                apiService.updateUserVerification(Session.getUserId(), "mobile", "", countrycode, mobile_num).enqueue(new Callback<UserNameResponse>() {
                    @Override
                    public void onResponse(Call<UserNameResponse> call, retrofit2.Response<UserNameResponse> response) {
                        Log.d("checkuserphone11:", "checkuserphone11:" + new Gson().toJson(response.body()));
                        // Flips on every response that arrives, whatever its status code, but not
                        // on failure; this is the only place in the class that touches this flag.
                        isFirstBaseUrl = !isFirstBaseUrl;
                        try {
                            customProgress.hideProgress();
                            // Only HTTP 200 reaches the status check; any other code shows a
                            // generic alert and leaves the dialog open. A 200 with no body throws
                            // inside this try block and is only printed.
                            if (response.code() == 200) {
                                UserNameResponse userNameResponse = new UserNameResponse();
                                userNameResponse = response.body();
                                mobileC = userNameResponse.getStatus();
                                // A status of "1" means the server accepted the number: the dialog
                                // is closed and the bottom-tab screen opens. Any other status
                                // shows the server's message and closes the dialog.
                                if (userNameResponse.getStatus().equals("1")) {
                                    Log.d("usernameresponse1:", "usernameresponse1:" + userNameResponse.getMessage());
                                    dialog.dismiss();
                                    Intent intent = new Intent(getActivity(), BottomTabActivity.class);
                                    startActivity(intent);
                                } else {
                                    Log.d("usernameresponse2:", "usernameresponse2:" + userNameResponse.getMessage());
                                    Toast.makeText(getActivity(), userNameResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            } else {
                                AlertDialogUtility.show_alert_error(getActivity(), "some error occurred");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserNameResponse> call, Throwable t) {

                        // On a network failure, only the progress indicator is hidden; the dialog
                        // stays open and nothing is shown to the user.
                        customProgress.hideProgress();


                    }
                });

            } else {
                // With no connection, the request is never sent and only a toast is shown.
                Global.showToast(getActivity(), getActivity().getResources().getString(R.string.no_internet_message));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
