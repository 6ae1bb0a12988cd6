/*
 * Form for writing a ticket: a type picker filled from an issue-type request, a text field, and a
 * three-column photo grid whose empty cells fill from the image picker. onLoadData resets the form
 * and attaches the handlers. Send checks that a type was chosen and text entered, then either
 * requests a token for SubmitIssueCallback or, when images were picked, uploads them for
 * ImageUploadCallback. A photo click leads through IssueDataCallback and ImagePickCallback to the
 * picker, and onActivityResult writes the result into imagePaths and imageUris.
 */
package app.issues;

import app.util.CommonUtils;
import app.decode.StringDecoder;
import app.adapter.PhotoAdapter;
import app.model.IssueList;
import app.sdk.request.BaseRequest;
import app.sdk.request.FileUploader;
import app.sdk.request.TokenRequest;
import app.sdk.request.IssueTypesRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 自定义的工单界面
 */
public class SubmitIssuesFragment extends BaseFragment {


    /**
     * IssueDataCallback passes these to askPermissions before the picker opens; they are decoded
     * once when the class loads.
     */
    public static String[]             permissions;

    static {
        StringDecoder.decode("");
        permissions = new String[]
                {
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                };
    }
    public             EditText                contentEdit;
    public             TextView                typeText, titleText;
    public             Button                  sendButton;
    public             RelativeLayout          typeLayout;
    public             RecyclerView            recyclerView;
    public             Button                  submitButton;
    /**
     * Cells of the photo grid; an empty string marks a cell with no image yet, and resetForm
     * leaves exactly one such cell.
     */
    public List<String>      imagePaths  = new ArrayList<>();
    /**
     * URIs of picked images in pick order; if not empty, send uploads them before submitting.
     */
    public List<String>      imageUris   = new ArrayList<>();
    /**
     * Index into imagePaths that onActivityResult overwrites with the next picked image.
     */
    public int             selectedIndex;
    /**
     * The submit callbacks cast this to PageSwitchListener; while it is null a successful submit
     * leaves the pager and form as they are.
     */
    public CustomerServiceActivity.ServiceListener activityCallback;
    public IssueList             issueDetail;
    /**
     * When true, onActivityResult adds a new empty cell after a pick, within photoLimit.
     */
    public boolean         addCellClicked;
    public CharSequence[] typeNames;
    public CharSequence   selectedType;
    public String         typeValue;
    public String         typeId;
    /**
     * Stays -1 until a type response arrives; since imagePaths always holds at least one cell, a
     * limit of -1 or 0 never allows an extra cell.
     */
    public int            photoLimit = -1;
    public PhotoAdapter       adapter;
    public String          imageUrl;
    public boolean typeSelected;


