/*
 * Base for list row holders used by BaseListAdapter: the adapter creates one, calls onCreateView
 * once to build the row view, then calls bindItem for each position the row displays.
 */
package app.sdk.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListItemHolder<T> {
    public Context context;
    public ViewGroup parent;
    public BaseListAdapter<T> adapter;
    public T item;
    public View view;

    public ListItemHolder(Context context, ViewGroup parent, BaseListAdapter<T> adapter, int viewType, T item) {
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
        this.item = item;
    }

    public abstract View onCreateView(Context context, ViewGroup parent);

    public abstract void bindItem(T item, int position);
}
