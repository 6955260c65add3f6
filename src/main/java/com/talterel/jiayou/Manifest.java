/*
 * Holds the app's custom permission name as a string constant.
 */
package com.talterel.jiayou;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.talterel.jiayou.permission.JPUSH_MESSAGE";
    }
}
