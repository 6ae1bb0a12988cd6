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
    public final OuterHolder outer;


    public IssueDataCallback(OuterHolder outerHolder) {
        this.outer = outerHolder;
    }

    @Override
    public void onResult(Object result) {
        String value = (String) result;
        SubmitIssuesFragment issuesFragment = outer.fragment;
        issuesFragment.issueDetail = new IssueList();
        CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        String items = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        List<IssueList.IssueItem> issueItems = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(items);
            for (int i = 0; i < jsonArray.length(); i++) {
                IssueList.IssueItem item = new IssueList.IssueItem();
                String itemString = jsonArray.get(i).toString();
                String name = CommonUtils.getJsonValue(itemString, StringDecoder.decode(""));
                String value1 = CommonUtils.getJsonValue(itemString, StringDecoder.decode(""));
                item.name = name;
                item.value = value1;
                issueItems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IssueList detail = issuesFragment.issueDetail;
        detail.items = issueItems;
        detail.message = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        String total = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
        issuesFragment.issueDetail.total = TextUtils.isEmpty(total) ? 0 : Integer.valueOf(total);
        outer.fragment.typeId = issuesFragment.issueDetail.message;
        outer.fragment.selectedTypeIndex = issuesFragment.issueDetail.total;
        ((BasePermissionActivity) outer.fragment.getActivity())
                .askPermissions(new ImagePickCallback(outer.fragment),
                        2,
                        SubmitIssuesFragment.permissions);
    }

}
