/*
 * Shows a message from the left side of a reply thread, either as a text bubble or as an image,
 * with a rating bar and a line of text below. Tapping the image opens it enlarged. Tapping the
 * rating area opens a rating dialog; each rating change sends the score once a token has loaded,
 * and on success stores it in the item and refreshes the list. onCreateView finds the views, and
 * bindItem reuses them and picks text or image by comparing createTime with a fixed decoded value.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.decode.StringDecoder;
import app.model.IssuePage;
import app.sdk.request.BaseListAdapter;
import app.sdk.request.BaseRequest;
import app.sdk.request.ListItemHolder;
import app.sdk.request.TokenRequest;
import app.sdk.request.RatingRequest;
import app.sdk.request.SendRatingTask;

import com.telsalin.sdk.R;

import com.bumptech.glide.Glide;

/**
 * 回复  左边
 */
public class LeftMessageViewHolder extends ListItemHolder {

    public ImageView photoView;
    public TextView messageView;
    public RelativeLayout ratingLayout;
    public TextView timeView;
    public RatingBar ratingBar;

    public LeftMessageViewHolder(Context context, ViewGroup parent, BaseListAdapter adapter, int layoutResId, Object o) {
        super(context, parent, adapter, layoutResId, o);
    }

    @Override
    public View onCreateView(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.life, null);
        messageView = view.findViewById(R.id.left_msg_tv);
        ratingLayout = view.findViewById(R.id.left_rating_layout);
        // The rating bar is looked up inside the rating layout rather than the whole row.
        ratingBar = ratingLayout.findViewById(R.id.left_time_ratingBar);
        timeView = view.findViewById(R.id.left_time_ratingTx);
        photoView = view.findViewById(R.id.left_msg_iv);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview reuses the rating dialog layout and loads the entry's title into its
                // large_image view; for image entries title holds the image address, as bindItem
                // also loads it.
                final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rating_bar,null);
                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                ImageView image = dialogView.findViewById(R.id.large_image);
                Glide.with(context).load(((IssuePage.Item) item).title).into(image);
                alertDialog.setView(dialogView);
                // A transparent background leaves only the enlarged image visible; tapping that
                // image cancels the dialog.
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.show();
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                    }
                });
            }
        });
        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rating_bar,null);
                RatingBar dialogRatingBar = dialogView.findViewById(R.id.dialog_time_ratingBar);
                // Every change to the dialog's rating bar starts a new send, because fromUser is
                // not checked.
                dialogRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, final float ratingValue, boolean fromUser) {
                        RatingRequest ratingRequest = new RatingRequest((Activity) context);
                        // Concatenation makes code at least one digit long (type 0 gives "0"), so
                        // the emptiness check below passes for every item.
                        final String code = ((IssuePage.Item)item).type+"";
                        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
                        final int ratingValueInt = (int) ratingValue;
                        if (!TextUtils.isEmpty(code)) {
                            // The token request's result goes to a SendRatingTask that holds the
                            // rating request, the whole-number score and the code.
                            new TokenRequest(ratingRequest.activity).load().callback = new SendRatingTask(ratingRequest, ratingValueInt, code);
                        }
                        // On a result the item's status takes the truncated rating, and the list
                        // redraws so bindItem shows the new star count.
                        ratingRequest.callback = new BaseRequest.OnResultListener() {
                            @Override
                            public void onResult(Object data) {
                                ((IssuePage.Item)item).status = (int) ratingValue;
                                adapter.notifyDataSetChanged();
                            }
                        };

                    }
                });
                alertDialog.setView(dialogView);
                alertDialog.show();
            }
        });
        return view;
    }

    @Override
    public void bindItem(Object o, int position) {
        IssuePage.Item entry = (IssuePage.Item)o;
        // A createTime equal to the decoded marker means a text message; any other value means
        // title holds an image to load.
        if(entry.createTime.equals(StringDecoder.decode(""))){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(entry.title);
            photoView.setVisibility(View.GONE);
        }else{
            photoView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            Glide.with(context).load(entry.title).into(photoView);
        }
        // status holds the item's rating, shown as the star count.
        ratingBar.setRating(entry.status);
        timeView.setText(entry.content);
    }
}
