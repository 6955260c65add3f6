/*
 * Public-field holder for three int counts and a list of ReferrerInfo entries.
 */
package com.talterel.jiayou.model;

import java.util.List;

/**
 * 司机代理人信息实体类
 */

public class DriverAgentInfo {

    public int AgentTotalCount;
    public int FirstAgentCount;
    public int SecondAgentCount;
    public List<ReferrerInfo> DriverAgentList;

}
