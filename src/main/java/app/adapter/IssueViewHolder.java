/*
 * One row of the issue list: it shows an IssueRecord's title and content, opens the reply screen
 * for that issue on tap, and deletes it after confirmation. Deletion is a chain. The dialog's
 * positive button loads a token with TokenRequest. That callback builds the header map, including
 * the token, and posts a DeleteIssueRequest. The delete callback then removes the record from the
 * adapter when it reports true. The context must be an Activity, because both requests and the
 * reply launch cast it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.decode.StringDecoder;
import app.ui.adapter.ApiKeys;
import app.model.IssueRecord;
import app.sdk.request.BaseListAdapter;
import app.net.callback.HttpRequest;
import app.sdk.request.BaseRequest;
import app.sdk.request.ListItemHolder;
import app.sdk.request.TokenRequest;
import app.sdk.request.DeleteIssueRequest;
import app.sdk.request.DeleteIssueListener;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.LPReplyActivity;
import com.telsalin.sdk.model.UserInfoEntity;

import java.util.HashMap;

public class IssueViewHolder extends ListItemHolder {

    public TextView statusView;
    public ImageView deleteView;
    public TextView contentView;

    public IssueViewHolder(Context context, ViewGroup parent, BaseListAdapter<IssueRecord> adapter, int layoutResId, IssueRecord item) {
        super(context, parent, adapter, layoutResId, item);
    }

    @Override
    public View onCreateView(final Context context, ViewGroup parent) {
        // Inflated with a null parent; the list adapter attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.issues_item, null);
        statusView = view.findViewById(R.id.status_tv);
        deleteView = view.findViewById(R.id.delete_iv);
        contentView = view.findViewById(R.id.content_tv);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new AlertDialog.Builder(context)
                        .setMessage(StringDecoder.decode(""))
                        .setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                // The callback is set on the object load() returns; the rest of
                                // the deletion runs only when that token request reports its
                                // result.
                                new TokenRequest((Activity) context).load().callback = new BaseRequest.OnResultListener() {
                                    @Override
                                    public void onResult(Object data) {
                                        DeleteIssueRequest request = new DeleteIssueRequest((Activity) context);
                                        // The token result is a String and is sent as the last
                                        // header.
                                        String result = (String) data;
                                        // This status value is the same one passed to the reply
                                        // screen by the row click below.
                                        int status = ((IssueRecord) item).status;
                                        HashMap params = new HashMap<>();
                                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                        params.put(StringDecoder.decode(""), UserInfoEntity.getServerCode());
                                        params.put(StringDecoder.decode(""), request.activity.getPackageName());
                                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                        params.put(StringDecoder.decode(""), UserInfoEntity.getUid());
                                        params.put(StringDecoder.decode(""), UserInfoEntity.getRoleId());
                                        // Concatenation turns the int into header text, so a
                                        // status of 7 is sent as "7".
                                        params.put(StringDecoder.decode(""), "" + status);
                                        params.put(StringDecoder.decode(""), ApiKeys.decodedKey);
                                        params.put(StringDecoder.decode(""), UserInfoEntity.getRoleLevel());
                                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                        params.put(StringDecoder.decode(""), Build.MODEL);
                                        params.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                                        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                        params.put(StringDecoder.decode(""), result);
                                        // The body map stays empty; every value travels in the
                                        // headers map assigned below.
                                        HashMap<String, Object> extras = new HashMap<>();
                                        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
                                        builder.url = StringDecoder.decode("");
                                        builder.headers = params;
                                        builder.params = extras;
                                        builder.enabled = true;
                                        // The result listener is assigned right after post, and
                                        // DeleteIssueListener is given the request so it can
                                        // report back through that field.
                                        request.post(new HttpRequest(builder), new DeleteIssueListener(request));
                                        request.callback = new BaseRequest.OnResultListener() {
                                            @Override
                                            public void onResult(Object data) {
                                                // The result must be a Boolean; only true removes
                                                // the row, and false leaves the list untouched.
                                                if((Boolean) data){
                                                    // Removes this row's record from the shared list and
                                                    // redraws, so positions after it shift up.
                                                    adapter.items.remove((IssueRecord) item);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        };
                                    }
                                };
                            }
                        })
                        .show();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row opens LPReplyActivity with the record's status converted to a
                // string extra.
                Intent replyIntent = new Intent(context, LPReplyActivity.class);
                replyIntent.putExtra(StringDecoder.decode(""), ((IssueRecord)item).status+"");
                ((Activity) context).startActivity(replyIntent);
            }
        });
        return view;
    }

    @Override
    public void bindItem(Object data, int index) {
        IssueRecord record = (IssueRecord) data;
        // The view named statusView receives the record's title, not its status.
        statusView.setText(record.title);
        contentView.setText(record.content);
    }
}
