/*
 * Item click listener that only keeps the SubmitIssuesFragment it was created for.
 */
package app.issues;

import app.ui.adapter.BaseRecyclerAdapter;

public class PhotoClickListener implements BaseRecyclerAdapter.ItemClickListener {
    public final SubmitIssuesFragment fragment;

    public PhotoClickListener(SubmitIssuesFragment fragment) {
        this.fragment = fragment;
    }
}
