/* Stand-in for the shop server (not to be had): the table of handlers, by (c, a) on the main base and by
 * path on the other base (api/product/...). */
package com.zalravia.stubserver;

import java.util.HashMap;
import java.util.Map;

public class Router {

    /** One endpoint: answers with the payload (err_msg on the main base, data on the other base). */
    public interface Handler {
        Reply handle(Req req);
    }

    private final Map<String, Handler> main = new HashMap<String, Handler>();
    private final Map<String, Handler> other = new HashMap<String, Handler>();
    private final Map<String, Handler> paths = new HashMap<String, Handler>();

    /** Registers c=ctrl&a=act; act "" is the controller's default action (no a= in the URL). */
    public void on(String ctrl, String act, Handler h) {
        main.put(ctrl + "/" + act, h);
    }

    /** Registers a path under api/product/ on the other base, e.g. "draw/detail" or "redpacket/get/*". */
    public void onOther(String path, Handler h) {
        other.put(path, h);
    }

    /** Registers a whole path of another service that this server stands in for, e.g. "/place/v2/search". */
    public void onPath(String path, Handler h) {
        paths.put(path, h);
    }

    /** The handler of a whole path registered with onPath, or null. */
    public Handler path(String path) {
        return paths.get(path);
    }

    public Handler main(String ctrl, String act) {
        return main.get(ctrl + "/" + (act == null ? "" : act));
    }

    /** The handler of a path under api/product/; a trailing "/{id}" segment matches a "/*" entry. */
    public Handler other(String path) {
        Handler h = other.get(path);
        if (h == null) {
            int slash = path.lastIndexOf('/');
            if (slash > 0) {
                h = other.get(path.substring(0, slash) + "/*");
            }
        }
        return h;
    }
}
