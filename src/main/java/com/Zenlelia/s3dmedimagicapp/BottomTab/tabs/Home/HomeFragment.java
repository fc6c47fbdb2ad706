package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.New_videos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.PopularVideos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.RecentVideos;
import com.Zenlelia.s3dmedimagicapp.adapter.HomeContent.TrendingVideos;
import com.Zenlelia.s3dmedimagicapp.model.Appfaqs;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab fragment. Much of its state is public static, so it outlives any one instance and is
 * shared with other classes; a new HomeFragment does not reset it.
 */
public class HomeFragment extends Fragment {


    /**
     * Static reference to a view. It keeps pointing at the view of whichever instance set it last,
     * even after that view is destroyed.
     */
    public static EditText search_video;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public HomeFragment() {
    }

    public static final String EXTRA_LICENSE_URL = "EXTRA_LICENSE_URL";
    public static final String EXTRA_PERISTENT = "EXTRA_PERISTENT";

    CountryCodePicker country_picker;
    private static final String APP_PNAME = "com.Zenlelia.s3dmedimagicapp";
    private View viewHome;
    private TextView mTextMessage;
    ArrayList<SubjectData> subjectDatas = new ArrayList<>();
    boolean whatsapp_dialog = false;
    AppCompatImageView search_close;

    int startPos = 0;

    /**
     * Static adapter, shared with any class that reaches it through HomeFragment rather than
     * through this instance.
     */
    public static RecentVideos adapter_recentVideos;
    New_videos adapter_NewVideos;
    PopularVideos adapter_PopularVideos;
    TrendingVideos adapter_trendingVideos;
    RecyclerView search_recycler_view;
    private ImageView exp_close, exp_war;
    private RelativeLayout TV_exp_lay;
    private TextView exp_text, trending_txt, recent_txt, pop_txt;
    private TextView empty_view;
    TextView vv;

    public Dialog mDialog;
    public Dialog mDialog1;
    LinearLayout pop_layout, trending_layout, recent_layout;
    ArrayList<PacketData> cont = new ArrayList<>();
    public static UserResponse userResponseData;
    public static UserResponse userResponseDataInLesson;
    public static String promo = "";
    public static ArrayList<Appfaqs> Appfaqs = new ArrayList<>();
    public static String paymentUrl;
    public static int subjects;

    public ProgressDialog dialog;

    private boolean running;
    Boolean scrollReadDone = true;
    CustomProgress customProgress;
    private NestedScrollView scroll;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView networkPlaceholderTxt;

    private AdView mAdView;


    /**
     * These static lists hold data for the whole process. Clear them before refilling or items
     * pile up across reloads.
     */
    public static ArrayList<PacketData> commonVideoList = new ArrayList<>();
    public static ArrayList<PacketData> popularVideoList = new ArrayList<>();
    public static ArrayList<PacketData> newVideoList = new ArrayList<>();
    public static ArrayList<PacketData> trendingList = new ArrayList<>();
    public static ArrayList<SubjectData> subjectDataListHome = new ArrayList<>();
    public static ArrayList<PacketData> continueList = new ArrayList<>();
    /**
     * Kept as a string, not a number, so it compares with equals() against other strings.
     */
    public static String lang_flag = "1";
    public static ArrayList<PacketData> searchVideo = new ArrayList<>();
    ArrayList<PacketData> popularVideos = new ArrayList<>();
    ArrayList<PacketData> trendingVideos = new ArrayList<>();
    ArrayList<PacketData> recentvideo = new ArrayList<>();
    ArrayList<PacketData> newVideos = new ArrayList<>();
    ArrayList<PacketData> search = new ArrayList<>();
    public static String exp_date;
    /**
     * Starts as "1" until something overwrites it; code that reads it must not take "1" as a real
     * device id.
     */
    public static String device_id = "1";
    public static String FACEBOOK_URL = "", INSTA_URL = "", WEB_URL = "";
    public static int tabFlag = 0;
    private FirebaseAuth mAuth;
    /**
     * Set only by onCodeSent below and null until then. A credential built from it before the code
     * is sent has no id.
     */
    private String mVerificationId;

    String OPT_VAL = "";
    String emailC = "", mobileC = "";
    private int seconds;
    private int currentPage = 1;
    private HorizontalScrollView scroll2;
    ArrayList<String> subArraypur = new ArrayList<>();

    private boolean isLastPage = false;
    private int totalPage = 10;
    private boolean isLoading = true;
    RecyclerView pop_recycler_view, nv_recycler_view;
    ApiInterface apiService;

    int itemCount = 0;
    int scrollPosition;
    String version = "";
    /**
     * Placeholder date string in dd/mm/yyyy shape; parsing it as a real date gives no valid day or
     * month.
     */
    String sessionDAte1 = "00/00/0000";
    String is_terms_accepted;
    String emailverifystr, phoneverifystr;
    String fName, lName, mobileCake;
    String language;
    String time;
    TelephonyManager tm;
    Session session;
    ArrayList<String> ocupationList;


    public static String type;
    RelativeLayout pageView;
    RelativeLayout home_content;
    String fileName, videoLink;


    PacketData packetData;
    private boolean isShown = false, isShown1 = false, isShown2 = false;
    List<String> courceList = new ArrayList<>();

    String collage;
    String sessionDAte = "00/00/0000";
    AppCompatImageView settingheader, thun;
    LinearLayout settinglayout;
    String subj;
    String flag;
    ArrayList<String> rowsArrayList = new ArrayList<>();
    View sheetView;
    String widewine;

    Boolean isFirstBaseUrl = true;

    public static FirebaseAnalytics firebaseAnalytics;


    // Phone auth callbacks; keeps the verification id once the code has been sent.
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacksold = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Called when verification finishes without the user typing the code. The SMS code is read
        // here but the result is thrown away, so nothing is stored.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            credential.getSmsCode();
        }

        // Runs once the SMS has been sent. The id it receives is needed later, together with the
        // typed code, to build a PhoneAuthCredential.
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            // The superclass call is kept so the base class's handling of this callback still
            // runs.
            super.onCodeSent(s, forceResendingToken);
            mVerificationId = s;
            Log.e("Code_Sent", s);
        }

        // Failures are ignored here, so a failed verification leaves mVerificationId as it was and
        // the user sees nothing.
        @Override
        public void onVerificationFailed(FirebaseException e) {
        }
    };
}
