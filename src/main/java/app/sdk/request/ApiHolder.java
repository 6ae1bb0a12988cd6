/*
 * Holds the PayApi service that SubmitRequest builds and then calls through.
 */
package app.sdk.request;

import app.api.PayApi;

public class ApiHolder {
    public PayApi service;

    public interface ResultCallback {

    }
}
