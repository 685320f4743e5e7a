/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMCustomElem; the served SDK needs native libraries the
 * JVM host cannot load): a message element carrying the app's own bytes. */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
