/*
 * Shows one entry of a photo-picker grid. An entry whose text is empty draws an add-photo
 * placeholder with no delete button. Any other entry is treated as a URI string and shown with a
 * delete button that removes it from the adapter's list. initView finds the views and wires the
 * delete click once, and bindItem refreshes them for each item it is given.
 */
package app.adapter;

import app.decode.StringDecoder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

import com.telsalin.sdk.R;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class AddPhotoViewHolder extends BaseViewHolder {
    public ImageView photoView;
    public ImageView deleteView;

    /**
     * The layoutResId argument is not forwarded; the super call always inflates the add-photo item
     * layout.
     */
    public AddPhotoViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter adapter, int layoutResId) {
        super(context, parent, adapter, R.layout.recycler_item_add_photo);
    }

    @Override
    public void initView(View parent) {

        photoView = parent.findViewById(R.id.iv);
        deleteView = parent.findViewById(R.id.lp_del_iv);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by object equality from the adapter's shared item list, then redraws the
                // whole list so later entries shift up.
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindItem(Object o, int position) {
        // An item whose toString is empty is the placeholder slot; the item itself must be
        // non-null or this call throws.
        if (TextUtils.isEmpty(o.toString())) {
            // placeholder image, signed with the app version
            RequestManager requestManager = Glide.with(context);
            Integer resourceId = R.drawable.icon_add_photo;
            // The application version signature ties Glide's cached copy of this drawable to the
            // installed app version, so a new build reloads it.
            requestManager.load(resourceId).signature(ApplicationVersionSignature.obtain(context)).into(photoView);
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            // Strings containing the decoded marker load through Glide, and others go straight to
            // setImageURI; both paths cast the item to String, so non-placeholder items must be
            // Strings.
            if(o.toString().contains(StringDecoder.decode(""))) {
                RequestManager requestManager = Glide.with(context);
                Uri uri = Uri.parse((String)o);
                requestManager.load(uri).into(photoView);
            }else{
                photoView.setImageURI(Uri.parse((String)o));
            }
        }
    }

}
