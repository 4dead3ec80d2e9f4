/*
 * Records each CloudListener callback as its kind and error code, then checks both the boolean
 * results of four calls and that record.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Uses the Robolectric runner directly, with no app test base and no login.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCenterTest {

    /** The licence server refuses the token, so no request is sent and each one reports -4. */
    @Test
    public void everyRequestEndsWithMinusFourWhenTheLicenceServerRefuses() {
        // Callbacks are added in the order they arrive, each as its kind and error code.
        List<String> heard = new ArrayList<>();
        a center = new a();
        center.a(new CloudListener() {
            @Override
            public void onGetSearchResult(CloudSearchResult result, int error) {
                heard.add("search " + error);
            }

            @Override
            public void onGetDetailSearchResult(DetailSearchResult result, int error) {
                heard.add("detail " + error);
            }

            @Override
            public void onGetCloudRgcResult(CloudRgcResult result, int error) {
                heard.add("rgc " + error);
            }
        });

        assertFalse(center.a("geosearch/v3/local?q=canteen"));
        assertFalse(center.b("geosearch/v3/detail/1?"));
        assertFalse(center.c("cloudrgc/v1?location=31.2,121.5"));
        assertFalse(center.a(""));

        // The record has three entries for four calls, so the test requires the call with an empty
        // string to produce no callback.
        assertEquals("[search -4, detail -4, rgc -4]", heard.toString());
    }
}
