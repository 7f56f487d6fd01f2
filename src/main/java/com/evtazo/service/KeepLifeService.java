/*
 * Runs as a started service that cannot be bound. On creation it puts itself in the foreground on
 * Android O and later, then may switch which of five launcher components is enabled. The choice
 * comes from an icon type read through SPUtil, and each type has its own stored flag. The matching
 * set method is called only while that flag is unset, and the flag is saved afterwards so the
 * switch is not repeated. Each set method enables exactly one of DefaultAlias, NewActivity1,
 * NewActivity11, NewActivity12 and NewActivity618 and disables the other four.
 */
package com.evtazo.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.evtazo.utils.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

public class KeepLifeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O no channel or foreground notification is set up, and the service runs as a plain
        // started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("40", "App Service", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // If the notification manager is unavailable, the whole of onCreate ends here, so
            // neither the foreground start nor the icon switch happens.
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(channel);
            // The builder's channel id must equal the one registered just above; changing one
            // without the other breaks the foreground start.
            Notification notification = new NotificationCompat.Builder(this, "40")
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
            // startForeground rejects an id of zero, so this id must stay nonzero.
            startForeground(101, notification);
        }


        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean runningProcess = isRunningProcess(manager, getPackageName());
        // The icon switch runs only when isRunningProcess finds no process named exactly after the
        // package; a process whose name adds a colon suffix to the package name does not count.
        if (!runningProcess) {
            // 按保存的图标类型切换启动图标，每种类型只切换一次
            int iconTypeName = SPUtil.getIconTypeName();
            // Only the values 618, 1, 2, 11 and 12 lead to a change; any other stored type falls
            // to default and leaves the launcher components as they are.
            switch (iconTypeName) {
                case 618:
                    boolean iconTypeIconoolean618 = SPUtil.getIconTypeIconoolean("618");

                    // Example: with type 618 and the "618" flag false, setAlias618 enables
                    // NewActivity618, disables the other four components and then sets the flag,
                    // so the next onCreate with type 618 changes nothing.
                    if (!iconTypeIconoolean618) {
                        setAlias618();
                        // The flag is written only after the component change returns, so if the
                        // switch throws, the flag stays unset and the switch is tried again on a
                        // later start.
                        SPUtil.savenIconBoolean("618", true);
                    }
                    break;
                case 1:
                    boolean iconTypeIconoolean = SPUtil.getIconTypeIconoolean("1");
                    if (!iconTypeIconoolean) {
                        setDefaultAlias();
                        SPUtil.savenIconBoolean("1", true);
                    }
                    break;
                // Type 2 maps to setAlias1, which enables NewActivity1, while type 1 restores
                // DefaultAlias through setDefaultAlias.
                case 2:
                    boolean iconTypeIconoolean2 = SPUtil.getIconTypeIconoolean("2");
                    if (!iconTypeIconoolean2) {
                        setAlias1();
                        SPUtil.savenIconBoolean("2", true);
                    }
                    break;
                case 11:
                    boolean iconTypeIconoolean11 = SPUtil.getIconTypeIconoolean("11");
                    if (!iconTypeIconoolean11) {
                        setAlias11();
                        SPUtil.savenIconBoolean("11", true);
                    }
                    break;
                case 12:
                    boolean iconTypeIconoolean12 = SPUtil.getIconTypeIconoolean("12");
                    if (!iconTypeIconoolean12) {
                        setAlias12();
                        SPUtil.savenIconBoolean("12", true);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returning null means clients cannot bind; the service is used only through start requests.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 获取进程名
     * 注意：该方法不要在主线程执行，会导致卡顿
     */
    public String getProcessName() {
        // readLine stops only at a line break, so NUL characters in the cmdline file stay in the
        // string; trim removes those at the end because NUL sorts below the space character.
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Any failure lands in the catch above and the method returns null, including an empty
        // file, where readLine returns null and the trim call throws.
        return null;
    }

    /**
     * Leaves only DefaultAlias enabled among the five launcher components.
     */
    public void setDefaultAlias() {
        PackageManager pm = getPackageManager();
        ComponentName defaultAlias = new ComponentName(this, getPackageName() + ".DefaultAlias");
        // DONT_KILL_APP keeps the running process alive while component states change; without it
        // the system may stop the app after each call.
        pm.setComponentEnabledSetting(defaultAlias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ComponentName component11 = new ComponentName(this, getPackageName() + ".NewActivity11");
        pm.setComponentEnabledSetting(component11, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component12 = new ComponentName(this, getPackageName() + ".NewActivity12");
        pm.setComponentEnabledSetting(component12, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component618 = new ComponentName(this, getPackageName() + ".NewActivity618");
        pm.setComponentEnabledSetting(component618, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


        ComponentName component1 = new ComponentName(this, getPackageName() + ".NewActivity1");
        pm.setComponentEnabledSetting(component1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * 用ActivityManager.getRunningAppProcesses()判断指定进程是否正在运行
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean isRunningProcess(ActivityManager am, String pkgname) {
        // A null manager, or a null list from getRunningAppProcesses, both count as not running.
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            Iterator iter = runningApps.iterator();
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo rapi = (ActivityManager.RunningAppProcessInfo) iter.next();
                // TextUtils.equals accepts null, so an entry without a process name is just
                // skipped; the comparison is exact, with no prefix matching.
                if (TextUtils.equals(rapi.processName, pkgname)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enables only NewActivity1 and disables the other four; each set method writes all five
     * states instead of only the changed ones, so the result does not depend on which component
     * was enabled before.
     */
    public void setAlias1() {
        PackageManager pm = getPackageManager();
        ComponentName defaultAlias = new ComponentName(this, getPackageName() + ".DefaultAlias");
        pm.setComponentEnabledSetting(defaultAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


        ComponentName component11 = new ComponentName(this, getPackageName() + ".NewActivity11");
        pm.setComponentEnabledSetting(component11, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component12 = new ComponentName(this, getPackageName() + ".NewActivity12");
        pm.setComponentEnabledSetting(component12, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component618 = new ComponentName(this, getPackageName() + ".NewActivity618");
        pm.setComponentEnabledSetting(component618, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component1 = new ComponentName(this, getPackageName() + ".NewActivity1");
        pm.setComponentEnabledSetting(component1, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Same pattern as setAlias1 with NewActivity11 as the single enabled component; reached from
     * icon type 11.
     */
    public void setAlias11() {
        PackageManager pm = getPackageManager();
        ComponentName defaultAlias = new ComponentName(this, getPackageName() + ".DefaultAlias");
        pm.setComponentEnabledSetting(defaultAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


        ComponentName component11 = new ComponentName(this, getPackageName() + ".NewActivity11");
        pm.setComponentEnabledSetting(component11, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ComponentName component12 = new ComponentName(this, getPackageName() + ".NewActivity12");
        pm.setComponentEnabledSetting(component12, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component618 = new ComponentName(this, getPackageName() + ".NewActivity618");
        pm.setComponentEnabledSetting(component618, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component1 = new ComponentName(this, getPackageName() + ".NewActivity1");
        pm.setComponentEnabledSetting(component1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Same pattern with NewActivity12 as the single enabled component; reached from icon type 12.
     */
    public void setAlias12() {
        PackageManager pm = getPackageManager();
        ComponentName defaultAlias = new ComponentName(this, getPackageName() + ".DefaultAlias");
        pm.setComponentEnabledSetting(defaultAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


        ComponentName component11 = new ComponentName(this, getPackageName() + ".NewActivity11");
        pm.setComponentEnabledSetting(component11, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component12 = new ComponentName(this, getPackageName() + ".NewActivity12");
        pm.setComponentEnabledSetting(component12, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ComponentName component618 = new ComponentName(this, getPackageName() + ".NewActivity618");
        pm.setComponentEnabledSetting(component618, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component1 = new ComponentName(this, getPackageName() + ".NewActivity1");
        pm.setComponentEnabledSetting(component1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Same pattern with NewActivity618 as the single enabled component; reached from icon type
     * 618.
     */
    public void setAlias618() {
        PackageManager pm = getPackageManager();
        ComponentName defaultAlias = new ComponentName(this, getPackageName() + ".DefaultAlias");
        pm.setComponentEnabledSetting(defaultAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);


        ComponentName component11 = new ComponentName(this, getPackageName() + ".NewActivity11");
        pm.setComponentEnabledSetting(component11, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component12 = new ComponentName(this, getPackageName() + ".NewActivity12");
        pm.setComponentEnabledSetting(component12, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        ComponentName component618 = new ComponentName(this, getPackageName() + ".NewActivity618");
        pm.setComponentEnabledSetting(component618, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ComponentName component1 = new ComponentName(this, getPackageName() + ".NewActivity1");
        pm.setComponentEnabledSetting(component1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

    }

}
