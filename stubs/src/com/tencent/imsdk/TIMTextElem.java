/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMTextElem; the served SDK needs native libraries the
 * JVM host cannot load): a message element carrying text. */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public String getText() {
        return text;
    }
}
