/*
 * Runnable that dismisses the request's progress dialog if it is showing, then clears the
 * reference so a later ShowDialogTask finds nothing to show.
 */
package app.sdk.request;

public class HideDialogTask implements Runnable {

    public final BaseRequest holder;

    public HideDialogTask(BaseRequest holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.progressDialog != null && holder.progressDialog.isShowing()) {
            holder.progressDialog.dismiss();
            holder.progressDialog = null;
        }
    }
}
