/*
 * Shows six share targets in a grid, and on a tap builds that platform's content from the stored
 * title, text, image URL and target URL, then posts it through socialService. setShareContent must
 * be called before a tap, because the fields are read only when a tap happens. The optional
 * ShareListener gates each tap with canShare, hears which platform was picked, and is told when
 * the host forwards onActivityResult. The context must be an Activity, because it is cast to one
 * when inflating and when creating the QQ and QZone handlers.
 */
package com.melreza.student.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.ShareMediaItemBean;
import com.melreza.student.bean.ShareMediaListBean;
import com.melreza.student.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

import util.SdCardUtil;
import weixin.UMWXHandler;

/**
 * 分享视图
 */
public class ShareView extends LinearLayout implements AdapterView.OnItemClickListener {
	/**
	 * One service instance serves every share path in onItemClick and the result lookup in
	 * onActivityResult.
	 */
	UMSocialService socialService = com.umeng.socialize.controller.a_2.a("com.umeng.share");
    
	/**
	 * Created in initShare and passed to every post call except the Sina one.
	 */
	SocializeListeners.SnsPostListener postListener;// 分享回调接口
	/**
	 * When it is null, every tap goes ahead and no callbacks are made.
	 */
	ShareListener shareListener;

	Context context;
	GridView gridView;
	ShareMediaAdapter shareAdapter;
	/**
	 * The order of the list is the order of the grid, and onItemClick resolves a tap through this
	 * list by position.
	 */
	ShareMediaListBean mediaList;// 分享平台列表
	
	/**
	 * These four stay null until setShareContent is called, and they are read only when an item is
	 * clicked.
	 */
	String shareTitle;// 分享标题
	String shareContent;// 分享内容
	String shareImageUrl;// 分享图片url
	String shareTargetUrl;// 分享目标地址
	
