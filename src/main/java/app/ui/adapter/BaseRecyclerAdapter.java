/*
 * Generic RecyclerView adapter that keeps the item list and a click listener shared by its
 * holders. Every holder it creates is an AddPhotoViewHolder, so the concrete subclass must be a
 * PhotoAdapter or the cast fails. Binding copies the item and position into a BaseViewHolder
 * before calling its bindItem.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddPhotoViewHolder;
import app.adapter.PhotoAdapter;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public List<T> items;
    public ItemClickListener listener;

    public interface ItemClickListener<T> {
    }

    public Context context;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddPhotoViewHolder(context, parent, (PhotoAdapter) this, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder itemHolder = ((BaseViewHolder) holder);
        // The position is stored on the holder so that its click listener can report which cell
        // was tapped.
        itemHolder.item = items.get(position);
        itemHolder.position = position;

        itemHolder.bindItem(itemHolder.item, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
