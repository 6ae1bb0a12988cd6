/*
 * Shows the reply thread of one ticket, whose id comes from the launching intent, and sends text
 * or image replies to it. Each network step is a chain: a TokenRequest loads first, its callback
 * task (LoadRepliesTask or SendReplyTask) issues the real request, and that request's own callback
 * then updates the screen. The list result goes to an IssueListCallback built with this activity.
 * The send callbacks read replyData and adapter, which this class does not assign, so they rely on
 * those being filled first. Images are picked after a permission request, come back through
 * onActivityResult, are uploaded, and the upload result is sent as a reply.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.decode.StringDecoder;
import app.permission.BasePermissionActivity;
import app.adapter.MessageAdapter;
import app.chat.reply.IssueListCallback;
import app.chat.reply.PhotoPickCallback;
import app.model.IssuePage;
import app.sdk.request.ReplyRequest;
import app.sdk.request.BaseRequest;
import app.sdk.request.FileUploader;
import app.sdk.request.TokenRequest;
import app.sdk.request.SendReplyTask;
import app.sdk.request.ReplyListRequest;
import app.sdk.request.LoadRepliesTask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalin.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class LPReplyActivity extends BasePermissionActivity implements View.OnClickListener {

    public EditText inputEditText;
    public String ticketId;
    public ListView replyList;
    public TextView contentTypeView, contentView;
    public MessageAdapter adapter;
    /**
     * Holds the loaded thread; both send paths append to its items list, so it must be set before
     * any reply succeeds.
     */
    public IssuePage replyData;
    public View backButton;


    public Button sendButton, resetButton, attachButton;

    /**
     * Requested through askPermissions before the photo picker opens.
     */
    public static String[] photoPermissions = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode("")

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_activity);
        // Without a ticket id there is nothing to load or reply to, so onCreate returns before any
        // view is wired and the buttons get no listeners.
        ticketId = this.getIntent().getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(ticketId)) return;

        attachButton = findViewById(R.id.image);
        attachButton.setOnClickListener(this);
        replyList = findViewById(R.id.lp_recycler_view);
        contentTypeView = findViewById(R.id.lp_reply_content_type);
        contentView = findViewById(R.id.lp_reply_content);
        inputEditText = findViewById(R.id.input_content_et);
        backButton = this.findViewById(R.id.back);
        resetButton = findViewById(R.id.send_button);
        backButton.setOnClickListener(this);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        resetButton.setText(StringDecoder.decode(""));

        // replyListRequest.callback is assigned after the token request starts; the list result is
        // delivered only through that callback, so it must be in place before LoadRepliesTask
        // issues the list request.
        ReplyListRequest replyListRequest = new ReplyListRequest(this);
        LoadRepliesTask loadRepliesTask = new LoadRepliesTask(replyListRequest, ticketId);
        new TokenRequest(replyListRequest.activity).load().callback = loadRepliesTask;
        replyListRequest.callback = new IssueListCallback(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 222 and RESULT_OK are handled; cancelled picks and other
        // codes are ignored.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // A missing or empty uri means nothing usable was picked, so no upload is started.
            if (uri != null && !uri.toString().equals("")) {
                FileUploader uploader = new FileUploader(this);
                ArrayList<String> paths = new ArrayList<>();
                paths.add(uri.toString());
                uploader.activity = this;
                // upload(paths) returns the request whose callback receives the upload result;
                // that result is cast to String and sent as the reply content for this ticket.
                uploader.upload(paths).callback = new BaseRequest.OnResultListener() {
                    @Override
                    public void onResult(Object result) {
                        ReplyRequest replyRequest = new ReplyRequest(LPReplyActivity.this);
                        String content = (String) result;
                        new TokenRequest(replyRequest.activity).load().callback = new SendReplyTask(replyRequest, content, ticketId);
                        replyRequest.callback = new BaseRequest.OnResultListener() {
                            @Override
                            public void onResult(Object result) {
                                // The local item shows the picked uri as its title, not the
                                // uploaded result that was sent.
                                IssuePage.Item reply = new IssuePage.Item();
                                reply.createTime = StringDecoder.decode("");
                                reply.title = uri.toString();
                                List<IssuePage.Item> replies = replyData.items;
                                replies.add(reply);
                                adapter.items = replies;
                                adapter.notifyDataSetChanged();
                                // Scrolls to the last row, which is the reply just appended.
                                replyList.setSelection(replies.size() - 1);
                            }
                        };
                    }
                };
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == attachButton) {
            // PhotoPickCallback runs once the permission request completes, using 2 as the request
            // code.
            this.askPermissions(new PhotoPickCallback(this), 2, photoPermissions);
        } else if (v == replyList || v == contentTypeView || v == contentView || v == inputEditText) {
        } else if (v == backButton) {
            this.finish();
        } else if (v == sendButton) {
            ReplyRequest replyRequest = new ReplyRequest(LPReplyActivity.this);
            // Content is captured now, so edits made while the send is in flight do not change
            // what is sent.
            String content = inputEditText.getText().toString();
            new TokenRequest(replyRequest.activity).load().callback = new SendReplyTask(replyRequest, content, ticketId);
            replyRequest.callback = new BaseRequest.OnResultListener() {
                @Override
                public void onResult(Object result) {
                    IssuePage.Item reply = new IssuePage.Item();
                    reply.createTime = StringDecoder.decode("");
                    reply.title = content;
                    // Clears the field only if it still holds the sent text, so anything typed
                    // after sending is kept.
                    if (content.equals(inputEditText.getText().toString())) {
                        inputEditText.setText("");
                    }
                    List<IssuePage.Item> replies = replyData.items;
                    replies.add(reply);
                    adapter.items = replies;
                    adapter.notifyDataSetChanged();
                    replyList.setSelection(replies.size() - 1);
                }
            };
        }
    }

}
