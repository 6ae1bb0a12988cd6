/*
 * Implements a ListView adapter over a list of items that hands row creation and binding to
 * ListItemHolder subclasses. getView creates a holder only when no recycled row is passed in and
 * keeps it in the row view's tag. On every call it rebinds the current item through that holder.
 */
package app.sdk.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        ListItemHolder<T> holder;

        if (convertView == null) {
            holder = createHolder(context, parent, item, position, getItemViewType(position));
            LayoutInflater.from(holder.context);
            holder.view = holder.onCreateView(holder.context, holder.parent);

            holder.view.setTag(holder);
        } else {
            // A recycled row must carry the holder tag set in the branch above; any other tag
            // fails this cast.
            holder = (ListItemHolder<T>) convertView.getTag();
        }
        holder.item = item;
        holder.bindItem(item, position);
        return holder.view;
    }

    /**
     * 子类实现
     */
    public abstract ListItemHolder<T> createHolder(Context context, ViewGroup parent, T item, int position, int viewType);
}
