/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMMessageListener; the served SDK needs native libraries
 * the JVM host cannot load): receives the messages sent to a group, on the main thread. Returning true stops
 * the message from reaching the listeners registered after this one. */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
