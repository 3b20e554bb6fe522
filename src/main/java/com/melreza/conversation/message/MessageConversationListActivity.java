/*
 * Adds the appeal button to the base chat screen. It opens AppealActivity with the partner's user
 * id as teacherId.
 */
package com.melreza.conversation.message;

import android.content.Intent;

import com.melreza.conversation.message.appeal.AppealActivity;
import com.melreza.student.R;

public class MessageConversationListActivity extends MessageConversationBaseActivity
{
	@Override
	public void onInitViews()
	{
		super.onInitViews();
		// The base onClick routes this id to openAppeal.
		findViewById(R.id.btn_appeal).setOnClickListener(this);
	}

	@Override
	protected void openAppeal()
	{
		Intent intent = new Intent(this, AppealActivity.class);
		intent.putExtra("teacherId", conversationItem.getFromUserId());
		startActivity(intent);
	}
}
