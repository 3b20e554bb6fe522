package com.melreza.conversation.system;

/**
 * 系统消息列表
 */
public class SystemConversationListActivity extends BaseSystemConversationListActivity {

}
