/*
 * List adapter for submitted issues that builds an IssueViewHolder for each IssueRecord item.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.model.IssueRecord;
import app.sdk.request.BaseListAdapter;
import app.sdk.request.ListItemHolder;

import java.util.List;

public class IssueAdapter extends BaseListAdapter {

    public IssueAdapter(Context context, List list) {
        super(context, null);
    }

    @Override
    public ListItemHolder createHolder(Context context, ViewGroup parent, Object o, int index, int layoutResId) {
        IssueRecord record = (IssueRecord)o;
        // The index fills the holder's layoutResId parameter; IssueViewHolder inflates its own
        // fixed layout in onCreateView.
        return new IssueViewHolder(context, parent, this, index, record);
    }
}
