package app.issues;

import app.model.IssueList;

import android.content.DialogInterface;

public class SelectItemListener implements DialogInterface.OnClickListener {
    public final SubmitIssuesFragment outerHolder;
    public final IssueList.IssueItem[]  items;

    public SelectItemListener(SubmitIssuesFragment outerHolder,
                              IssueList.IssueItem[] items) {
        this.outerHolder = outerHolder;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
        SubmitIssuesFragment.setTypeSelected(outerHolder, true);
        IssueList.IssueItem selectedItem = items[which];
        outerHolder.typeValue = selectedItem.value;
        outerHolder.selectedType = outerHolder.typeNames[which];
        outerHolder.typeText.setText(outerHolder.selectedType);
    }
}
