/*
 * Opens a full-size preview of one image URL in a borderless dialog when the view it is attached
 * to is clicked. Tapping the enlarged image dismisses it. The holder only supplies the context for
 * inflating, building the dialog and loading with Glide.
 */
package app.adapter;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.sdk.R;

public class ImagePreviewClickListener implements View.OnClickListener {
    public final RightMessageViewHolder holder;
    public final String imageUrl;

    public ImagePreviewClickListener(RightMessageViewHolder holder, String imageUrl){
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        // Inflated with a null parent, because the dialog supplies the window this view is placed
        // in.
        final View dialogView = LayoutInflater.from(holder.context).inflate(R.layout.dialog_photo,null);
        final AlertDialog alertDialog = new AlertDialog.Builder(holder.context).create();
        ImageView image = dialogView.findViewById(R.id.large_image);
        Glide.with(holder.context).load(imageUrl).into(image);
        alertDialog.setView(dialogView);
        // A transparent window background leaves only the image visible; getWindow is called after
        // create, so the dialog's window exists.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }
}
