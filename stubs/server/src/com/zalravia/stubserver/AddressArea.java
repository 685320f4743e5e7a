/* Stand-in for the shop server (not to be had): the user's delivery addresses. List (c=address&a=all),
 * default (c=address&a=set_default), delete (c=address&a=delete), add or edit (c=address&a=save: address_id
 * to edit, name, tel, province / city / area codes (their names from the region table when province_txt /
 * city_txt / area_txt are not sent), address, is_default; answers the saved address). */
package com.zalravia.stubserver;

import com.google.gson.JsonArray;


public class AddressArea extends Area {

    /** Most addresses a user keeps. */
    static final int MAX_ADDRESSES = 20;

    AddressArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("address", "all", this::list);
        r.on("address", "set_default", this::setDefault);
        r.on("address", "delete", this::delete);
        r.on("address", "save", this::save);
    }

    /** err_msg: array of UserAddressVo, the default first. */
    private Reply list(Req req) {
        Model.User u = req.user();
        JsonArray arr = new JsonArray();
        Model.Address def = defaultAddress(u);
        if (def != null) {
            arr.add(addressVo(def));
        }
        for (Model.Address a : store.data.addresses) {
            if (a.uid.equals(u.uid) && a != def) {
                arr.add(addressVo(a));
            }
        }
        return Reply.ok(arr);
    }

    Model.Address mine(Model.User u, String id) {
        Model.Address a = store.address(id == null ? "" : id);
        if (a == null || !a.uid.equals(u.uid)) {
            throw ApiError.fail("收货地址不存在");
        }
        return a;
    }

    void makeDefault(Model.User u, Model.Address a) {
        for (Model.Address x : store.data.addresses) {
            if (x.uid.equals(u.uid)) {
                x.is_default = x == a ? "1" : "0";
            }
        }
    }

    private Reply setDefault(Req req) {
        Model.User u = req.user();
        makeDefault(u, mine(u, req.str("address_id")));
        return Reply.ok("设置成功");
    }

    private Reply delete(Req req) {
        Model.User u = req.user();
        Model.Address a = mine(u, req.str("address_id"));
        store.data.addresses.remove(a);
        if ("1".equals(a.is_default)) {
            Model.Address next = defaultAddress(u);
            if (next != null) {
                makeDefault(u, next);
            }
        }
        return Reply.ok("删除成功");
    }

    private Reply save(Req req) {
        Model.User u = req.user();
        String name = req.str("name", "");
        String tel = req.str("tel", "");
        String detail = req.str("address", "");
        if (name.isEmpty()) {
            throw ApiError.fail("请填写收货人姓名");
        }
        if (!tel.matches("1[3-9]\\d{9}") && !tel.matches("0\\d{2,3}-?\\d{7,8}")) {
            throw ApiError.fail("请填写正确的联系电话");
        }
        String province = req.str("province", "");
        String city = req.str("city", "");
        String area = req.str("area", "");
        String provinceTxt = req.str("province_txt", req.str("province_name", store.regionName(province)));
        String cityTxt = req.str("city_txt", req.str("city_name", store.regionName(city)));
        String areaTxt = req.str("area_txt", req.str("area_name", store.regionName(area)));
        if (provinceTxt.isEmpty() || cityTxt.isEmpty()) {
            throw ApiError.fail("请选择所在地区");
        }
        String cityParent = store.regionParent(city);
        String areaParent = store.regionParent(area);
        if (cityParent != null && !province.isEmpty() && !cityParent.equals(province)
            || areaParent != null && !city.isEmpty() && !areaParent.equals(city)) {
            throw ApiError.fail("所选地区有误，请重新选择");
        }
        if (detail.length() < 2) {
            throw ApiError.fail("请填写详细地址");
        }
        Model.Address a;
        if (req.has("address_id") && !"0".equals(req.str("address_id"))) {
            a = mine(u, req.str("address_id"));
        } else {
            int n = 0;
            for (Model.Address x : store.data.addresses) {
                if (x.uid.equals(u.uid)) {
                    n++;
                }
            }
            if (n >= MAX_ADDRESSES) {
                throw ApiError.fail("最多保存" + MAX_ADDRESSES + "个收货地址");
            }
            a = new Model.Address();
            a.address_id = store.nextId("address", 101);
            a.uid = u.uid;
            a.is_default = "0";
            store.data.addresses.add(a);
        }
        a.name = name;
        a.tel = tel;
        a.province = province;
        a.city = city;
        a.area = area;
        a.province_txt = provinceTxt;
        a.city_txt = cityTxt;
        a.area_txt = areaTxt;
        a.address = detail;
        if ("1".equals(req.str("is_default", "0")) || defaultAddress(u) == a && !"1".equals(a.is_default)) {
            makeDefault(u, a);
        }
        return Reply.ok(addressVo(a), a.address_id);
    }
}
