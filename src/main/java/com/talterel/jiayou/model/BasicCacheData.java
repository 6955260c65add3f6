/*
 * Bundles several reference lists and one configuration object into a single serializable
 * container, each exposed through a getter and setter that store and return the given reference
 * unchanged. Nothing is filled in by default, so every getter returns null until its setter runs.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also serializes every element it holds, so it fails if any
 * nested object is not itself serializable.
 */
public class BasicCacheData implements Serializable {
    /**
     * Field names repeat their element type names; in an expression such a name reads as the
     * field, while in a type position such as List<PetrolInfo> it still reads as the type.
     */
    private List<PetrolInfo> PetrolInfo;
    private ServiceConfiguration ServiceConfiguration;
    private List<CarCategoryInfo> CarCategoryInfo;
    private List<CarBrandInfo> CarBrandInfo;
    private List<BankCodeInfo> BankCodeInfo;
    /**
     * The only field declared as ArrayList rather than List, so setLevelConfigurations accepts
     * only ArrayList instances.
     */
    private ArrayList<LevelConfigurationInfo> LevelConfigurations;

    public List<PetrolInfo> getPetrolInfo() {
        return PetrolInfo;
    }

    public void setPetrolInfo(List<PetrolInfo> petrolInfo) {
        PetrolInfo = petrolInfo;
    }

    public ServiceConfiguration getServiceConfiguration() {
        return ServiceConfiguration;
    }

    public void setServiceConfiguration(ServiceConfiguration serviceConfiguration) {
        ServiceConfiguration = serviceConfiguration;
    }

    public List<CarCategoryInfo> getCarCategoryInfo() {
        return CarCategoryInfo;
    }

    public void setCarCategoryInfo(List<CarCategoryInfo> carCategoryInfo) {
        CarCategoryInfo = carCategoryInfo;
    }

    public List<CarBrandInfo> getCarBrandInfo() {
        return CarBrandInfo;
    }

    public void setCarBrandInfo(List<CarBrandInfo> carBrandInfo) {
        CarBrandInfo = carBrandInfo;
    }

    public List<BankCodeInfo> getBankCodeInfo() {
        return BankCodeInfo;
    }

    public void setBankCodeInfo(List<BankCodeInfo> bankCodeInfo) {
        BankCodeInfo = bankCodeInfo;
    }

    public ArrayList<LevelConfigurationInfo> getLevelConfigurations() {
        return LevelConfigurations;
    }

    public void setLevelConfigurations(ArrayList<LevelConfigurationInfo> levelConfigurations) {
        LevelConfigurations = levelConfigurations;
    }
}
