/*
 * Runs one asynchronous request with a timeout and reports exactly one outcome to a listener
 * wrapped in a result holder. The public entry method creates the holder, stops any earlier timer,
 * schedules a one-shot timeout task and then starts the request. The request callback and the
 * timeout task race under a lock on this instance. Whichever runs first reports, sets the holder
 * to null and stops the timer, so the other one returns early. A successful response has its data
 * decrypted with the per-request key, URL-decoded, and its accessCode stored through c.a.
 */
package com.mobile.auth.z;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.ab.c;
import com.mobile.auth.ab.d;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class a {
  /**
   * Non-null only while a request is pending; setting it to null marks the outcome as delivered.
   */
  private b resultHolder;
  private ScheduledExecutorService timeoutExecutor;
  /**
   * Fresh key per request from com.mobile.auth.y.a.a(); the callback needs the same key to decrypt
   * the response data.
   */
  private String requestKey;

  /**
   * Stops the timeout executor and drops it; shutdownNow cancels a timeout that has not fired yet,
   * and the null check lets the callback and the timeout both call this.
   */
  private void a() {
    try {
      if (this.timeoutExecutor != null) {
        this.timeoutExecutor.shutdownNow();
        this.timeoutExecutor = null;
      }
    } catch (Exception exception) {

    } catch (Throwable throwable) {
      com.mobile.auth.gatewayauth.a.a(throwable);
    }
  }

  private void a(final Context context, int requestType) {
    try {
      // Clears the stored value before the request, so a failed or timed-out request leaves
      // nothing from an earlier run.
      c.a(context, "", "");
      this.requestKey = com.mobile.auth.y.a.a();
      com.mobile.auth.aa.b.a().a(context, requestType, this.requestKey, new com.mobile.auth.aa.c() {
            @Override
            public void a(int resultCode, String result) {
              try {
                // Same lock as the timeout task, so only one of the two can see a non-null holder.
                synchronized (a.this) {
                  if (resultHolder == null) {
                    return;
                  }
                  // Cancels the pending timeout before reporting, so the listener gets no second,
                  // timeout result.
                  a.this.a();
                  if (resultCode == 1) {
                    try {
                      JSONObject object = new JSONObject(result);
                      String code = object.optString("code");
                      String msg = object.optString("msg");
                      String data = object.optString("data");
                      if ("".equals(code)) {
                        // Data is decrypted with this request's key and then URL-decoded as UTF-8;
                        // the decoded JSON is passed on whole, and only its accessCode is stored.
                        String decoded = URLDecoder.decode(com.mobile.auth.y.a.b(data, requestKey), "UTF-8");
                        String accessCode = new JSONObject(decoded).optString("accessCode");
                        c.a(context, "", accessCode);
                        resultHolder.a(msg, decoded);
                      } else {
                        c.a(context, "", "");
                        resultHolder.b(msg, data);
                      }
                    } catch (Exception exception) {
                      // A malformed JSON response or a decrypt or decode failure ends up here, and
                      // the raw result is reported as an error.
                      resultHolder.a("" + result + "");
                    }
                  } else if (TextUtils.isEmpty(result)) {
                    resultHolder.a("");
                  } else {
                    resultHolder.a(result);
                  }
                  // Marks delivery so a late timeout returns without reporting.
                  resultHolder = null;
                }
              } catch (Throwable throwable) {
                com.mobile.auth.gatewayauth.a.a(throwable);
              }
            }
          });
    } catch (Throwable throwable) {
      com.mobile.auth.gatewayauth.a.a(throwable);
    }
  }

  /**
   * timeoutMillis counts from just before the request starts; a new call replaces the holder, so
   * an earlier request's listener gets no result.
   */
  public void a(final Context context, int timeoutMillis, int requestType, com.mobile.auth.x.a listener) {
    try {
      this.resultHolder = new b();
      this.resultHolder.a(listener);
      try {
        // Stops a timer left from an earlier call before creating a new single-thread executor.
        a();
        this.timeoutExecutor = Executors.newScheduledThreadPool(1);
        this.timeoutExecutor.schedule(new Runnable() {
              @Override
              public void run() {
                try {
                  synchronized (a.this) {
                    if (resultHolder == null)
                      return;
                    // On timeout the stored value is cleared and an error reported, and the timer
                    // is then stopped from its own thread.
                    c.a(context, "", "");
                    resultHolder.a("");
                    resultHolder = null;
                    a();
                    return;
                  }
                } catch (Throwable throwable) {
                  com.mobile.auth.gatewayauth.a.a(throwable);
                }
              }
            }, timeoutMillis, TimeUnit.MILLISECONDS);
        // Started after the timer is scheduled, so even a request that hangs still gets a timeout.
        a(context, requestType);
        return;
      } catch (Exception exception) {
        d.b(exception.getMessage());
        return;
      }
    } catch (Throwable throwable) {
      com.mobile.auth.gatewayauth.a.a(throwable);
      return;
    }
  }
}
