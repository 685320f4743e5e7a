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
  private b b_3;
  private ScheduledExecutorService a_4;
  private String c_3;

  private void a() {
    try {
      if (this.a_4 != null) {
        this.a_4.shutdownNow();
        this.a_4 = null;
      }
    } catch (Exception exception) {

    } catch (Throwable throwable) {
      com.mobile.auth.gatewayauth.a.a(throwable);
    }
  }

  private void a(final Context context, int requestType) {
    try {
      c.a(context, "", "");
      this.c_3 = com.mobile.auth.y.a.a();
      com.mobile.auth.aa.b.a().a(context, requestType, this.c_3, new com.mobile.auth.aa.c() {
            @Override
            public void a(int resultCode, String result) {
              try {
                synchronized (a.this) {
                  if (b_3 == null) {
                    return;
                  }
                  a.this.a();
                  if (resultCode == 1) {
                    try {
                      JSONObject object = new JSONObject(result);
                      String code = object.optString("code");
                      String msg = object.optString("msg");
                      String data = object.optString("data");
                      if ("".equals(code)) {
                        String decoded = URLDecoder.decode(com.mobile.auth.y.a.b(data, c_3), "UTF-8");
                        String accessCode = new JSONObject(decoded).optString("accessCode");
                        c.a(context, "", accessCode);
                        b_3.a(msg, decoded);
                      } else {
                        c.a(context, "", "");
                        b_3.b(msg, data);
                      }
                    } catch (Exception exception) {
                      b_3.a("" + result + "");
                    }
                  } else if (TextUtils.isEmpty(result)) {
                    b_3.a("");
                  } else {
                    b_3.a(result);
                  }
                  b_3 = null;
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

  public void a(final Context context, int timeoutMillis, int requestType, com.mobile.auth.x.a listener) {
    try {
      this.b_3 = new b();
      this.b_3.a(listener);
      try {
        a();
        this.a_4 = Executors.newScheduledThreadPool(1);
        this.a_4.schedule(new Runnable() {
              @Override
              public void run() {
                try {
                  synchronized (a.this) {
                    if (b_3 == null)
                      return;
                    c.a(context, "", "");
                    b_3.a("");
                    b_3 = null;
                    a();
                    return;
                  }
                } catch (Throwable throwable) {
                  com.mobile.auth.gatewayauth.a.a(throwable);
                }
              }
            }, timeoutMillis, TimeUnit.MILLISECONDS);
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
