/*
 * Pairs an agent with a gas station and a rebate amount through public fields with no accessors.
 */
package com.talterel.jiayou.model;

public class AgentGasStation {
    public String AgentId;
    public String AgentName;
    public String GasstationId;
    public String GasstationName;
    public double RebateAmount;
}
