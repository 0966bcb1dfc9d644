/*
 * Lists the moduleType codes; the skin module is 1, and BoxServer echoes this value in each reply.
 */
package com.duowan.mcbox.enums;

/**
 * 模块类型：moduleType 的取值
 */
public enum MouduleTypeEnum {
    SkinMod(1);

    private Integer moduleType;

    MouduleTypeEnum(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getModuleType() {
        return moduleType;
    }
}