	public ShareView(Context context) {
		this(context, null);
	}
	
	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stored before initShare runs, because initView casts it to Activity; any other kind of
		// Context throws ClassCastException here.
		this.context = context;
		initShare();
	}
	
	private void initShare() {
		socialService.c().o();
		postListener = new SharePostListener(this);
		// 初始化微信内容监听
		WXEntryActivity.shareCallback = new WeixinShareCallback(this);
		// initView must run first, because initMediaList sets the adapter on gridView, which
		// initView assigns.
		initView();
		initMediaList();
	}
	
	private void initView() {
		// The view is inflated with no parent, so the root layout params from view_share are not
		// applied, and its minimum width comes from BasisApp.screenShortSide.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_share, null);
		view.setMinimumWidth(BasisApp.screenShortSide);
		addView(view);
		
		gridView = (GridView) view.findViewById(R.id.gv_share_media);
		gridView.setOnItemClickListener(this);
	}
	
	/** 初始化分享平台列表信息 */
	private void initMediaList() {
		// 初始化分享平台列表
		mediaList = new ShareMediaListBean();
		mediaList.setList(new ArrayList<ShareMediaItemBean>());
		ShareMediaItemBean itemBean = null;
		
		itemBean = new ShareMediaItemBean("新浪微博", R.drawable.ic_sinal_weibo, SHARE_MEDIA.SINA);
		mediaList.getList().add(itemBean);
		itemBean = new ShareMediaItemBean("QQ好友", R.drawable.ic_tencent_qq, SHARE_MEDIA.QQ);
		mediaList.getList().add(itemBean);
		itemBean = new ShareMediaItemBean("QQ空间", R.drawable.ic_tencent_qz, SHARE_MEDIA.QZONE);
		mediaList.getList().add(itemBean);
		itemBean = new ShareMediaItemBean("微信朋友圈", R.drawable.ic_wx_friends_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
		mediaList.getList().add(itemBean);
		itemBean = new ShareMediaItemBean("微信", R.drawable.ic_wx, SHARE_MEDIA.WEIXIN);
		mediaList.getList().add(itemBean);
		itemBean = new ShareMediaItemBean("短信", R.drawable.ic_message, SHARE_MEDIA.SMS);
		mediaList.getList().add(itemBean);
		
		// The adapter shares this same mediaList, so getBean positions match the grid.
		shareAdapter = new ShareMediaAdapter(context, mediaList);
		gridView.setAdapter(shareAdapter);
	} 
	
	/**
	 * The values are only stored, with no checks; nulls are passed as they are to the content
	 * builders when a tap happens.
	 */
	public void setShareContent(String title, String content, String imgUrl, String targetUrl) {
		shareTitle = title;
		shareContent = content;
		shareImageUrl = imgUrl;
		shareTargetUrl = targetUrl;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareMediaItemBean itemBean = shareAdapter.getBean(position);
		// canShare is asked before any other callback; if it returns false, the tap is silently
		// ignored.
		if (shareListener==null || shareListener.canShare()) {// 判断是否可以分享
			switch (itemBean.getShareMedia()) {
			case SINA:// 新浪微博
				if (shareListener != null) {
					shareListener.onPlatformSelected(SHARE_MEDIA.SINA);
				}
				// Unlike the other cases, Sina takes none of the stored content fields and reports
				// to its own SinaShareListener.
				socialService.c().a(new com.umeng.socialize.sso.i_2());
				socialService.a(context, SHARE_MEDIA.SINA, new SinaShareListener(this));
				break;
			case QQ:// QQ好友
				if (shareListener != null) {
					shareListener.onPlatformSelected(SHARE_MEDIA.QQ);
				}
				// Each tap creates a new handler with fixed ID and key strings and calls i() on it
				// before the content is built.
				com.umeng.socialize.sso.n_2 qqSsoHandler = new com.umeng.socialize.sso.n_2((Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qqSsoHandler.i();
				// 添加qq分享内容
				QQShareContent qqShareContent = new QQShareContent(new UMImage(context, shareImageUrl));
				qqShareContent.a(shareTitle);
				qqShareContent.d(shareContent);
				qqShareContent.b(shareTargetUrl);
				socialService.a(qqShareContent);
				// 分享
				socialService.b(context, SHARE_MEDIA.QQ, postListener);
				break;
			case QZONE:// qq空件
				if (shareListener != null) {
					shareListener.onPlatformSelected(SHARE_MEDIA.QZONE);
				}
				com.umeng.socialize.sso.b_2 qzoneHandler = new com.umeng.socialize.sso.b_2((Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
				qzoneHandler.i();
				// 添加qzone分享内容
				QZoneShareContent qzoneShareContent = new QZoneShareContent(new UMImage(context, shareImageUrl));
				qzoneShareContent.a(shareTitle);
				qzoneShareContent.d(shareContent);
				qzoneShareContent.b(shareTargetUrl);
				socialService.a(qzoneShareContent);
				// 分享
				socialService.b(context, SHARE_MEDIA.QZONE, postListener);
				break;
			case WEIXIN:// 微信好友
				if (shareListener != null) {
					shareListener.onPlatformSelected(SHARE_MEDIA.WEIXIN);
				}
				UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
				wxHandler.i();
				// 添加weixin分享内容
				WeiXinShareContent weixinShareContent = new WeiXinShareContent(new UMImage(context, shareImageUrl));
				weixinShareContent.a(shareTitle);
				weixinShareContent.d(shareContent);
				weixinShareContent.b(shareTargetUrl);
				socialService.a(weixinShareContent);
				// 分享
				socialService.b(context, SHARE_MEDIA.WEIXIN, postListener);
				break;
			case WEIXIN_CIRCLE:// 微信朋友圈
				if (shareListener != null) {
					shareListener.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
				}
				UMWXHandler wxHandler2 = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
				// Only the Circle case calls d(true) on its handler; apart from that it matches
				// the WEIXIN case.
				wxHandler2.d(true);
				wxHandler2.i();
				// 添加朋友圈分享内容
				CircleShareContent circleMedia = new CircleShareContent(new UMImage(context, shareImageUrl));
				circleMedia.a(shareTitle);
				circleMedia.d(shareContent);
				circleMedia.b(shareTargetUrl);
				socialService.a(circleMedia);
				// 分享
				socialService.b(context, SHARE_MEDIA.WEIXIN_CIRCLE, postListener);
				break;
			case SMS:// 短信
				// SMS needs SdCardUtil.isAvailable(); if it is not available, a toast is shown and
				// onPlatformSelected is not called.
				if (!SdCardUtil.isAvailable()) {
					Toast.makeText(context, "SD卡不可用不能使用短信分享", Toast.LENGTH_SHORT).show();
				} else {
					if (shareListener != null) {
						shareListener.onPlatformSelected(SHARE_MEDIA.SMS);
					}
					com.umeng.socialize.sso.k_2 smsHandler = new com.umeng.socialize.sso.k_2();
					smsHandler.i();
					SmsShareContent shareContentSms = new SmsShareContent();
					// One message joins title, text and URL with newlines; string concatenation
					// turns a null field into the text "null".
					shareContentSms.d(shareTitle+"\n"+shareContent+"\n"+shareTargetUrl);
					socialService.a(shareContentSms);
					socialService.b(context, SHARE_MEDIA.SMS, postListener);
				}
				break;
				// A media type outside the six cases does nothing.
				default:
					break;
			}
		}
	}
	
	/** 分享回调 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its onActivityResult here; the handler found for
        // requestCode, if there is one, gets the result.
        com.umeng.socialize.sso.x_2 ssoHandler = socialService.c().a(requestCode);
        if(ssoHandler!=null) {
        	ssoHandler.a(requestCode, resultCode, data);
        }
        // onShareFinished fires for every forwarded result, whether or not a handler matched.
        if(shareListener != null) {
        	shareListener.onShareFinished();
        }
    }
	
	/**
	 * canShare gates a tap, onPlatformSelected fires before content is posted, and onShareFinished
	 * comes from onActivityResult.
	 */
	public interface ShareListener {
		public void onPlatformSelected(SHARE_MEDIA share_media);

		public boolean canShare();
		
		public void onShareFinished();
	}
	
	public void setOnShareListener(ShareListener listener) {
		shareListener = listener;
	}
	
	class ShareMediaAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ShareMediaListBean mediaList;
		
		public ShareMediaAdapter(Context context, ShareMediaListBean mediaList) {
			inflater = LayoutInflater.from(context);
			this.mediaList = mediaList;
		}
		
		@Override
		public int getCount() {
			// A null bean or list is shown as an empty grid.
			if(mediaList!=null && mediaList.getList() !=null) {
				return mediaList.getList().size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}
		
		/**
		 * There is no bounds check; a position outside the list throws IndexOutOfBoundsException.
		 */
		public ShareMediaItemBean getBean(int position) {
			return mediaList.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and tagged only when there is nothing to recycle; a recycled row
			// reuses its tagged holder, so findViewById runs once per row view.
			if(convertView==null) {
				convertView =inflater.inflate(R.layout.item_share_media_list, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_media_ic);
				holder.name = (TextView) convertView.findViewById(R.id.tv_media_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ShareMediaItemBean itemBean = getBean(position);
			holder.name.setText(itemBean.getTitle());
			holder.icon.setImageResource(itemBean.getIconResId());
			
			return convertView;
		}
		
		class ViewHolder {
			ImageView icon;// 媒体图标
			TextView name;// 媒体名称
		}
	}
}
