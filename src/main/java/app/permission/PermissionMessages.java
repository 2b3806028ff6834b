/*
 * Turns a list of Android permission names into the short group labels shown to users, read from
 * string resources. One switch maps each permission to a label, sometimes picking a variant by SDK
 * level or by what else the list holds. Labels already collected are skipped, so the result holds
 * each label once, in the order it first appears. Permissions with no case, and some cases on
 * older SDK levels, add nothing.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.frame.compiler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for the one static builder; it keeps no state between calls.
 */
public final class PermissionMessages {
    /**
     * Returns a new list on every call, empty when context or permissions is null; e.g. [CAMERA,
     * READ_CONTACTS, WRITE_CONTACTS] gives two labels, camera then contacts.
     */
    @NonNull
    //根据权限，分组对应的分组名称
    public static List<String> buildPermissionMessages(Context context, List<String> permissions) {
        // Insertion order of this list is the display order; the contains checks in each case keep
        // it free of duplicates.
        List<String> messages = new ArrayList<>();
        if (context == null) {
            return messages;
        }
        if (null == permissions) {
            return messages;
        }
        // Only read right after a case assigns it, so a version-gated case that assigns nothing
        // adds nothing.
        String message;
        // Permissions are walked in the caller's order; a repeated permission, or two permissions
        // of one group, still yield one label.
        for (String permission : permissions) {
            // A string switch compares with equals and throws a NullPointerException on a null
            // element.
            switch (permission) {
                // Both calendar permissions share one label.
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    message = context.getString(R.string.common_permission_calendar);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.CAMERA:
                    message = context.getString(R.string.common_permission_camera);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // Account and contacts permissions all map to the contacts label.
                case Manifest.permission.GET_ACCOUNTS:
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                    message = context.getString(R.string.common_permission_contacts);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // Read and write storage share one label, separate from the all-files label used
                // for MANAGE_EXTERNAL_STORAGE.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    message = context.getString(R.string.common_permission_storage);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                // On Q and above a list holding neither fine nor coarse location gets the
                // background label, e.g. [ACCESS_BACKGROUND_LOCATION]; once fine or coarse is in
                // the list every location entry gets the plain label, so [ACCESS_FINE_LOCATION,
                // ACCESS_BACKGROUND_LOCATION] yields one location label. Below Q every location
                // entry gets the plain label.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    //是否需要单独的后台定位权限说明
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                    ) {
                        message = context.getString(R.string.common_permission_location_background);
                    } else {
                        message = context.getString(R.string.common_permission_location);
                    }
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // Call-log permissions get their own label on Q and above; below Q they fall back
                // to the phone label, which the phone case shares, so the two merge into one
                // entry.
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        message = context.getString(R.string.common_permission_call_logs);
                    } else {
                        message = context.getString(R.string.common_permission_phone);
                    }
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // All telephony permissions here map to the phone label.
                case Manifest.permission.READ_PHONE_NUMBERS:
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.ANSWER_PHONE_CALLS:
                    message = context.getString(R.string.common_permission_phone);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // Audio recording maps to the microphone label.
                case Manifest.permission.RECORD_AUDIO:
                    message = context.getString(R.string.common_permission_microphone);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // On TIRAMISU and above the background label is used only when BODY_SENSORS itself
                // is absent; e.g. [BODY_SENSORS_BACKGROUND] gives the background label while
                // [BODY_SENSORS, BODY_SENSORS_BACKGROUND] gives the plain one once. Below TIRAMISU
                // both get the plain label.
                case Manifest.permission.BODY_SENSORS_BACKGROUND:
                case Manifest.permission.BODY_SENSORS:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissions.contains(Manifest.permission.BODY_SENSORS)) {
                        message = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        message = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // SMS and MMS permissions all share the SMS label.
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.RECEIVE_MMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    message = context.getString(R.string.common_permission_sms);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                // Only the label variant depends on SDK level: R and above picks the api30 string,
                // older levels the api29 one; the entry is added either way.
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        message = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        message = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.NEARBY_WIFI_DEVICES:
                    //附近的 WLAN 设备权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message = context.getString(R.string.common_permission_nearby_devices);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                // Bluetooth permissions use the same nearby-devices resource as
                // NEARBY_WIFI_DEVICES, so a list with both shows it once; below S nothing is
                // added.
                case Manifest.permission.BLUETOOTH_ADVERTISE:
                case Manifest.permission.BLUETOOTH_SCAN:
                case Manifest.permission.BLUETOOTH_CONNECT:
                    //蓝牙权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        message = context.getString(R.string.common_permission_nearby_devices);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                case Manifest.permission.ACCESS_MEDIA_LOCATION:
                    //访问照片中的位置信息
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        message = context.getString(R.string.common_permission_access_media_location);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    //所有文件访问权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        message = context.getString(R.string.common_permission_all_file_access);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                // From here through BIND_VPN_SERVICE each special-access permission has its own
                // label and no SDK check.
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    //显示在其他应用的上层
                    message = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    //安装未知应用
                    message = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.SCHEDULE_EXACT_ALARM:
                    // 闹钟和提醒
                    message = context.getString(R.string.common_permission_alarms_reminders);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                    //勿扰模式访问权限
                    message = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    //修改系统设置权限
                    message = context.getString(R.string.common_permission_modify_system_settings);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    //忽略电池优化权限
                    message = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                    //读取通知
                    message = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.PACKAGE_USAGE_STATS:
                    //查看应用使用情况
                    message = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.BIND_VPN_SERVICE:
                    //VPN 权限
                    message = context.getString(R.string.common_permission_vpn);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    //显示系统通知
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message = context.getString(R.string.common_permission_post_notifications);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                // The next three cases match raw permission strings rather than Manifest
                // constants.
                case "com.android.permission.GET_INSTALLED_APPS":
                    //读取应用列表权限
                    message = context.getString(R.string.common_permission_get_installed_apps);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    //画中画权限
                    message = context.getString(R.string.common_permission_picture_in_picture);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    //通知
                    message = context.getString(R.string.common_permission_allow_notifications);
                    if (!messages.contains(message)) messages.add(message);
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO:
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                    //图片和视频
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message = context.getString(R.string.common_permission_image_and_video);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
                case Manifest.permission.READ_MEDIA_AUDIO:
                    //音乐和音频
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        message = context.getString(R.string.common_permission_music_and_audio);
                        if (!messages.contains(message)) messages.add(message);
                    }
                    break;
            }
        }
        // Empty when no permission had a case that applies on this SDK level.
        return messages;
    }
}
