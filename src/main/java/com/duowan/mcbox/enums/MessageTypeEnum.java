/*
 * Lists the messageType codes a package can carry: 1 for a hello and 2 for a server-type request.
 */
package com.duowan.mcbox.enums;

/**
 * 消息类型：messageType 的取值
 */
public enum MessageTypeEnum {
    HelloMessage(1),
    ServerTypeMessage(2);

    private Integer messageType;

    MessageTypeEnum(Integer messageType) {
        this.messageType = messageType;
    }

    public Integer getMessageType() {
        return messageType;
    }
}
