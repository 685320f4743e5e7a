/* Stand-in for the Baidu web API (api.map.baidu.com, not to be had here; the app reaches it through the
 * setting baidu_api / baidu.api): reverse geocoding (/reverse_geocoding/v3/?location=lat,lng) and place
 * search (/place/v2/search?query=..&region=..), over the places of store.json. The answers are Baidu's
 * own JSON (no shop envelope), as BaiduPoi and BaiduAddress read them. */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BaiduMapArea extends Area {

    BaiduMapArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.onPath("/reverse_geocoding/v3/", this::reverseGeocoding);
        r.onPath("/place/v2/search", this::search);
    }

    /** status 0, result: the nearest place's formatted_address and the pois, nearest first. */
    private Reply reverseGeocoding(Req req) {
        String[] at = req.str("location", "0,0").split(",");
        final double lat = Double.parseDouble(at[0]);
        final double lng = Double.parseDouble(at[at.length - 1]);
        List<Model.Place> near = new ArrayList<Model.Place>(store.data.places);
        near.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
        JsonArray pois = new JsonArray();
        for (Model.Place p : near) {
            pois.add(J.o("name", p.name, "addr", p.address, "point", J.o("x", p.lng, "y", p.lat),
                "distance", String.valueOf(Math.round(distance(p, lat, lng)))));
        }
        Model.Place first = near.isEmpty() ? null : near.get(0);
        return Reply.ok(J.o("status", 0, "result", J.o("pois", pois, "formatted_address",
            first == null ? "" : first.province + first.city + first.area + first.address)));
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

    /** Metres between a place and a point (flat-earth estimate, good at a city's scale). */
    private static double distance(Model.Place p, double lat, double lng) {
        double dx = (p.lng - lng) * Math.cos(Math.toRadians(lat)) * 111320;
        double dy = (p.lat - lat) * 110540;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