    @Override
    public void onLoadData() {
        // Resetting first gives the grid its single empty cell before any handler can run.
        resetForm();
        adapter.listener = new PhotoClickListener(this);
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap on the type row fetches the type list again and rebuilds the dialog.
                new IssueTypesRequest(getActivity()).submit().callback = new BaseRequest.OnResultListener() {
                    @Override
                    public void onResult(Object result) {
                        String value = (String) result;
                        CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                        String items = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                        List<IssueList.IssueItem> issueItems = new ArrayList<>();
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

                        String message = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                        String totalStr = CommonUtils.getJsonValue(value, StringDecoder.decode(""));
                        // An empty or null total gives 0, which as photoLimit stops the grid from
                        // growing.
                        int total = TextUtils.isEmpty(totalStr) ? 0 : Integer.valueOf(totalStr);
                        typeId = message;
                        photoLimit = total;

                        // The dialog opens only when at least one type was parsed.
                        if (issueItems.size() > 0) {
                            IssueList.IssueItem[] typeOptions = issueItems.toArray(new IssueList.IssueItem[issueItems.size()]);
                            typeNames = new CharSequence[typeOptions.length];
                            for (int j = 0; j < typeOptions.length; j++) {
                                typeNames[j] = typeOptions[j].name;
                            }

                            if (typeNames != null && typeNames.length > 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                // The listener gets the options in the same order as typeNames, so
                                // a dialog index maps to both.
                                builder.setItems(typeNames, new SelectItemListener(SubmitIssuesFragment.this, typeOptions));
                                builder.show();
                            }
                        }
                    }

                };
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: type first, then text, then the choice between direct
                // submit and upload.
                if (!typeSelected) {
                    Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(contentEdit.getText())) {
                    Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // With no picked images, a token is fetched and SubmitIssueCallback submits
                    // directly.
                    if (imageUris == null || imageUris.size() <= 0) {
                        new TokenRequest(getActivity()).load().callback = new SubmitIssueCallback(SubmitIssuesFragment.this);
                    } else {
                        // 先上传图片
                        if (imageUris != null) {
                            FileUploader uploader = new FileUploader(getActivity());
                            uploader.activity = getActivity();
                            // All picked URIs go up together; ImageUploadCallback then fetches a
                            // token and submits with the returned URL.
                            uploader.upload(imageUris).callback = new ImageUploadCallback(SubmitIssuesFragment.this);
                        }
                    }
                }

            }
        });
    }

    /**
     * Clears picked images and text and leaves one empty cell; typeSelected and the type label are
     * kept, so the chosen type carries over to the next ticket.
     */
    public final void resetForm() {
        imagePaths.clear();
        imageUris.clear();
        imagePaths.add("");
        contentEdit.setText("");
        // The adapter gets the same list object that later picks change.
        adapter.items = imagePaths;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222：选择图片的请求码
        if (requestCode == 222 && resultCode ==
                Activity.RESULT_OK) {
            final Uri uri = data.getData();
            // An empty URI string is ignored and the grid stays unchanged.
            if (uri != null && !uri.toString().equals("")) {
                // Example: imagePaths [""], selectedIndex 0, addCellClicked true, photoLimit 3:
                // the pick fills cell 0, size 1 < 3 adds a new empty cell, and once the size
                // reaches 3 no further cell is added.
                imagePaths.set(selectedIndex, uri.toString());
                imageUris.add(uri.toString());
                if (addCellClicked && imagePaths.size() < photoLimit) {
                    imagePaths.add("");
                }
                adapter.items = imagePaths;
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sets addCellClicked on the given fragment and returns the value passed in.
     */
    public static boolean setAddCellClicked(SubmitIssuesFragment fragment, boolean selected) {
        fragment.addCellClicked = selected;
        return selected;
    }

    // 表示是否选择了会话类型
    public static boolean setTypeSelected(SubmitIssuesFragment fragment, boolean selected) {
        // Set to true by SelectItemListener; the send handler refuses to submit while it is false.
        fragment.typeSelected = selected;
        return selected;
    }



    @Override
    public int getLayoutId() {
        return R.layout.submit_issues_fragment;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.lp_submit_issues_fragment_rv);
        // submitButton and sendButton read the same view id, so both hold the same Button: the
        // label is set through one and the click handler through the other.
        submitButton = view.findViewById(R.id.lp_submit_issues_fragment_bt);
        typeLayout = view.findViewById(R.id.lp_submit_issues_fragment_rl);
        contentEdit = view.findViewById(R.id.lp_submit_issues_fragment_et);
        typeText = view.findViewById(R.id.lp_submit_issues_fragment_tv);
        titleText = view.findViewById(R.id.tv_lp_issues_type);
        sendButton = view.findViewById(R.id.lp_submit_issues_fragment_bt);
        adapter = new PhotoAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        // The photo grid shows three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // Button label, text field, title and type label start with decoded strings.
        submitButton.setText(StringDecoder.decode(""));
        contentEdit.setText(StringDecoder.decode(""));
        titleText.setText(StringDecoder.decode(""));
        typeText.setText(StringDecoder.decode(""));
    }
}
