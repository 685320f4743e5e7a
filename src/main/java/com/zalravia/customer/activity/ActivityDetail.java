package com.zalravia.customer.activity;

import com.google.gson.JsonObject;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.utils.Validators;
import com.zalravia.customer.utils.service.ResultManager;

import java.util.List;

/**
 * The item of an activity page (presale, seckill, group-buy, a team): 0 gives it to loaded; the
 * page closes when the login page opens. One request serves the page's loads, so its store retries
 * count across them.
 */
abstract class ActivityDetail<T> extends ActivityRequest {

    private final Class<T> type;
    private final String name;

    ActivityDetail(BABaseActivity page, String url, Class<T> type, String name) {
        super(page, url);
        this.type = type;
        this.name = name;
    }

    abstract void loaded(T item);

    @Override
    boolean answered(String code, JsonObject json, String result) {
        if (!code.equals("0")) {
            return false;
        }
        List<T> list = new ResultManager<T>().resolveEntity(type, result, name);
        if (Validators.isNotEmpty(list)) {
            loaded(list.get(0));
        }
        return true;
    }

    @Override
    void loggedOut() {
        page.finish();
    }
}
