/*
 * Shows exam questions, each followed by its answer options as cards. The comma-separated options
 * string of each question is split, and every piece becomes a CardView wrapping a TextView, added
 * to the row's linear_answer container. A card gets the text_background_ok colour when its text
 * equals the question's correct answer, and white otherwise.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.SubjectQuestionDataPost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterExamResult extends RecyclerView.Adapter<AdapterExamResult.MyViewHolder> {
    /**
     * Overwritten by each new holder, so it holds the most recently created row view.
     */
    View views;
    private Activity activity;
    private ArrayList<SubjectQuestionDataPost> list_data;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_question;
        public LinearLayout linear_answer;

        public MyViewHolder(View view) {
            super(view);

            // Keeps the holder out of the recycle pool, since binding appends option cards to
            // linear_answer without removing earlier ones.
            setIsRecyclable(false);
            views = view;
            text_question = (TextView) view.findViewById(R.id.text_question);
            linear_answer = (LinearLayout) view.findViewById(R.id.linear_answer);
        }
    }


    public AdapterExamResult(Activity activity, ArrayList<SubjectQuestionDataPost> data) {
        this.activity = activity;
        this.list_data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_exam_result, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SubjectQuestionDataPost data = list_data.get(position);
        String answer = data.getQuestion_correct_answer();
        String selectedanswer = data.getSelected_answer();
        String question_type = data.getQuestion_type();
        System.out.println("Adapter type:"+data.getQuestion_type()+"::");
        System.out.println("Adapter answer:"+answer+"::");
        System.out.println("Adapter checked_answer:"+selectedanswer+":");
        // For example "A,B,C" gives three cards; the pieces keep any spaces, so "A, B" yields "A"
        // and " B".
        List<String> options = Arrays.asList((data.getQuestion_options()).split(","));
        for (int i = 0; i < options.size(); i++) {
            CardView cardView = new CardView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 10);
            cardView.setLayoutParams(layoutParams);
            cardView.setRadius(9);
            cardView.setContentPadding(15, 15, 15, 15);
            // For type "2", each option is split on commas again and the card colour is set once
            // per piece, so the last piece decides; for option "B" the pieces are just ["B"].
            if (question_type.equals("2")){
                List<String> options1 = Arrays.asList((options.get(i)).split(","));
                for(int k = 0; k < options1.size(); k++){
                    // equals is exact and case-sensitive: correct answer "B" does not match the
                    // piece " B" from "A, B".
                    if(answer.equals(options1.get(k))){
                        cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.text_background_ok));
                    }else {
                        cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
                    }
                }
            }
            else if(answer.equals(options.get(i))){
                // For the other types, the colour is decided directly by comparing the whole
                // option with the correct answer.
                cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.text_background_ok));
            }else {
                cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            cardView.setMaxCardElevation(15);
            cardView.setCardElevation(9);
            cardView.setId(i);
            TextView textView = new TextView(activity);
            // Shares the card's params object, so the text also carries the 10-pixel bottom
            // margin.
            textView.setLayoutParams(layoutParams);
            textView.setId(i);
            textView.setText(options.get(i));
            // The size is in dp, so it follows screen density but not the user's font-scale
            // setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            textView.setTextColor(Color.BLACK);
            cardView.addView(textView);
            holder.linear_answer.addView(cardView);
        }

        holder.text_question.setText(data.getQuestion_description());
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }
}
