/*
 * One conversation row in a message list: message type, sender id, display name and description,
 * avatar, last content, unread count and a display time. Each field is tagged by @JsonName with
 * its JSON key. Every value, the unread count included, is kept as a String, so numeric use needs
 * parsing by the caller.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 对话消息条目
 */
public class Conversation implements Serializable{

    /**
     * Java serialization checks this fixed serialVersionUID. Changing it makes instances
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -707993874605803390L;

    /**
     * 消息类型
     */
    @JsonName("msg_type")
    private String conversationType;

    @JsonName("head_url")
    private String avatar;

    @JsonName("user_id")
    private String fromUserId;

    @JsonName("show_name")
    private String fromUserName;

    @JsonName("name_desc")
    private String fromUserDesc;

    @JsonName("content")
    private String content;

    @JsonName("unread_num")
    private String unreadCount;

    @JsonName("time_desc")
    private String dateDesc;

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserDesc() {
        return fromUserDesc;
    }

    public void setFromUserDesc(String fromUserDesc) {
        this.fromUserDesc = fromUserDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returned as sent, so an empty or non-numeric value must be handled before it is passed to
     * Integer.parseInt.
     */
    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }
}
