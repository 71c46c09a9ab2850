/*
 * Sets up process-wide services when the app starts: the ORM context, push registration, analytics
 * with a channel read from the manifest, and the login screen the network layer jumps to. On the
 * first launch it also seeds the local database and creates a guest user name. A "sqlite" flag in
 * private preferences makes later launches skip both steps. Besides startup it offers a static
 * handle to the running instance and string storage in the "PetsApplication" preferences file. It
 * also keeps an in-memory key/value map whose typed getters fall back to 0 or "" when an entry is
 * missing or has the wrong type.
 */
package com.base.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.base.app.activity.LoginActivity;
import com.base.tools.SQLiteManager;
import com.orm.SugarContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Date;
import java.util.HashMap;

import netfilm.com.addownload.sq.DataManager;

/**
 * 软件APP的全局类 负责一些APP运行的共抽
 */
public class BaseApplicatiom extends Application {
    //获取APP句柄
    public static BaseApplicatiom mPetsApplication;

    /**
     * 参数集合
     */
    private HashMap<String, Object> mGloabData = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up first in onCreate, ahead of the database seeding below; it is undone by the
        // terminate call in onTerminate.
        SugarContext.init(this);

        // Assigned before initXinGe and the seeding step run; it stays null until onCreate reaches
        // this line, so static callers must not use it earlier.
        mPetsApplication = this;

        initXinGe();

        // The "sqlite" key is written only by initSqlite, so this block runs only while that key
        // is unset, and userName is set only on that launch.
        if (TextUtils.isEmpty(getSharePreference("sqlite"))){
            initSqlite();

            // The guest name takes the last five digits of the current time in milliseconds, e.g.
            // a time ending in ...43210 yields 游客43210; the millisecond value has far more than
            // five digits, so the substring is in range.
            String strTime = "" + new Date().getTime();
            saveToSharePreference("userName","游客" + strTime.substring(strTime.length() - 5,strTime.length()));
        }

        UMConfigure.setLogEnabled(true);

        //初始化SDK，参数3的值为null或空串代表默认渠道，其他自定义
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);

        //配置联网的登陆器，以便登陆提示可以正确跳转
        DataManager.setJumpActivity(LoginActivity.class);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    /**
     * 取得设备信息
     *
     * @return String[]
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Slot 0 holds the device id and slot 1 the MAC; both are assigned only after both lookups
        // succeed, so a null context or any exception leaves both null, and callers always get a
        // two-element array.
        String[] params = new String[2];
        if (context != null) {
            try {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                params[0] = deviceId;
                params[1] = mac;
            } catch (Exception e) {
            }
        }
        return params;
    }
    /**
     * 初始化信鸽 获取DeviceToken值
     */
    void initXinGe(){

        XGPushConfig.enableDebug(this, false);

        Log.w("PetsApplication","initXinGe");
        // The callback only logs the result; on success, data carries the push token and nothing
        // else in the app is notified.
        XGIOperateCallback xgiOperateCallback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("PetsApplication","+++ register push sucess. token:" + data + "" +
                        "   flag  " + flag);
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("PetsApplication","+++ register push fail. token:" + data
                        + ", errCode:" + errCode + ",msg:" + msg);
            }
        };
         // Registration uses the application context, and its outcome is reported through the
         // callback above.
         XGPushManager.registerPush(getApplicationContext(), xgiOperateCallback);

        //获取Token
        XGPushConfig.getToken(this);
    }

    private void initSqlite(){
        SQLiteManager.initTourismBeanList(getApplicationContext());
        // The flag is written only after seeding returns, so if seeding throws, the next launch
        // seeds again.
        saveToSharePreference("sqlite","save");
    }

    /**
     * 把数据存储到本地设置中
     *
     * @param key   :键
     * @param value :值
     */
    public void saveToSharePreference(String key, String value) {
        // Empty keys and null values are ignored; an empty string value is still stored.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // Uses the same file name and mode as getSharePreference, so both methods see the same
        // entries.
        SharedPreferences preferences = getSharedPreferences("PetsApplication", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
        prefsPrivateEditor.putString(key, value);
        // commit writes the change before returning.
        prefsPrivateEditor.commit();
    }

    /**
     * 从本地设置中获取数据
     *
     * @param key :键
     * @return 返回值
     */
    public String getSharePreference(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SharedPreferences prefPrivate = getSharedPreferences("PetsApplication", Context.MODE_PRIVATE);
        // Returns null for a key never saved, which the first-launch check in onCreate detects
        // through TextUtils.isEmpty.
        return prefPrivate.getString(key, null);
    }

    /**
     * 保存MAP信息
     *
     * @param key   :key
     * @param value :值
     */
    public void saveGloabData(String key, Object value) {
        // A null value is never stored, so it cannot be used to remove a key; saving an existing
        // key overwrites it.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        mGloabData.put(key, value);
    }

    /**
     * 从参数集合中取得整数数据的值
     *
     * @param key :Key值
     * @return int 值
     */
    public int getGloabIntData(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        Object object = mGloabData.get(key);
        // Only a boxed Integer counts; a Long, or a String such as "5", stored under the key
        // yields 0, the same as a missing key.
        if (object instanceof Integer) {
            return (Integer) object;
        }
        return 0;
    }

    /**
     * 从参数集合中取得字符串数据的值
     *
     * @param key :Key值
     * @return String 值
     */
    public String getGloabStrngData(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Object object = mGloabData.get(key);
        // A value of any other type yields "", just like a missing key.
        if (object instanceof String) {
            return (String) object;
        }
        return "";
    }

    /**
     * 从参数集合中取得对象
     *
     * @param key :key值
     * @return 参数集合的值
     */
    public Object getGloabData(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Returns null for a key that was never saved.
        return mGloabData.get(key);
    }

    // 调此方法获取渠道名
    public  String getChannel() {
        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the MTA_CHANNEL entry from the application's manifest meta-data, defaulting to
            // "" when the entry is absent; onCreate passes the result to UMConfigure.init.
            channel = appInfo.metaData.getString("MTA_CHANNEL","");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
