package app.pay.listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.decode.StringDecoder;
import com.telsalin.sdk.pay.view.OuterRefListener;

/**
 * 显示不可取消的提示框，点击确认按钮后关闭界面
 */
public class ShowDialogTask implements Runnable {

    public final OuterRefListener host;
    public final String tag;

    public ShowDialogTask(OuterRefListener host, String tag){
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void run() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
        builder.setCancelable(false);
        builder.setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                host.activity.finish();
            }
        }).setMessage(tag).show();
    }
}
