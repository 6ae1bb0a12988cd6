/*
 * Writes a downloaded response body to a fixed file name inside a given directory and reports
 * progress, success or failure to an OnDownloadListener. On a successful response the copy runs on
 * a new thread, reading 2048 bytes at a time and reporting whole percentages only when they rise.
 * HTTP errors and network failures go instead to the resultHandler of the DeviceRegister, with a
 * null File.
 */
package app.net.request;

import android.util.Log;

import app.decode.StringDecoder;

import com.telsalin.sdk.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDownloadCallback implements Callback<ResponseBody> {
	
	/**
	 * Parent directory of the output file; the file name itself is fixed.
	 */
	public final String directory;
	public final OnDownloadListener listener;
	
	public final DeviceRegister owner;
	public FileDownloadCallback(  DeviceRegister register,String directory, OnDownloadListener onDownloadListener) {
        this.directory = directory;
        this.listener = onDownloadListener;
		this.owner = register;
    }
	
	@Override
	public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        Log.e(StringDecoder.decode(""),StringDecoder.decode(""));
	    if (response.isSuccessful()) {
            // Retrofit on Android delivers onResponse on the main thread, so the blocking read and
            // write move to a worker thread; the listener methods are therefore called from that
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResponseBody body = response.body();
                    File file = new File(directory, StringDecoder.decode(""));
                    // Removes a file left by an earlier download before the new one is written.
                    if (file.exists()) {
                        file.delete();
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // contentLength is -1 when the length is unknown; progress reports then
                        // stay off below while the data is still copied.
                        long total = body.contentLength();
                        is = body.byteStream();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        int lastPercent = 0;
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            if (total > 0) {
                                // Example: total 10000 and sum 2048 give 20.48, cast to 20; the
                                // float step keeps integer division from truncating to 0 before
                                // the multiply.
                                int percent = (int)(1.0f * sum / total * 100);
                                Log.e(StringDecoder.decode(""),StringDecoder.decode("") + lastPercent + StringDecoder.decode("") + percent);
                                // Only a rise is reported, so each whole percentage reaches
                                // onDownloading at most once even when many reads fall within it.
                                if (percent > lastPercent) {
                                    Log.e(StringDecoder.decode(""),StringDecoder.decode("") + percent + StringDecoder.decode("") + percent);
                                    listener.onDownloading(percent);
                                    lastPercent = percent;
                                }
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        listener.onDownloadSuccess(file);
                    } catch (IOException e) {
                        // A read or write error leaves on disk whatever was written and passes the
                        // exception to the listener.
                        listener.onDownloadFailed(e);
                        e.printStackTrace();
                    }finally {
                        //关闭流
                        try {
                            // Each stream is closed in its own try, so a failure closing one still
                            // lets the other close.
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }


                }
            }).start();
        }else{

            owner.resultHandler.handleResult(false, (File) null,
                    response.message());
        }

	}
	
	@Override
	public void onFailure(Call<ResponseBody> call, Throwable t) {
		owner.resultHandler.handleResult(false, (File) null, t.getMessage());
	}
}
