/*
 * On opening, the screen asks the backend for the feedback list and fills a plain text list with
 * it. Sending trims the box, refuses empty text with a toast, and posts the content. On success it
 * clears the box and fetches the whole list again, so the shown list always comes from the server
 * rather than being appended locally.
 */
package com.fensazo.takingphotos.feedback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.takingphotos.R;

import java.util.List;

import okhttp3.Response;

/**
 * Sends feedback to the backend and lists what was sent.
 */
public class SuggestListActivity extends AppCompatActivity {
    private EditText mSuggest;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_list);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        mSuggest = findViewById(R.id.suggestEdit);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.suggestList)).setAdapter(mAdapter);
        findViewById(R.id.sendBtn).setOnClickListener(view -> send());
        loadSuggests();
    }

    private void send() {
        String content = mSuggest.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only onSuccess is overridden, so the box is cleared whatever the added flag says.
        HttpUtils.getInstance().postAddFeedback(content, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Response response, Boolean added) {
                mSuggest.setText("");
                Toast.makeText(SuggestListActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                loadSuggests();
            }
        });
    }

    private void loadSuggests() {
        HttpUtils.getInstance().postGetFeedbacks(new BaseCallback<List<String>>() {
            @Override
            public void onSuccess(Response response, List<String> suggests) {
                // Clearing first replaces the whole list, so repeated loads don't stack
                // duplicates.
                mAdapter.clear();
                mAdapter.addAll(suggests);
            }
        });
    }
}
