/*
 * Activity-bound request whose callback SendRatingTask notifies after a verified rating.
 */
package app.sdk.request;

import android.app.Activity;

public class RatingRequest extends BaseRequest {

    public RatingRequest(Activity activity) {
        super(activity);
    }
}
