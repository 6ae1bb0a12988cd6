/*
 * Recycler adapter for picked photos; it starts the base adapter with a null list.
 */
package app.adapter;

import android.content.Context;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter {

    public PhotoAdapter(Context context, List list) {
        super(context, null);
    }
}
