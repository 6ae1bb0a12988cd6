/*
 * Shows the user's submitted tickets in a list with pull-to-refresh and load-more. loadIssues
 * posts a token request with a header map of user and app details, hands the token stage to
 * LoadIssuesTask for the requested page, and gives the list request an IssueCallback. That
 * callback parses the records into IssueRecord objects, updates pageNo, merges them into the
 * shared issues list and refreshes the adapter and the refresh layout. The first load runs in
 * onActivityCreated; refresh asks for page 1 and load-more for pageNo + 1, and both submit
 * callbacks call loadIssues after a successful submit.
 */
package app.issues;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.adapter.IssueAdapter;
import app.model.IssueRecord;
import app.net.callback.HttpRequest;
import app.sdk.request.TokenRequest;
import app.sdk.request.TokenListener;
import app.sdk.request.IssueListRequest;
import app.sdk.request.LoadIssuesTask;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telsalin.sdk.R;
import com.telsalin.sdk.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 工单
 */
public class IssuesFragment extends BaseFragment {
    public ListView            listView;
    /**
     * Starts at 1; load-more asks for pageNo + 1, and each response overwrites it with a parsed
     * response field.
     */
    public int                 pageNo  = 1;
    /**
     * The same list object is handed to the adapter, so adding to or clearing it changes what the
     * list shows.
     */
    public List<IssueRecord>   issues  = new ArrayList<>();
    public SmartRefreshLayout  refreshLayout;
    public IssueAdapter        adapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run initViews, so the adapter and refreshLayout the response
        // handler uses exist by now.
        loadIssues(pageNo);
    }

    /**
     * The token request is posted first, its callback becomes a LoadIssuesTask for the given page,
     * and the list request's resultHolder receives the response that fills the list.
     */
    public final void loadIssues(int page) {
        TokenRequest tokenRequest = new TokenRequest(getActivity());
        // The list request uses the same activity as the token request.
        IssueListRequest issueListRequest = new IssueListRequest(tokenRequest.activity);
        // Header values come from the static UserInfoEntity getters and the app's package name;
        // every key and the fixed values pass through StringDecoder.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), UserInfoEntity.getUid());
        params.put(StringDecoder.decode(""), UserInfoEntity.getSiteCode());
        params.put(StringDecoder.decode(""), UserInfoEntity.getT());
        params.put(StringDecoder.decode(""), UserInfoEntity.getC());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), issueListRequest.activity.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = StringDecoder.decode("");
        builder.headers = params;
        builder.enabled = false;
        builder.code = 0;
        tokenRequest.post(new HttpRequest(builder), new TokenListener(tokenRequest));
        // LoadIssuesTask is built with the list request and the page, which links the token stage
        // to the list stage.
        tokenRequest.callback = new LoadIssuesTask(issueListRequest, page);
        issueListRequest.resultHolder = new IssueCallback(this) {
            @Override
            public void onResult(Object result) {
                String value = (String) result;
                // An empty or null body leaves the list, adapter and refresh layout unchanged.
                if (!TextUtils.isEmpty(value)) {
                    CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                    String total = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                    String itemList = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                    List<IssueRecord> list = new ArrayList<>();
                    // A JSON error keeps the records parsed so far; the pageNo and list updates
                    // below still run.
                    try {
                        JSONArray jsonArray = new JSONArray(itemList);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            IssueRecord item = new IssueRecord();
                            String obj = jsonArray.get(i).toString();
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            String title = CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            String status = CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            String type = CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            String content = CommonUtils.getJsonValue(obj, StringDecoder.decode(""));
                            item.title = title;
                            // A missing status becomes 0.
                            item.status = TextUtils.isEmpty(status) ? 0 : Integer.valueOf(status);
                            if (!TextUtils.isEmpty(type)) {
                                Integer.valueOf(type);
                            }
                            item.content = content;
                            list.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // pageNo takes the parsed response value instead of being incremented; if it
                    // reads 3, the next load-more asks for page 4.
                    IssuesFragment.this.pageNo = Integer.parseInt(total);
                    // At page 1 old records are cleared so a refresh replaces the list; on later
                    // pages an empty batch marks the end and load-more stops.
                    if (IssuesFragment.this.pageNo == 1) {
                        issues.clear();
                    } else if (list.isEmpty()) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // New records go after the existing ones, so later pages extend the list.
                    IssuesFragment.this.issues.addAll(list);
                    adapter.items = IssuesFragment.this.issues;
                    adapter.notifyDataSetChanged();
                    // Both finish calls run after every response, so the indicator of whichever
                    // gesture started the load stops.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run here so the views and adapter are ready before onActivityCreated
        // starts the first load.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.issues_fragment;
    }

    @Override
    public void initViews(View view) {
        listView = view.findViewById(R.id.issues_lv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        refreshLayout = view.findViewById(R.id.lp_issues_srv);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setEnableLoadMore(true);
        // Load-more starts only when the user pulls up, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        // The adapter starts without items; the first response fills it.
        adapter = new IssueAdapter(getContext(), null);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                // Asks for the page after the one recorded in pageNo.
                loadIssues(IssuesFragment.this.pageNo + 1);
            }

            @Override
            public void onRefresh(RefreshLayout pRefreshLayout) {
                // Page 1 makes the response handler clear the old records.
                loadIssues(1);
            }
        });
        // Load-more stays off while the records do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
