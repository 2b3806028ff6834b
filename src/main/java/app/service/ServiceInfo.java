/*
 * Holds the strings that identify a service: package, class, action and service name. isValid
 * accepts it only when a package name is set together with a service name or an action.
 */
package app.service;

import android.text.TextUtils;

public class ServiceInfo {

    public String packageName;
    public String className;
    public String action;
    public String serviceName;

    public boolean isValid() {
        // className plays no part: package "p" with action "a" is valid, while package "p" with
        // only className "c" is not.
        return (!TextUtils.isEmpty(serviceName) || !TextUtils.isEmpty(action)) && !TextUtils.isEmpty(packageName);
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getClassName() {
        return className;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        // className is left out of this text.
        return " packageName : " + packageName + " , action : " + action + " , serviceName : " + serviceName;
    }
}
