/*
 * Handles the issue-type response that a photo-cell click starts. It parses a JSON array of
 * name/value pairs into a new IssueList on the submit fragment, and copies that list's message and
 * numeric total into the fragment's typeId and photoLimit. It then asks the host activity for the
 * fragment's permissions with request code 2, so ImagePickCallback can open the picker.
 */
package app.issues;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.permission.BasePermissionActivity;
import app.model.IssueList;
import app.sdk.request.BaseRequest;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IssueDataCallback implements BaseRequest.OnResultListener {
    public final PhotoClickListener listener;


    public IssueDataCallback(PhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        SubmitIssuesFragment fragment = listener.fragment;
        // A new IssueList replaces any earlier one, so data from a previous click is dropped.
        fragment.issueDetail = new IssueList();
        CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        String items = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        List<IssueList.IssueItem> issueItems = new ArrayList<>();
        // A malformed entry ends parsing there; items read before it are kept and the rest of the
        // method still runs.
        try {
            JSONArray jsonArray = new JSONArray(items);
            for (int i = 0; i < jsonArray.length(); i++) {
                IssueList.IssueItem item = new IssueList.IssueItem();
                String itemString = jsonArray.get(i).toString();
                String name = CommonUtils.getJsonValue(itemString, StringDecoder.decode(""));
                String itemValue = CommonUtils.getJsonValue(itemString, StringDecoder.decode(""));
                item.name = name;
                item.value = itemValue;
                issueItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IssueList detail = fragment.issueDetail;
        detail.items = issueItems;
        detail.message = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        String total = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        // An empty or null total becomes 0.
        fragment.issueDetail.total = TextUtils.isEmpty(total) ? 0 : Integer.valueOf(total);
        listener.fragment.typeId = fragment.issueDetail.message;
        // photoLimit caps how many cells onActivityResult lets the photo grid grow to; the
        // permission request that follows needs the host activity to be a BasePermissionActivity.
        listener.fragment.photoLimit = fragment.issueDetail.total;
        ((BasePermissionActivity) listener.fragment.getActivity())
                .askPermissions(new ImagePickCallback(listener.fragment),
                        2,
                        SubmitIssuesFragment.permissions);
    }

}
