/*
 * Declares one no-argument onSuccess; no failure or cancel outcome exists.
 */
package com.telsalin.sdk.listener;

public interface IPayListener {

    void onSuccess();
}
