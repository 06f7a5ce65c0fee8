/*
 * Session helpers. saveUserSettings copies a logged-in WebUser into Settings keys and into a
 * LoginUserBean that InfoDatabase stores. logout stops the MINA chat connection and analytics
 * profile, then resets login flags, cookies and the launcher badge, and optionally wipes local
 * data. logoutAndRedirect runs logout, starts a target activity and broadcasts to chat components.
 * getSmsMessages turns an SMS broadcast's PDUs into messages, and getAreaName maps a county code
 * to a "province-city" string using CustomConfig tables.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.content.Context;
import android.content.Intent;
import android.telephony.gsm.SmsMessage;

import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.ACache;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.view.citypicker.Cityinfo;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.mina.core.future.ConnectFuture;

public class Utils {

    public static void saveUserSettings(WebUser user) {
        LoginUserBean loginUserBean = new LoginUserBean();
        // An empty true name makes Settings fall back to the username, but the bean's true name is
        // then left unset; the nick name below follows the same rule.
        if (StrUtils.isEmpty(user.getTrueName())) {
            Settings.setValue("TRUE_NAME", user.getUsername());
        } else {
            loginUserBean.setTrueName(user.getTrueName());
            Settings.setValue("TRUE_NAME", user.getTrueName());
        }
        if (StrUtils.isEmpty(user.getNickName())) {
            Settings.setValue("NICK_NAME", user.getUsername());
        } else {
            loginUserBean.setNickName(user.getNickName());
            Settings.setValue("NICK_NAME", user.getNickName());
        }
        // Born and area are written only when non-empty, so any previously stored value is kept
        // otherwise.
        if (!StrUtils.isEmpty(user.getBorn())) {
            Settings.setValue("USER_BORN", user.getBorn());
        }
        if (!StrUtils.isEmpty(user.getArea())) {
            Settings.setValue("USER_AREA", user.getArea());
        }
        Settings.setBoolean("IS_VISITOR", false);
        Settings.setValue("USER_IMG", user.getImg());
        Settings.setValue("USER_ID", user.getId());
        Settings.setValue("USER_SEX", user.getSex());
        loginUserBean.setID(user.getId());
        Settings.setValue("MOBILE_STATUS", user.getMobileStatus());
        Settings.setValue("INVITATION_CODE", user.getEmailValidationCode());
        Settings.setValue("MOBILE", user.getMobile());
        loginUserBean.setMobile(user.getMobile());
        Settings.setValue("EMAIL_STATUS", user.getEmailStatus());
        Settings.setValue("EMAIL", user.getEmail());
        // The stored bean carries only true name, nick name, id and mobile; every other field
        // lives only in Settings.
        InfoDatabase.getInstance().saveLoginUser(loginUserBean);
    }

    /**
     * 退出登录
     *
     * @param mContext
     * @param isCleanData 是否清除本地数据
     */
    public static void logout(Context mContext, boolean isCleanData) {
        // A failure while stopping the client, resetting the message database or signing off is
        // logged and the remaining steps still run; any other exception stops them silently.
        try {
            try {
                MinaClient.stop();
                MessageDatabase.reset();
                MobclickAgent.onProfileSignOff();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logInfoWithTag("SDK_Sample.Util", "退出业务服务器成功，并进入登录界面---------------");

            // The session on the connect future is closed as well; the null checks cover the case
            // where no connection was ever made.
            ConnectFuture connectFuture = MinaClient.getConnectFuture();
            if (connectFuture != null) {
                if (connectFuture.getSession() != null) {
                    connectFuture.getSession().close();
                }
            }
            Settings.setBoolean("IS_ASY_LOGIN", false);
            Settings.setBoolean("IS_LOGIN", false);
            Settings.setBoolean("IS_CHAT_LOGIN", false);
            Settings.setBoolean("SUBSTEP_LOGIN", true);
            // The user id and password are reset, so no stored identity survives logout even when
            // isCleanData is false.
            Settings.setValue("USER_ID", 0);
            Settings.setValue("USER_PASSWORD", "");
            Settings.setBoolean("IS_START_SETTING", false);
            // Only with isCleanData are ACache, the Settings cache, SPUtil preferences and
            // application data cleared; without it, profile keys such as TRUE_NAME remain.
            if (isCleanData) {
                ACache.get(mContext).clear();
                Settings.clearCache();
                SPUtil.clear(mContext);
                DataCleanManager.cleanApplicationData(mContext);
            }
            // Cookies are removed on every logout, so the HTTP session is dropped regardless of
            // isCleanData.
            OkHttpClientManager.getInstance().getCookieStore().removeAll();
            BaseFragment.sharedCounter = 0;
            ShortcutBadger.removeCount(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销并跳转到指定页面
     *
     * @param mContext
     * @param isCleanData 是否清除本地数据
     * @param toActivity
     */
    public static void logoutAndRedirect(Context mContext, boolean isCleanData, Class toActivity) {
        try {
            // logout catches its own exceptions, so the redirect and broadcasts below still run if
            // it fails.
            logout(mContext, isCleanData);
            Intent intent = new Intent(mContext, toActivity);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

            /**
             * 通知ChatService
             */
            Intent service = new Intent();
            // The two broadcasts reach whatever receivers are registered for "ChatService" and
            // "McReceiver"; note that "cmd" is an int (0) in the first and a String ("finish") in
            // the second.
            service.setAction("ChatService");
            service.putExtra("cmd", 0);
            mContext.sendBroadcast(service);

            Intent intent1 = new Intent();
            intent1.setAction("McReceiver");
            intent1.putExtra("cmd", "finish");
            mContext.sendBroadcast(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 获得短信的详细信息
     *
     * @param intent
     * @return
     */
    public static SmsMessage[] getSmsMessages(Intent intent) {
        // Precondition: the intent must carry a "pdus" extra of byte arrays, since a missing extra
        // leaves messages null and the length access below throws.
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        byte[][] pduObjs = new byte[messages.length][];

        for (int i = 0; i < messages.length; i++) {
            pduObjs[i] = (byte[]) messages[i];
        }
        // The result has exactly one SmsMessage per PDU, in the order the broadcast supplied them.
        byte[][] pdus = new byte[pduObjs.length][];
        int pduCount = pdus.length;
        SmsMessage[] msgs = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++) {
            pdus[i] = pduObjs[i];
            msgs[i] = SmsMessage.createFromPdu(pdus[i]);
        }

        return msgs;
    }

    /**
     * 根据县区级别地址码获取省和城市名称
     *
     * @param countyCode 县区地址码
     * @return 省份地址 - 城市地址
     */
    public static String getAreaName(String countyCode) {
        String areaName = "";
        if (countyCode != null) {
            String provinceName = "";
            String cityName = "";
            try {

                // The city and province codes are built from the first four and first two
                // characters of the county code, padded with "00" and "0000" so they keep the
                // county code's length.
                String cityCode = StrUtils.substringWithSuffix(countyCode, 0, 4, "00");
                String provinceCode = StrUtils.substringWithSuffix(countyCode, 0, 2, "0000");
                LogUtils.logDebugWithTag("SDK_Sample.Util", "countyCode=" + countyCode + "，provinceCode=" + provinceCode + "，cityCode=" + cityCode);

                // The province's position in provinceNames indexes cityList. If a lookup fails and
                // throws, the exception is caught, names already found are kept and the rest stay
                // empty.
                int index = CustomConfig.provinceNames.indexOf(provinceCode);
                provinceName = CustomConfig.cityList.get(index).getName();
                for (Cityinfo info : CustomConfig.cityMapByProvince.get(provinceCode)) {
                    if (info.getCode().equals(cityCode)) {
                        cityName = info.getName();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every non-null input yields a string containing "-": if both lookups fail the result
            // is just "-", and a city missing from the province's list gives "Province-". A null
            // input returns "".
            areaName = provinceName + "-" + cityName;
        } else {
            LogUtils.logError("SDK_Sample.Util", "地区编码countyCode为空");
        }
        return areaName;
    }

}
