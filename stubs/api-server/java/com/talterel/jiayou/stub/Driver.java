// Stand-in for the app's own HTTP API: one driver account as the server keeps it.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.MyInfo;

/**
 * Field names are the seed file's keys. Password is the MD5 text the app sends, as it sends it.
 */
public class Driver {
    public String Id;
    public String Password;
    /** What GetProfile answers; its Mobile is the login name. */
    public MyInfo Profile;
    /** The token of the last login, or null. */
    public transient String token;
}
