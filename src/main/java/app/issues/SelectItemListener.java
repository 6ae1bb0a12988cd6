/*
 * Applies a choice from the issue-type dialog. The clicked index picks the matching item, whose
 * value becomes typeValue, and the same index into typeNames gives the label shown in typeText. It
 * also sets typeSelected, which the send button checks before submitting.
 */
package app.issues;

import app.model.IssueList;

import android.content.DialogInterface;

public class SelectItemListener implements DialogInterface.OnClickListener {
    public final SubmitIssuesFragment fragment;
    public final IssueList.IssueItem[]  items;

    public SelectItemListener(SubmitIssuesFragment fragment,
                              IssueList.IssueItem[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
        SubmitIssuesFragment.setTypeSelected(fragment, true);
        // which indexes both arrays, which are built from the same list in the same order, so name
        // and value always match.
        IssueList.IssueItem selectedItem = items[which];
        fragment.typeValue = selectedItem.value;
        fragment.selectedType = fragment.typeNames[which];
        fragment.typeText.setText(fragment.selectedType);
    }
}
