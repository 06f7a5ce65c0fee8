/*
 * Part of the backend stand-in: accounts, SMS codes, registration, password reset, uploads, the update check,
 * and the small dictionaries (areas, worker types). The licence endpoints always refuse.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import static backend.BackendServer.ok;
import static backend.BackendServer.reply;

class AccountApi {
    static void register(BackendServer server) {
        Store store = server.store;

        server.route("home/api/mobile/login", r -> {
            String name = r.str("username");
            JSONObject user = findAccount(store, name);
            JSONObject errors = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("errorMsgs", errors);
            if (user == null) {
                errors.put("username", "用户不存在");
                return reply(101, "用户不存在", data);
            }
            if (user.getIntValue("state") != 0) {
                return reply(user.getIntValue("state"), "账户不可用", data);
            }
            if (!user.getString("password").equals(r.str("password"))) {
                errors.put("password", "密码错误");
                return reply(102, "密码错误", data);
            }
            r.login(user.getLongValue("id"));
            data.put("webUser", publicUser(user));
            return reply(0, "登录成功", data);
        });
        server.route("home/signout", r -> {
            r.logout();
            return ok(null);
        });

        server.route("home/getDefaultInvitationCode", r -> {
            JSONObject data = new JSONObject();
            data.put("defaultInvitationCode", store.data.getString("defaultInvitationCode"));
            return ok(data);
        });
        server.route("home/getVerifyCode", r -> {
            String phone = r.str("contactWay");
            if ("byEmail".equals(r.str("verifyWay"))) {
                if (phone == null || !phone.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    return reply(1, "邮箱格式不正确", null);
                }
                if (store.find("users", "email", phone) != null) {
                    return reply(1, "该邮箱已绑定", null);
                }
                store.sendCode("bind", phone);
                return reply(0, "验证码已发送", null);
            }
            if (!isPhone(phone)) {
                return reply(1, "手机号码格式不正确", null);
            }
            if (findAccount(store, phone) != null) {
                return reply(1, "该手机号已注册", null);
            }
            store.sendCode("register", phone);
            return reply(0, "验证码已发送", null);
        });
        server.route("home/newRegister", r -> register(store, r.json, r.str("smsCode"), r.str("userName"), "UserType-webUser"));
        server.route("home/mobileForRegister", r -> register(store, r.json, r.str("code"), r.str("trueName"),
                "UserType-" + r.str("registerType")));

        server.route("home/findPwdVerifyCode", r -> {
            String phone = r.str("contactWay");
            if (findAccount(store, phone) == null) {
                return reply(1, "该手机号未注册", null);
            }
            store.sendCode("reset", phone);
            return reply(0, "验证码已发送", null);
        });
        server.route("home/validatePwdVerifyCode", r -> {
            if (!store.checkCode("reset", r.str("tel"), r.str("code"))) {
                return reply(1, "验证码错误", null);
            }
            store.resetAllowed.put(r.str("tel"), true);
            return reply(0, "验证成功", null);
        });
        server.route("home/updatePassword", r -> {
            String phone = r.str("mobile");
            String password = r.str("password");
            JSONObject user = findAccount(store, phone);
            if (user == null || store.resetAllowed.remove(phone) == null) {
                return reply(1, "请先验证手机号", null);
            }
            if (password == null || password.length() < 6) {
                return reply(1, "密码不能少于6位", null);
            }
            user.put("password", password);
            return reply(0, "密码修改成功", null);
        });

        server.route("home/upload/fileUpload", r -> {
            if (r.file == null) {
                return reply(1, "没有上传文件", null);
            }
            JSONObject data = new JSONObject();
            String path = store.putFile(r.fileName, r.file);
            data.put("backUrl", path);
            // The chat names the file by url and fileName; fileUpload/* serves it back.
            data.put("url", "fileUpload/" + path.substring("upload/".length()));
            data.put("fileName", r.fileName);
            return reply(0, "上传成功", data);
        });
        server.route("fileUpload/*", r -> store.file("upload/" + r.lastPathPart()));

        server.route("home/getUpdateInfo", r -> {
            JSONObject latest = store.data.getJSONObject("appVersion");
            JSONObject data = new JSONObject();
            data.put("needUpdate", compareVersions(latest.getString("version"), r.str("versionName")) > 0);
            data.put("updateByNetwork", latest.getIntValue("updateByNetwork"));
            data.put("version", latest.getString("version"));
            data.put("remark", latest.getString("remark"));
            data.put("url", latest.getString("url"));
            return ok(data);
        });

        server.route("home/api/mobile/common/areaJsonArrayToCounty", r -> store.areas());
        server.route("home/demand/workerTypes", r -> store.list("workerTypes"));

        server.route("home/getMsgCodeBindLearnCode", r -> reply(1, "学习卡授权服务不可用", null));
        server.route("home/cheakTestUseJurisdiction", r -> reply(1, "学习卡授权服务不可用", null));
    }

    /** The account whose user name or mobile number is name. */
    static JSONObject findAccount(Store store, String name) {
        JSONObject user = store.find("users", "username", name);
        return user != null ? user : store.find("users", "mobile", name);
    }

    /** The user as the app sees it: every field but the password; the invitation code is sent as emailValidationCode. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        copy.put("emailValidationCode", user.getString("invitationCode"));
        return copy;
    }

    private static Object register(Store store, JSONObject form, String code, String name, String userType) {
        String phone = form.getString("contactWay");
        String password = form.getString("password");
        String invitation = form.getString("invitationCode");
        if (!store.checkCode("register", phone, code)) {
            return reply(1, "验证码错误", null);
        }
        if (findAccount(store, phone) != null) {
            return reply(1, "该手机号已注册", null);
        }
        if (invitation != null && !invitation.equals(store.data.getString("defaultInvitationCode"))
                && store.find("users", "invitationCode", invitation) == null) {
            return reply(1, "邀请码无效", null);
        }
        if (password == null || password.length() < 6) {
            return reply(1, "密码不能少于6位", null);
        }
        JSONObject user = new JSONObject();
        long id = store.nextId("users");
        user.put("id", id);
        user.put("username", phone);
        user.put("password", password);
        user.put("nickName", name);
        user.put("trueName", name);
        user.put("mobile", phone);
        user.put("mobileStatus", 1);
        user.put("userType", userType);
        user.put("sex", "female".equals(form.getString("sex")) ? "Sex-female" : "Sex-male");
        user.put("area", form.getString("areaId"));
        user.put("img", form.getOrDefault("imgUrl", ""));
        user.put("invitationCode", "BEAR" + id);
        user.put("workTypeCode", form.getString("workTypeCode"));
        store.list("users").add(user);
        store.codes.remove("register:" + phone);
        return reply(0, "注册成功", null);
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Compares dotted version strings numerically, part by part ("1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
