/*
 * Retrofit callback that only logs how a purchase report ended, under BillingManager.TAG: the body
 * text on success, the HTTP status message otherwise, or the failure's message.
 */
package app.net.request;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseReportCallback implements Callback<ResponseBody> {

    public final BillingManager manager;

    public PurchaseReportCallback(BillingManager billingManager) {
        manager = billingManager;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Log.e(BillingManager.TAG, response.isSuccessful() ? response.body().string() : response.message());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Concatenating with "" makes a null message log as the text null.
        Log.e(BillingManager.TAG, "" + t.getMessage());
    }
}
