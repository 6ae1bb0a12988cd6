/*
 * Turns the reply-thread response into screen state. It reads a JSON array field from the response
 * and maps each element to an IssuePage.Item with its text fields and numeric type and status. It
 * then fills the issue content and content-type views and installs a new MessageAdapter on the
 * reply list with those items. Each result replaces the activity's reply data rather than merging
 * into it.
 */
package app.chat.reply;

import android.text.TextUtils;

import app.decode.StringDecoder;
import app.adapter.MessageAdapter;
import app.model.IssuePage;
import app.sdk.request.BaseRequest;
import app.util.CommonUtils;

import com.telsalin.sdk.krCustomerService.activity.LPReplyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 刷新回复列表数据
 */
public class IssueListCallback implements BaseRequest.OnResultListener {
    public final LPReplyActivity activity;

    @Override
    public void onResult(Object data) {
        activity.replyData = new IssuePage();
        String source = (String) data;
        CommonUtils.getJsonValue(source, StringDecoder.decode(""));
        CommonUtils.getJsonValue(source, StringDecoder.decode(""));
        // This field holds the message array; the json variable is reused below for each element's
        // text.
        String json =  CommonUtils.getJsonValue(source, StringDecoder.decode(""));
        ArrayList<IssuePage.Item> entries = new ArrayList<>();
        try{
            // A malformed array is caught below, keeping the entries parsed before the failure,
            // and the screen is still filled.
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++){
                IssuePage.Item entry = new IssuePage.Item();
                json = jsonArray.get(i).toString();
                String title = CommonUtils.getJsonValue(json,StringDecoder.decode(""));
                String status = CommonUtils.getJsonValue(json,StringDecoder.decode(""));
                String content = CommonUtils.getJsonValue(json,StringDecoder.decode(""));
                String type = CommonUtils.getJsonValue(json,StringDecoder.decode(""));
                entry.createTime = CommonUtils.getJsonValue(json,StringDecoder.decode(""));
                // Empty strings become 0; non-numeric, non-empty text throws
                // NumberFormatException, which the JSONException catch does not handle.
                entry.type = TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type);
                entry.content = content;
                entry.status = TextUtils.isEmpty(status) ? 0 : Integer.valueOf(status);
                entry.title = title;
                entries.add(entry);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        String corporateName = CommonUtils.getJsonValue(source,StringDecoder.decode(""));
        String contentType = CommonUtils.getJsonValue(source,StringDecoder.decode(""));
        String issueContent = CommonUtils.getJsonValue(source,StringDecoder.decode(""));
        activity.replyData.items = entries;
        if (!TextUtils.isEmpty(corporateName)) Integer.valueOf(corporateName);
        activity.contentView.setText(issueContent);
        // The content type is shown wrapped between two fixed decoded strings.
        activity.contentTypeView.setText(StringDecoder.decode("") + contentType + StringDecoder.decode(""));
        // A new adapter is built and attached on each result; its items are set after setAdapter,
        // and the notify call redraws them.
        activity.adapter = new MessageAdapter(activity,null);
        activity.replyList.setAdapter(activity.adapter);
        activity.adapter.items = entries;
        activity.adapter.notifyDataSetChanged();
    }

    public IssueListCallback(LPReplyActivity activity){
        this.activity = activity;
    }
}
