/*
 * Sends cloud map queries over HTTP and reports the results to one CloudListener. Each public
 * query method sets the request type b and the token flag d. It builds the URL with e(), which
 * appends the token, phone info and an MD5 sign, and then d() starts an async GET. f() parses the
 * JSON reply into the result type that b selects, while a(int) delivers an empty result with an
 * error code. Both call the listener under lock a. Because b is a single field, a reply is parsed
 * as the type of the most recent query.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {
    String h;
    // guards the listener
    protected final Lock a = new ReentrantLock();
    private AsyncHttpClient f = new AsyncHttpClient();
    Handler g = new Handler(Looper.getMainLooper());
    // append a sign parameter to the request
    private boolean e = true;
    // append the auth token to the request
    private boolean d = true;
    /**
     * Set through a(CloudListener), and read only while lock a is held.
     */
    private CloudListener c;
    // request type of the request being sent or answered: 10001 search, 10002 detail, 10003 reverse geocode
    int b;

    /**
     * Reports a failure that has no server reply. It picks the callback by b and passes a new,
     * unparsed result with statusCode, for example -4 when no auth token is available. If b is
     * outside 10001 to 10003, nothing is called.
     */
    private void a(int statusCode) {
        switch (b) {
            case 10001: {
                CloudSearchResult result = new CloudSearchResult();

                a.lock();
                try {
                    c.onGetSearchResult(result, statusCode);
                } finally {
                    a.unlock();
                }
                break;
            }
            case 10002: {
                DetailSearchResult  result = new DetailSearchResult();

                a.lock();
                try {
                    c.onGetDetailSearchResult(result, statusCode);
                } finally {
                    a.unlock();
                }
                break;
            }
            case 10003: {
                CloudRgcResult  result = new CloudRgcResult();

                a.lock();
                try {
                    c.onGetCloudRgcResult(result, statusCode);
                } finally {
                    a.unlock();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true when the caller is running on the main thread.
     */
    final boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns false only for a null URL, which e() produces for a null or empty query or a missing
     * token. A true result means only that the GET was queued, not that it succeeded.
     */
    private boolean d(String url) {
        if (url == null) return false;
        AsyncHttpClient client = f;
        b responseHandler = new b(this);
        client.get(url, responseHandler);
        return true;
    }

    /**
     * Appends parameters to the query in a fixed order: the encoded token when d is set, then
     * HttpClient.getPhoneInfo(), then the sign when e is set. The sign is an MD5 over the whole
     * encoded query built so far, so it also covers the token and phone info.
     */
    private String e(String url) {
        if (null != url && !url.equals("")) {
            String token = HttpClient.getAuthToken();
            // A missing token ends the request early. The listener gets error code -4, and the
            // null return stops d() from sending anything.
            if (token == null) {
                a(-4);
                return null;
            }

            String s = url;
            if (d) s = s + "&token=" + AppMD5.encodeUrlParamsValue(token);

            s = s + HttpClient.getPhoneInfo();

            if (e) {
                String sn = AppMD5.getSignMD5String(Uri.parse(s).buildUpon().build().getEncodedQuery());
                s = s + "&sign=" + sn;
            }
            return s;
        } else {
            return null;
        }
    }

    /**
     * Handles a response body. If the body is not valid JSON, the error is only logged and no
     * callback fires. Otherwise b chooses the result type. A JSONException inside parseFromJSON is
     * logged, and the partly filled result is still delivered with whatever status it holds.
     */
    final void f(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }

        switch (b) {
            case 10001: {
                CloudSearchResult result = new CloudSearchResult();
                try {
                    result.parseFromJSON(json);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                a.lock();
                try {
                    c.onGetSearchResult(result, result.status);
                } finally {
                    a.unlock();
                }
                break;
            }
            case 10002: {
                DetailSearchResult  result = new DetailSearchResult();
                try {
                    result.parseFromJSON(json);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetDetailSearchResult(result, result.status);
                } finally {
                    a.unlock();
                }
                break;
            }
            case 10003: {
                CloudRgcResult  result = new CloudRgcResult();
                try {
                    result.parseFromJSON(json);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetCloudRgcResult(result, result.status);
                } finally {
                    a.unlock();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void a(CloudListener listener) {
        a.lock();
        try {
            this.c = listener;
        } finally {
            a.unlock();
        }
    }

    @Override
    public boolean a(String query) {
        // A search query uses type 10001 and is sent without the token. b(String) is the same
        // except that it uses type 10002.
        b = 10001;
        d = false;

        String url = e(query);

        return d(url);
    }

    @Override
    public boolean b(String query) {
        b = 10002;
        d = false;

        String url = e(query);

        return d(url);
    }

    @Override
    public boolean c(String query) {
        b = 10003;
        // Reverse geocode, type 10003, is the only one of the three queries sent with the token.
        d = true;

        String url = e(query);
        return d(url);
    }

}
