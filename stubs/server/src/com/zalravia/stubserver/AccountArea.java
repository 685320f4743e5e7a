/* Stand-in for the shop server (not to be had): log in (SMS code, WeChat, phone + password), sessions, profile, password,
 * version check. c=user, c=ucenter&a=save_phone, c=store&a=check_fans, c=my&a=getPersonInfo/updatePersonInfo,
 * c=app. */
package com.zalravia.stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AccountArea extends Area {

    /** Seconds before the same phone may get another code, and seconds a code stays good. */
    /** Seconds between two codes to one phone (the setting stubserver.smsInterval; 60 by default). */
    private static final long SMS_INTERVAL = Long.getLong("stubserver.smsInterval", 60);
    private static final long SMS_VALID = 600;

    /** phone → unix second of the last code sent. */
    private final java.util.Map<String, Long> smsSentAt = new java.util.HashMap<String, Long>();

    AccountArea(Store store) {
        super(store);
    }

    @Override
    void register(Router r) {
        r.on("user", "get_login_config", this::loginConfig);
        r.on("user", "check_user", this::sendSmsCode);
        r.on("user", "user_login", this::smsLogin);
        r.on("user", "onekey_login", this::oneKeyLogin);
        r.on("user", "create_user", this::createUser);
        r.on("user", "login", this::login);
        r.on("user", "bind_auth_info", this::bindWechat);
        r.on("ucenter", "save_phone", this::bindPhone);
        r.on("store", "check_fans", this::checkFans);
        r.on("user", "change_password", this::changePassword);
        r.on("user", "logout", this::logout);
        r.on("my", "getPersonInfo", this::personInfo);
        r.on("my", "updatePersonInfo", this::savePersonInfo);
        r.on("app", "check_version_android", this::checkVersion);
        r.on("app", "check_version", this::checkVersion);
    }

    /** LoginConfig: the store's logo on the login page. */
    private Reply loginConfig(Req req) {
        Model.Shop shop = req.shop();
        return Reply.ok(J.o("logo", shop.logo, "name", shop.name));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Sends (records) an SMS code for the phone. */
    private Reply sendSmsCode(Req req) {
        String phone = req.str("phone", "");
        if (!isPhone(phone)) {
            throw ApiError.fail("请输入正确的手机号");
        }
        long now = store.now();
        Long last = smsSentAt.get(phone);
        if (last != null && now - last < SMS_INTERVAL) {
            throw ApiError.fail("验证码发送太频繁，请" + (SMS_INTERVAL - (now - last)) + "秒后再试");
        }
        boolean fixed = store.data.sms_code != null && !store.data.sms_code.isEmpty();
        String code = fixed ? store.data.sms_code : store.digits(6);
        store.smsCodes.put(phone, code);
        smsSentAt.put(phone, now);
        if (!fixed) {
            // No SMS leaves this server: the code is only shown here.
            System.err.println("[shop server] SMS code for " + phone + ": " + code);
        }
        return Reply.ok("验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    /** Checks and uses up the code sent to the phone. */
    private void useSmsCode(String phone, String code) {
        String sent = store.smsCodes.get(phone);
        Long at = smsSentAt.get(phone);
        if (sent == null || at == null) {
            throw ApiError.fail("请先获取验证码");
        }
        if (store.now() - at > SMS_VALID) {
            store.smsCodes.remove(phone);
            throw ApiError.fail("验证码已过期，请重新获取");
        }
        if (!sent.equals(code == null ? "" : code.trim())) {
            throw ApiError.fail("验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    /** LoginBean: phone + SMS code; a new phone is registered. */
    private Reply smsLogin(Req req) {
        req.shop();
        String phone = req.str("phone", "");
        if (!isPhone(phone)) {
            throw ApiError.fail("请输入正确的手机号");
        }
        useSmsCode(phone, req.str("code", ""));
        Model.User u = store.userByPhone(phone);
        boolean registered = u == null;
        if (u == null) {
            u = store.newUser(phone);
        }
        JsonObject bean = loginBean(u, store.login(u));
        // A phone registered by this login, in a shop that invites by code, is asked for an inviter's code.
        boolean invites = req.shop().invite_code != null && !req.shop().invite_code.isEmpty();
        bean.addProperty("is_need_invite_code", registered && invites ? "1" : "0");
        return Reply.ok(bean);
    }

    private static JsonObject loginBean(Model.User u, String ticket) {
        return J.o("ticket", ticket, "uid", u.uid, "store_type", 1, "is_need_invite_code", "0", "phone", u.phone);
    }

    /** One-tap login needs the carrier's gateway, which this server cannot reach: refused. */
    private Reply oneKeyLogin(Req req) {
        req.shop();
        throw ApiError.fail("本机号码一键登录暂不可用，请使用验证码登录");
    }

    /** WeChat sign-up: a user for the openid (an existing one is updated). */
    private Reply createUser(Req req) {
        req.shop();
        String openid = req.str("openid", "");
        if (openid.isEmpty()) {
            throw ApiError.fail("缺少微信授权信息");
        }
        Model.User u = store.userByOpenid(openid);
        String phone = req.str("phone", "");
        if (u == null && isPhone(phone)) {
            u = store.userByPhone(phone);
        }
        if (u == null) {
            u = store.newUser(isPhone(phone) ? phone : "");
        }
        u.openid = openid;
        u.union_id = req.str("union_id", u.union_id);
        if (req.has("nickname")) {
            u.nickname = req.str("nickname");
        }
        if (req.has("avatar")) {
            u.avatar = localPath(req, req.str("avatar"));
        }
        if ("1".equals(req.str("sex")) || "2".equals(req.str("sex"))) {
            u.sex = req.str("sex");
        }
        return Reply.ok("注册成功");
    }

    /** user/login: phone + password (LoginActivity), else WeChat by openid. */
    private Reply login(Req req) {
        if (req.has("phone") && !req.has("openid")) {
            return passwordLogin(req);
        }
        return wechatLogin(req);
    }

    /** LoginBean: phone + password. */
    private Reply passwordLogin(Req req) {
        req.shop();
        String phone = req.str("phone", "");
        String password = req.str("password");
        if (!isPhone(phone)) {
            throw ApiError.fail("请输入正确的手机号");
        }
        if (password == null || password.isEmpty()) {
            throw ApiError.fail("请输入密码");
        }
        Model.User u = store.userByPhone(phone);
        if (u == null) {
            throw ApiError.fail("该手机号尚未注册，请使用验证码登录");
        }
        if (u.password == null || u.password.isEmpty()) {
            throw ApiError.fail("该账号未设置密码，请使用验证码登录");
        }
        if (!u.password.equals(password)) {
            throw ApiError.fail("手机号或密码错误");
        }
        return Reply.ok(loginBean(u, store.login(u)));
    }

    /** LoginVo: WeChat login by openid. */
    private Reply wechatLogin(Req req) {
        req.shop();
        Model.User u = store.userByOpenid(req.str("openid", ""));
        if (u == null) {
            throw ApiError.fail("该微信尚未注册");
        }
        String ticket = store.login(u);
        return Reply.ok(J.o("uid", u.uid, "ticket", ticket, "phone", u.phone, "url", "", "sms_sdk_id", "",
            "store_type", 1));
    }

    /** Links WeChat to the logged-in account. */
    private Reply bindWechat(Req req) {
        Model.User u = req.user();
        String openid = req.str("openid", "");
        if (openid.isEmpty()) {
            throw ApiError.fail("缺少微信授权信息");
        }
        Model.User other = store.userByOpenid(openid);
        if (other != null && other != u) {
            throw ApiError.fail("该微信已绑定其他账号");
        }
        u.openid = openid;
        u.union_id = req.str("union_id", "");
        return Reply.ok("绑定成功");
    }

    /**
     * Binds a phone to the account of the ticket (after a WeChat login). A phone that already has an
     * account takes the WeChat link over, and that account is logged in instead.
     */
    private Reply bindPhone(Req req) {
        req.shop();
        Model.User u = req.user();
        String phone = req.str("phone", "");
        if (!isPhone(phone)) {
            return Reply.ok(J.o("msg", "请输入正确的手机号"));
        }
        try {
            useSmsCode(phone, req.str("sms_code", ""));
        } catch (ApiError e) {
            return Reply.ok(J.o("msg", e.getMessage()));
        }
        Model.User owner = store.userByPhone(phone);
        Model.User target = u;
        if (owner != null && owner != u) {
            owner.openid = u.openid;
            owner.union_id = u.union_id;
            u.openid = "";
            u.union_id = "";
            if (u.phone == null || u.phone.isEmpty()) {
                store.data.users.remove(u);
            }
            target = owner;
        } else {
            u.phone = phone;
        }
        store.logout(req.ticket());
        String ticket = store.login(target);
        return Reply.ok(J.o("update_user_info", J.o("uid", target.uid, "ticket", ticket, "phone", target.phone)));
    }

    /** The err_code is the answer: 1009 = nothing to enter (this shop needs no invitation code). */
    private Reply checkFans(Req req) {
        req.shop();
        req.user();
        return Reply.code(1009, "无需填写邀请码");
    }

    private Reply changePassword(Req req) {
        Model.User u = req.user();
        String oldPwd = req.str("old_password", "");
        String newPwd = req.str("new_password", "");
        String again = req.str("re_password", "");
        if (u.password != null && !u.password.isEmpty() && !u.password.equals(oldPwd)) {
            throw ApiError.fail("原密码错误");
        }
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            throw ApiError.fail("新密码长度须为6-20位");
        }
        if (!newPwd.equals(again)) {
            throw ApiError.fail("两次输入的新密码不一致");
        }
        if (newPwd.equals(oldPwd)) {
            throw ApiError.fail("新密码不能与原密码相同");
        }
        u.password = newPwd;
        return Reply.ok("密码修改成功");
    }

    private Reply logout(Req req) {
        store.logout(req.ticket());
        return Reply.ok("退出成功");
    }

    /** UserBean of the edit-profile form. */
    private Reply personInfo(Req req) {
        req.shop();
        return Reply.ok(userBean(req.user()));
    }

    private Reply savePersonInfo(Req req) {
        req.shop();
        Model.User u = req.user();
        String nickname = req.str("nickname");
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.isEmpty() || nickname.codePointCount(0, nickname.length()) > 7) {
                throw ApiError.fail("昵称长度须为1-7个字");
            }
        }
        String sex = req.str("sex");
        if (sex != null && !sex.isEmpty() && !"1".equals(sex) && !"2".equals(sex)) {
            throw ApiError.fail("性别参数错误");
        }
        String birthday = req.str("birthday");
        if (birthday != null && !birthday.trim().isEmpty()) {
            birthday = birthday.trim();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || f.parse(birthday).getTime() > System.currentTimeMillis()) {
                    throw ApiError.fail("生日格式错误");
                }
            } catch (ParseException e) {
                throw ApiError.fail("生日格式错误");
            }
        }
        if (nickname != null) {
            u.nickname = nickname;
        }
        if (req.has("avatar")) {
            u.avatar = localPath(req, req.str("avatar"));
        }
        if (sex != null && !sex.isEmpty()) {
            u.sex = sex;
        }
        if (birthday != null && !birthday.isEmpty()) {
            u.birthday = birthday;
        }
        return Reply.ok("保存成功");
    }

    /**
     * The newest app version: version_code, version_name, content (release notes, '#'-separated), download_url,
     * is_force, and need_update ("1" when the client's version_code, if sent, is older).
     */
    private Reply checkVersion(Req req) {
        JsonObject v = store.data.app_version == null ? new JsonObject() : store.data.app_version.deepCopy();
        int newest = v.has("version_code") ? v.get("version_code").getAsInt() : 0;
        int client = req.integer("version_code", req.integer("version", newest));
        v.addProperty("need_update", client < newest ? "1" : "0");
        return Reply.ok(v);
    }
}
