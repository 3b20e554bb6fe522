/*
 * A concrete conversation screen that declares no members and uses AbsConversationFragment's
 * behaviour unchanged.
 */
package com.melreza.home.conversation;

public class ConversationFragment extends AbsConversationFragment {

}
