package com.Zenlelia.s3dmedimagicapp.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.FaqAdapter;
import com.Zenlelia.s3dmedimagicapp.model.FaqData;
import com.Zenlelia.s3dmedimagicapp.model.FaqDetails;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.Zenlelia.s3dmedimagicapp.rest.ApiInterface;
import com.Zenlelia.s3dmedimagicapp.support.CustomProgress;
import com.Zenlelia.s3dmedimagicapp.utils.Global;
import com.Zenlelia.s3dmedimagicapp.utils.Networkutils;
import com.Zenlelia.s3dmedimagicapp.utils.Session;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help: the FAQ list from getFAQ, one expandable group per question with its answer below.
 */
public class FAQActivity extends AppCompatActivity {

    Toolbar toolbar;
    ExpandableListView faq_list;
    TextView empty_txt;
    CustomProgress customProgress;
    /**
     * Passed to ApiClient.getClient and flipped after every response that arrives, but not in
     * onFailure.
     */
    Boolean isFirstBaseUrl = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        toolbar = findViewById(R.id.toolbar);
        faq_list = findViewById(R.id.faq_list);
        empty_txt = findViewById(R.id.empty_txt);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
        customProgress = CustomProgress.getInstance();
        getFaq();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getFaq() {
        if (!new Networkutils(this).isConnectingToInternet()) {
            Global.showToast(this, getResources().getString(R.string.no_internet_message));
            return;
        }
        customProgress.showProgress(this, "Please wait...", true);
        ApiClient.getClient(isFirstBaseUrl).create(ApiInterface.class).getFAQ(Session.getUserName()).enqueue(new Callback<FaqDetails>() {
            @Override
            public void onResponse(Call<FaqDetails> call, Response<FaqDetails> response) {
                customProgress.hideProgress();
                isFirstBaseUrl = !isFirstBaseUrl;
                // A null data list counts as an error and gives a toast, not the empty state.
                if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    // Keeps the server's order; FaqAdapter takes its groups from the key set.
                    LinkedHashMap<String, ArrayList<FaqData>> faqs = new LinkedHashMap<>();
                    for (FaqData faq : response.body().getData()) {
                        // The key is the question text, so entries with the same text merge into
                        // one group. That group's children are their answers in arrival order.
                        if (!faqs.containsKey(faq.getQuestion_description())) {
                            faqs.put(faq.getQuestion_description(), new ArrayList<FaqData>());
                        }
                        faqs.get(faq.getQuestion_description()).add(faq);
                    }
                    faq_list.setAdapter(new FaqAdapter(FAQActivity.this, faqs));
                    // An empty list from the server still sets an empty adapter and shows the
                    // empty text.
                    empty_txt.setVisibility(faqs.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Global.showToast(FAQActivity.this, "some error occurred");
                }
            }

            @Override
            public void onFailure(Call<FaqDetails> call, Throwable t) {
                customProgress.hideProgress();
                Global.showToast(FAQActivity.this, "some error occurred");
            }
        });
    }
}
