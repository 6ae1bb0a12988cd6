/*
 * Chat-thread adapter that sorts IssuePage.Item entries into two row kinds by createTime. Rows of
 * kind 0 are built as LeftMessageViewHolder, and every other row as RightMessageViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.decode.StringDecoder;
import app.sdk.request.BaseListAdapter;
import app.sdk.request.ListItemHolder;
import app.model.IssuePage;

import java.util.List;

public class MessageAdapter extends BaseListAdapter{

    @Override
    public int getItemViewType(int position) {
        // Three createTime values are compared in order: a match on the first or third gives 0, a
        // match on the second gives 1, and anything else gives 1.
        if(((IssuePage.Item)items.get(position)).createTime.equals(StringDecoder.decode(""))){
            return 0;
        }else if(((IssuePage.Item)items.get(position)).createTime.equals(StringDecoder.decode(""))){
            return 1;
        }else if(((IssuePage.Item)items.get(position)).createTime.equals(StringDecoder.decode(""))){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, matching the only values 0 and 1 that getItemViewType returns.
        return 2;
    }

    public MessageAdapter(Context context, List list) {
        super(context, null);
    }

    @Override
    public ListItemHolder createHolder(Context context, ViewGroup parent, Object item, int position, int layoutResId) {
        // A layoutResId of 0 builds a left-side holder; the position fills the holder's own
        // layoutResId parameter.
        if(layoutResId == 0){
            return new LeftMessageViewHolder(context, parent, this, position, item);
        }else{
            return new RightMessageViewHolder(context, parent, this, position, item);
        }
    }
}
