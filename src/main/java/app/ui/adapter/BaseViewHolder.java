/*
 * Base RecyclerView holder that inflates its layout, lets subclasses look up views in initView,
 * and attaches one click listener to the whole item view. A tap uses the adapter's listener, which
 * must be a PhotoClickListener, to record on the fragment the selected index and whether the add
 * cell was tapped. It then either asks for image-picking permissions or first requests issue data
 * while the photo limit is still unknown.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.BasePermissionActivity;
import app.issues.ImagePickCallback;
import app.issues.IssueDataCallback;
import app.issues.PhotoClickListener;
import app.issues.SubmitIssuesFragment;
import app.sdk.request.IssueTypesRequest;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context context;
    public BaseRecyclerAdapter<T> adapter;
    public T item;
    public int position;

    public BaseViewHolder(Context context, ViewGroup parent, BaseRecyclerAdapter rv, int layoutId) {
        super(inflateItemView(context, layoutId, parent));
        this.context = context;
        this.adapter = rv;
        initView(itemView);
        itemView.setOnClickListener(clickListener);
    }

    public static View inflateItemView(Context context, int layoutId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view, since RecyclerView attaches item views itself.
        View view = inflater.inflate(layoutId, parent, false);
        return view;
    }

    public abstract void bindItem(T item, int pos);

    public abstract void initView(View itemView);

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View itemView = BaseViewHolder.this.itemView;
            int position = BaseViewHolder.this.position;
            T item = BaseViewHolder.this.item;

            // A tap does nothing while the adapter has no listener set.
            BaseRecyclerAdapter.ItemClickListener listener = adapter.listener;
            if (listener != null) {
                PhotoClickListener clickListener = (PhotoClickListener) listener;
                SubmitIssuesFragment fragment = clickListener.fragment;
                fragment.selectedIndex = position;
                // An item whose string form is empty is what marks the add cell as the one
                // clicked.
                SubmitIssuesFragment.setAddCellClicked(fragment, TextUtils.isEmpty(item.toString()));
                SubmitIssuesFragment current = clickListener.fragment;
                // Ask for permissions once the photo limit is loaded, otherwise load it first
                if (current.photoLimit != -1) {
                    ((BasePermissionActivity) current.getActivity())
                            .askPermissions(new ImagePickCallback(current), 2, SubmitIssuesFragment.permissions);
                } else {
                    // A photoLimit of -1 means the limit is not loaded yet; the request's callback
                    // is then set to an IssueDataCallback that holds this click listener.
                    new IssueTypesRequest(clickListener.fragment.getActivity()).submit().callback = new IssueDataCallback(clickListener);
                }
            }
        }
    };
}
