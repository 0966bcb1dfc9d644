/*
 * Carries a message type, a module type and a free-form data map. It has setters only, so its
 * fields are read through reflection when the object is turned into JSON.
 */
package com.duowan.mcbox.model;

import java.util.Map;

/**
 * 与MCBox服务器之间收发的数据包，由Gson转成Json字符串
 */
public class McPackage {
    private Integer messageType;
    private Integer moduleType;
    private Map<String, Object> data;

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
