package app.issues;

import app.ui.adapter.BaseRecyclerAdapter;

public class OuterHolder implements BaseRecyclerAdapter.ItemClickListener {
    public final SubmitIssuesFragment fragment;

    public OuterHolder(SubmitIssuesFragment fragment) {
        this.fragment = fragment;
    }
}
