/*
 * Checks under Robolectric that SPSDK.opCS, called from a plain host activity, launches
 * CustomerServiceActivity. The launched intent is read back from the host's shadow, so the
 * customer service screen itself never runs.
 */
package com.telsalin.sdk.krCustomerService.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telsalin.sdk.api.SPSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void opCSOpensCustomerService() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SPSDK.getInstance().opCS(host, "uid-1");
        // Returns null if opCS started nothing, and the next line then fails with
        // NullPointerException rather than a mismatch.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), next.getComponent().getClassName());
    }
}
