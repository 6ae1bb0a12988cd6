/*
 * Runnable that shows the request's progress dialog only when a dialog exists and is not already
 * visible, and its activity exists and is not finishing.
 */
package app.sdk.request;

public class ShowDialogTask implements Runnable {

    public final BaseRequest holder;

    public ShowDialogTask(BaseRequest holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.progressDialog != null && !holder.progressDialog.isShowing()) {
            if (holder.activity != null && !holder.activity.isFinishing()) {
                holder.progressDialog.show();
            }
        }
    }
}
