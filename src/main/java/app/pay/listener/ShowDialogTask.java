/*
 * Shows a message dialog over the host's activity and finishes that activity once confirmed; it
 * builds UI, so it must run on the UI thread.
 */
package app.pay.listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.decode.StringDecoder;
import com.telsalin.sdk.pay.view.ControlActivityListener;

/**
 * 显示不可取消的提示框，点击确认按钮后关闭界面
 */
public class ShowDialogTask implements Runnable {

    public final ControlActivityListener host;
    public final String message;

    public ShowDialogTask(ControlActivityListener host, String message){
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
        // Not cancelable, so back or an outside touch cannot dismiss it and the positive button is
        // the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                host.activity.finish();
            }
        }).setMessage(message).show();
    }
}
