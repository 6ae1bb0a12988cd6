// Stand-in for the Facebook SDK (sign-in and share service, not served here): the callback the SDK answers with.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
