/* Stand-in for the Baidu web API (api.map.baidu.com, not to be had here; the app reaches it through the
 * setting baidu_api / baidu.api): the place search (/place/v2/search?query=..&region=..) of the map page,
 * over the places of store.json. The answers are Baidu's own JSON (no shop envelope), as BaiduAddress reads
 * them. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

public class BaiduMapArea extends Area {

    BaiduMapArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.onPath("/place/v2/search", this::search);
    }

    /** status 0, results: the places of the region (a city, or 全国) whose name or address holds the query. */
    private Reply search(Req req) {
        String query = req.str("query", "");
        String region = req.str("region", "全国");
        JsonArray results = new JsonArray();
        for (Model.Place p : store.data.places) {
            boolean inRegion = region.equals("全国") || p.city.contains(region) || region.contains(p.city);
            if (inRegion && !query.isEmpty() && (p.name.contains(query) || p.address.contains(query))) {
                results.add(J.o("name", p.name, "location", J.o("lat", p.lat, "lng", p.lng), "address", p.address,
                    "province", p.province, "city", p.city, "area", p.area));
            }
        }
        return Reply.ok(J.o("status", 0, "results", results));
    }
}
