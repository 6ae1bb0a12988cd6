/*
 * Shows a message on the right side of a reply thread, either as text or as an image. It picks
 * between them by the same createTime comparison the left row uses, and tapping an image opens an
 * enlarged preview.
 */
package app.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.decode.StringDecoder;
import app.model.IssuePage;
import app.sdk.request.BaseListAdapter;
import app.sdk.request.ListItemHolder;

import com.telsalin.sdk.R;

/**
 * 回复 右边
 */
public class RightMessageViewHolder extends ListItemHolder {
    public ImageView photoView;
    public TextView messageView;

    public RightMessageViewHolder(Context context, ViewGroup parent, BaseListAdapter adapter, int layoutResId, Object o) {
        super(context, parent, adapter, layoutResId, o);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with a null parent; the image click is wired in bindItem, not here, because it
        // needs the current entry.
        View view = LayoutInflater.from(context).inflate(R.layout.right,null);
        photoView = view.findViewById(R.id.right_msg_iv);
        messageView = view.findViewById(R.id.right_msg_tv);
        return view;
    }

    @Override
    public void bindItem(Object o, int position) {
        IssuePage.Item entry = (IssuePage.Item)o;
        // A createTime equal to the decoded marker means a text message taken from title.
        if(entry.createTime.equals(StringDecoder.decode(""))){
            messageView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            messageView.setText(entry.title);
        }else{
            photoView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            Glide.with(context).load(entry.title).into(photoView);
            // A new listener is attached on each bind, replacing the earlier one, so a recycled
            // row previews its current image.
            photoView.setOnClickListener(new ImagePreviewClickListener(RightMessageViewHolder.this, entry.title));
        }
    }
}
