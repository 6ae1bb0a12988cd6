package app.adapter;

import app.decode.StringDecoder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseViewHolder;

import com.telsalin.sdk.R;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.UUID;

import a.b.a.m.k;

public class AddPhotoViewHolder extends BaseViewHolder {
    public ImageView photoView;
    public ImageView deleteView;

    public AddPhotoViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter adapter, int layoutResId) {
        super(context, parent, adapter, R.layout.recycler_item_add_photo);
    }

    @Override
    public void initView(View parent) {

        photoView = (ImageView) parent.findViewById(R.id.iv);
        deleteView = (ImageView) parent.findViewById(R.id.lp_del_iv);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bind(Object o, int position) {
        if (TextUtils.isEmpty(o.toString())) {
            // placeholder image, signed with the app version
            a.b.a.h requestManager = k.e.a(context);
            Integer resourceId = R.drawable.icon_add_photo;
            a.b.a.b requestBuilder = requestManager.a(Integer.class);
            Context appContext = requestManager.a_4;
            String packageName = appContext.getPackageName();
            a.b.a.l.c signature = a.b.a.q.a_2.a.get(packageName);
            if (signature == null) {
                PackageInfo info = null;
                try {
                    info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                a.b.a.l.c newSignature = new a.b.a.q.c(version);
                signature = a.b.a.q.a_2.a.putIfAbsent(packageName, newSignature);
                if (signature == null) {
                    signature = newSignature;
                }
            }
            requestBuilder.h_2 = signature;
            requestBuilder.g_2 = resourceId;
            requestBuilder.i = true;
            requestBuilder.a(photoView);
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            if(o.toString().contains(StringDecoder.decode(""))) {
                a.b.a.h requestManager = k.e.a(context);
                Uri uri = Uri.parse((String)o);
                a.b.a.b requestBuilder = requestManager.a(Uri.class);
                requestBuilder.g_2 = uri;
                requestBuilder.i = true;
                requestBuilder.a(photoView);
            }else{
                photoView.setImageURI(Uri.parse((String)o));
            }
        }
    }

}
