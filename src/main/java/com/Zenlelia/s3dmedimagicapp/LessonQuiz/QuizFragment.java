/*
 * Shows one quiz question per pager page and drives the answer flow. createOptions splits the
 * comma-separated options into lettered rows. Tapping a row records its letter into
 * LessonActivity.ansArray, at the slot matching the question id in LessonActivity.qustArray, and
 * redraws the rows. The first continue button sets validate and redraws to mark the correct and
 * chosen options; the second moves the pager on or, on the last page, submits all ids and answers
 * and opens the score screen. The pager, page count and the toolbar counter in LessonQuizActivity
 * are shared statically by all pages.
 */
package com.Zenlelia.s3dmedimagicapp.LessonQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Zenlelia.s3dmedimagicapp.LessonDetail.LessonActivity;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.TestScoreActivity;
import com.Zenlelia.s3dmedimagicapp.model.Quiz.Questions.QuestionsData;
import com.Zenlelia.s3dmedimagicapp.model.QuizPost;
import com.Zenlelia.s3dmedimagicapp.model.QuizPostData;
import com.Zenlelia.s3dmedimagicapp.model.TestResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizFragment extends Fragment {
    private View quizView;
    private AppCompatTextView questionText, explanationText;
    private LinearLayout quizOptions, explanationCard;
    private Button activeContinue, inactiveContinue;
    private QuestionsData questionsData;

    /**
     * Empty until an option is tapped; the first continue button refuses to reveal the explanation
     * while it stays empty.
     */
    private String answer = "";

    /**
     * Zero-based index of the tapped option, -1 while none is chosen; addOption highlights the row
     * that matches it.
     */
    private int selectedIndex = -1;
    /**
     * Static and overwritten by every newInstance call, so all pages share the last pager and size
     * passed in. A page restored after process death takes them from its host's pager instead.
     */
    private static ViewPager viewPagerCtx;
    private static int sizeCtx;
    Session session;
    String qstId, marks;
    String ans;
    Boolean isFirstBaseUrl = true;
    /**
     * Built once per instance while isFirstBaseUrl is still true, since field initializers run in
     * declaration order.
     */
    ApiInterface apiService = ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class);

    public static QuizFragment newInstance(QuestionsData questionsData, ViewPager viewPagerCtx, int size) {
        QuizFragment myQuestionFragment = new QuizFragment();
        // Only the question goes into the arguments; the pager and size are kept statically.
        QuizFragment.viewPagerCtx = viewPagerCtx;
        QuizFragment.sizeCtx = size;
        Bundle args = new Bundle();
        args.putSerializable("question_data", questionsData);
        myQuestionFragment.setArguments(args);
        return myQuestionFragment;
    }

    /**
     * False while the user may still choose; once true, rebuilt rows get no click listeners and
     * show the check and cross marks instead.
     */
    private Boolean validate = false;

    /**
     * Filled by option taps with QuizPostData entries and attached to post when the last page is
     * submitted.
     */
    ArrayList<QuizPostData> fruits = new ArrayList<>();
    QuizPost post = new QuizPost();
    QuizPostData posts = new QuizPostData();
    ArrayList<String> mylist = new ArrayList<>();
    List<List<String>> lists = new ArrayList<List<String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once per fragment instance; later calls return the same view with
        // its selection and reveal state intact.
        if (quizView == null) {
            if (viewPagerCtx == null) {
                viewPagerCtx = (ViewPager) getActivity().findViewById(R.id.quiz_pager);
                sizeCtx = viewPagerCtx.getAdapter().getCount();
            }
            // Uses the pager's current item rather than this page's position, so a page created
            // off-screen still writes the counter for the page on screen, e.g. item 0 of 5 shows
            // "1 of 5".
            LessonQuizActivity.indicatorText.setText((viewPagerCtx.getCurrentItem() + 1) + " of " + sizeCtx);
            quizView = inflater.inflate(R.layout.fragment_quiz, container, false);
            // Arguments must be read before setData and createOptions use questionsData, and views
            // found before setData fills them.
            getIntentData();
            initView();
            setData();
            session = new Session(getActivity().getApplicationContext());
            createOptions();
            clickAction();
        }
        return quizView;
    }

    private void initView() {
        questionText = (AppCompatTextView) quizView.findViewById(R.id.question_txt);
        explanationText = (AppCompatTextView) quizView.findViewById(R.id.explanation_txt);
        quizOptions = (LinearLayout) quizView.findViewById(R.id.quiz_options);
        explanationCard = (LinearLayout) quizView.findViewById(R.id.option_card);
        activeContinue = (Button) quizView.findViewById(R.id.active_continue_button);
        inactiveContinue = (Button) quizView.findViewById(R.id.inactive_continue_button);
    }

    private void setData() {
        questionText.setText(questionsData.getQuestion_name());
        explanationText.setText(questionsData.getExplanation());
    }

    private void getIntentData() {
        questionsData = (QuestionsData) getArguments().getSerializable("question_data");

    }

    private void createOptions() {
        // Options are split on every comma without trimming, e.g. "Heart,Lung,Liver" yields rows
        // A, B and C with values 0, 1 and 2.
        List<String> optionList = new ArrayList<>(Arrays.asList(questionsData.getOptions().split(",")));
        for (int i = 0; i < optionList.size(); i++) {
            addOption(i, optionList.get(i), questionsData.getAnswer(), questionsData.getExplanation(), questionsData.getId());
        }
    }

    private void addOption(int value, String option1, String option2, String explanation, String qusId) {
        View optionView = LayoutInflater.from(getContext()).inflate(R.layout.option_layout, quizOptions, false);
        AppCompatTextView optionText = (AppCompatTextView) optionView.findViewById(R.id.option_txt);
        AppCompatTextView optionAnswer = (AppCompatTextView) optionView.findViewById(R.id.option_answer);
        LinearLayout optionCard = (LinearLayout) optionView.findViewById(R.id.option_card);
        AppCompatImageView result_image = (AppCompatImageView) optionView.findViewById(R.id.result_image);
        optionText.setText(QuizFragment.toAlphabetic(value) + ".");
        optionAnswer.setText(option1);
        // Highlights the chosen row; this runs on every rebuild, so the highlight follows the
        // latest tap.
        if (this.selectedIndex != -1 && this.selectedIndex == value) {
            Log.e("Index1", this.selectedIndex + ":" + value);
            optionCard.setBackgroundResource(R.drawable.new_option_border);
        }
        if (validate) {
            // The answer field must parse as an integer holding the zero-based index of the
            // correct option, e.g. "2" marks row C; anything else throws NumberFormatException.
            if (value == Integer.valueOf(option2)) {
                Log.e("Index2", option2 + ":" + value);
                result_image.setImageResource(R.drawable.ic_check);
            }
            // A wrong pick gets the wrong border and cancel icon, while the correct row still gets
            // its check above.
            if (value == this.selectedIndex && this.selectedIndex != Integer.valueOf(option2)) {
                Log.e("Index3", this.selectedIndex + ":" + value);
                optionCard.setBackgroundResource(R.drawable.new_option_border_wrong);
                result_image.setImageResource(R.drawable.ic_cancel);
                result_image.setPadding(18,18,15,18);
            }
        } else {
            optionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer = String.valueOf(value);
                    inactiveContinue.setBackgroundResource(R.drawable.button_state_new);
                    inactiveContinue.setEnabled(true);


                    // Storing the index and rebuilding all rows moves the highlight to this
                    // option; each row's listener keeps its own captured value.
                    selectedIndex = value;
                    quizOptions.removeAllViews();
                    createOptions();
                    int currentItem = viewPagerCtx.getCurrentItem();
                    ans = toAlphabetic(value);
                    qstId = qusId;
                    Log.e("quest_id",""+qusId);
                    Log.e("Answer",""+(value+1));
                    android.util.Log.e("ArrayList_print_quiz", Arrays.deepToString(LessonActivity.qustArray.toArray()));

                    // qustArray must already hold this question id, otherwise indexOf gives -1 and
                    // set throws IndexOutOfBoundsException. The letter, e.g. "B" for value 1,
                    // replaces any earlier choice for that question.
                    int ids = LessonActivity.qustArray.indexOf(qstId);
                    Log.e("Print_value",""+ids);
                    LessonActivity.ansArray.set(ids, ans);
                    System.out.println(LessonActivity.qustArray);
                    android.util.Log.e("ArrayList_print_Ans", Arrays.deepToString(LessonActivity.ansArray.toArray()));
                    // Each tap writes the same posts object into fruits sizeCtx times at indexes 0
                    // to sizeCtx-1, shifting earlier entries right, with the answer one-based,
                    // e.g. value 1 stored as "2".
                    for (int j = 0; j < sizeCtx; j++) {


                        posts.setAnswer("" + (value + 1));
                        List<String> singlelist = new ArrayList<String>();
                        singlelist.add("" + value);
                        lists.add(singlelist);


                        // The id gets a literal "1" appended, e.g. "7" becomes "71".
                        posts.setQuestionId(qusId + "1");
                        fruits.add(j, posts);
                    }
                    Log.d("Click1", "arr: " + fruits);
                }
            });
        }
        quizOptions.addView(optionView);
    }

    // Converts an index to a spreadsheet-style letter label (0 -> A, 25 -> Z, 26 -> AA).
    private static String toAlphabetic(int i) {
        if (i < 0) {
            // Negative input gets a minus sign, e.g. -1 becomes "-A" via toAlphabetic(0).
            return "-" + toAlphabetic(-i - 1);
        }
        int quot = i / 26;
        int rem = i % 26;
        char letter = (char) ((int) 'A' + rem);
        if (quot == 0) {
            return "" + letter;
        } else {
            // Subtracting one makes the prefix zero-based, e.g. 52 gives quot 2 and rem 0, so
            // toAlphabetic(1) + "A" = "BA".
            return toAlphabetic(quot - 1) + letter;
        }
    }

    private void clickAction() {
        inactiveContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reveal step: hides this button, shows the explanation and the active button, and
                // rebuilds the rows in validate mode, which locks the choice.
                if (!answer.equals("")) {
                    inactiveContinue.setVisibility(View.GONE);
                    explanationCard.setVisibility(View.VISIBLE);
                    activeContinue.setVisibility(View.VISIBLE);
                    validate = true;
                    quizOptions.removeAllViews();
                    createOptions();
                } else {
                    Toast.makeText(getContext(), "Please select your answer", Toast.LENGTH_SHORT).show();
                }
            }
        });

        activeContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is set to current + 2 before moving, e.g. leaving item 1 of 5 shows
                // "3 of 5", the one-based number of the next page.
                if (viewPagerCtx.getCurrentItem() != sizeCtx - 1) {
                    LessonQuizActivity.indicatorText.setText((viewPagerCtx.getCurrentItem() + 2) + " of " + sizeCtx);
                    viewPagerCtx.setCurrentItem(viewPagerCtx.getCurrentItem() + 1, true);
                    Log.e("ViewPager", "" + (viewPagerCtx.getCurrentItem() + 2));
                } else {
                    Log.d("this is my array", "arr: " + fruits);
                    post.setData(fruits);
                    post.setUserId(Session.getUser_Id());
                    String strList = LessonActivity.qustArray.toString();
                    String strList1 = LessonActivity.ansArray.toString();
                    // List.toString output such as "[q1, q2]" becomes "q1,q2"; every space is
                    // removed, including any inside an element.
                    String questionIds = strList.replace("[", "").replace(" ", "").replace("]", "");
                    String answers = strList1.replace("[", "").replace(" ", "").replace("]", "");
                    // The request runs asynchronously; the lists are cleared and the activity
                    // finishes once a response comes back.
                    activeContinue.setEnabled(false);
                    post_data(questionIds, answers);
                    Log.e("Error_string", questionIds);
                    Log.e("Error_string1", answers);
                }
            }
        });
    }

    /**
     * Sends the comma-joined ids and answers with the session's bearer token and user id; Retrofit
     * on Android delivers the callback on the main thread.
     */
    public void post_data(String ids, String ans) {
        apiService.post_Quiz("Bearer " + Session.get_Auth(), Session.getUser_Id(), ids, ans)
                .enqueue(new Callback<TestResponse>() {
                    @Override
                    public void onResponse(Call<TestResponse> call, Response<TestResponse> response) {
                        isFirstBaseUrl = !isFirstBaseUrl;
                        // Both shared lists are cleared on any response, whatever its status,
                        // before the outcome is checked.
                        LessonActivity.qustArray.clear(); //call `clear`
                        LessonActivity.ansArray.clear(); //call `clear`
                        try {
                            int code = response.code();
                            // Only a 200 with a body opens the score screen, passing marks as a
                            // string extra.
                            if (code == 200) {
                                TestResponse post = response.body();
                                if (post != null) {
                                    marks = post.getMarks();
                                    Log.e("Marks_api", marks);

                                    Intent intent = new Intent(getActivity(), TestScoreActivity.class);
                                    intent.putExtra("marks", marks);
                                    Log.e("MARKS_TEST", marks);
                                    startActivity(intent);
                                }

                            } else {
                                Toast.makeText(getActivity(), "some error occurred", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Finishes the host only if this fragment is still attached; the host must
                        // be a LessonQuizActivity for this cast.
                        if (getContext() != null) {
                            ((LessonQuizActivity) getContext()).finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<TestResponse> call, Throwable t) {
                        t.printStackTrace();
                        // On network failure the lists are kept and the button re-enabled, so a
                        // retry resends the same ids and answers.
                        if (getContext() != null) {
                            activeContinue.setEnabled(true);
                            Toast.makeText(getContext(), "Could not submit your answers, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
