/*
 * Callback for one HTTP request that turns every outcome into a JSON string and hands it to
 * center. A successful body that does not parse as a JSON object is treated as a SERVER_ERROR
 * failure. Every failure becomes a JSON text with status -1 and the error's enum name as the
 * message.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class b extends HttpClient.ProtoResultCallback {
    private final a center;
    // the request type when this request was sent
    private final int type;

    b(a center) {
        this.center = center;
        // Copied at construction, so deliver writes back this value even if center.b changes while
        // the request is running.
        this.type = center.b;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Parsed only to check it; the object is thrown away. A body such as "[1]" or "ok"
            // goes to onFailed.
            new JSONObject(result);
        } catch (JSONException e) {
            onFailed(HttpClient.HttpStateError.SERVER_ERROR);
            return;
        }
        deliver(result);
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // For example, SERVER_ERROR yields {"status":-1,"message":"SERVER_ERROR"}.
        deliver("{\"status\":-1,\"message\":\"" + error.name() + "\"}");
    }

    // the listener is called on the main thread; h keeps the last answer
    private void deliver(final String response) {
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                // h and b are assigned before f is called, so f already sees both updated.
                center.h = response;
                center.b = type;
                center.f(response);
            }
        };
        // When center.a() is true the answer runs at once; otherwise it is posted through
        // center.g.
        if (center.a()) {
            answer.run();
        } else {
            center.g.post(answer);
        }
    }
}
