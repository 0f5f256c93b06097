/*
 * Renders one incoming chat message row and wires up what tapping it does. initView looks up the
 * child views, then sets the window manager and, for critic type 1, the two feedback buttons.
 * bindView then fills in the time, feedback, nickname, media or linkified text, the xzspfw link
 * and the action tags, in that order. Pictures load through ImageLoader and video thumbnails
 * through a ThumbnailLoader thread, while ImageLoadingListener and ProgressRunner drive the upload
 * overlay. buildReqData fills the formItems, uid, serverId and appId fields that FormClickListener
 * then passes on, so it must run before buildQuestionnaireUrl.
 */
package garrimex.evaluation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;
import com.ljoy.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.garrimex.upload.AppConstants;
import app.garrimex.upload.CacheUtils;
import app.garrimex.upload.FileUploader;
import app.garrimex.upload.LocalizedResources;
import app.garrimex.upload.MqttPushManager;
import app.garrimex.upload.NetworkDiagnostic;
import app.garrimex.upload.ResourceUtils;
import app.garrimex.upload.StatsReporter;
import app.util.StringUtils;
import app.daltelio.chat.AliceBotManager;
import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.chat2.ProgressRunner;
import garrimex.lifecycle.GarriMexSdk;
import chatbot.ui.list.ActivityHolder;
import chatbot.ui.list.MediaClickListener;
import help.data.AuxContentFacade;
import help.data.ContentFacade;
import app.cache2.entity.ContentItem;
import model.ChatMessage;
import core.DialogManager;
import core.SupportSdk;
import core.TaskScheduler;
import chat.message.FaqLikeRequest;

public class LeftMessageView extends BaseMessageView{

	/**
	 * Bubble container. setRtlBackground may replace its background during findViews, and setImage
	 * later clears it for media messages, so for media the clearing wins.
	 */
	public LinearLayout msgLayout;
	
	/**
	 * Gets one generated TextView per tag from setTagList, and is hidden when the message's tags
	 * flag is not 1.
	 */
	public LinearLayout actionArea;
	/**
	 * setNickname makes exactly one of imageView1 and imageBotView visible, depending on whether
	 * the nickname is "Bot".
	 */
	public ImageView imageView1;
	public ImageView imageBotView;
	public TextView serverNicknameView;
	public LinearLayout serverNicknameLayout;

	/**
	 * Wraps the timestamp and is shown only when the message's show-time flag is 1.
	 */
	public FrameLayout sendShowTextClick;
	public TextView sendTimeStr;

	/**
	 * The xzspfw block is used instead of urlView whenever the critic type is not 0.
	 */
	public RelativeLayout xzspfwLayout;
	public TextView xzspfwTitleView;
	public TextView xzspfwContentView;
	public LinearLayout xzspfwParent;

	public TextView contentView;
	public TextView urlView;
	public TextView url2View;

	public RelativeLayout criticResultLayout;
	public TextView criticResultView;
	
	public RelativeLayout criticMainLayout;
	
	/**
	 * Shows the picture or video thumbnail with its upload progress. Its click listener is
	 * attached only after loading completes, in ImageLoadingListener or ThumbnailLoader.
	 */
	public ProcessImageView uploadImageView;
	/**
	 * Loading spinner. setImage casts its drawable to AnimationDrawable, so the layout must give
	 * it an animation-list drawable.
	 */
	public ImageView uploadImageProgView;
	
	/**
	 * Assigned in initCritic and read by the video branch of setImage, so initView has to run
	 * before bindView.
	 */
	public WindowManager windowManager;
	
	/**
	 * Both buttons are looked up only for critic type 1, and setCriticButtons touches them only in
	 * that same case; for other types they stay null.
	 */
	public Button goodButton;
	public Button badButton;
	
	/**
	 * Reloaded by buildReqData from the message's FAQ id. If it is non-empty, FormClickListener
	 * opens the questionnaire instead of posting the request data.
	 */
	public List<ContentItem> formItems = new ArrayList<ContentItem>();
	// current user info used by the form requests
	public String uid;
	public String serverId;
	public String appId;

	/**
	 * rootView and context used by the methods below are not declared here and come from
	 * BaseMessageView, which receives the layout name.
	 */
	public LeftMessageView(Activity context, ChatMessage message) {
		super(context, message, "garrimex_msg_left");
	}

	/**
	 * Resolves every child view by resource name at runtime through LocalizedResources. It must
	 * run before any bind step, because every later method dereferences these fields.
	 */
	public final void findViews() {
		msgLayout = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_ll"));
		criticMainLayout = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_critic_main"));
		sendShowTextClick = (FrameLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_time_layout"));
      
		sendTimeStr = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_timestr"));
      
		xzspfwContentView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_xzspfw_content"));
		serverNicknameLayout = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_ll_msg_server_nickname"));
		contentView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_content"));
		urlView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_url"));
		url2View = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_url2"));
		actionArea = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_action_area"));
		imageView1 = (ImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_imageView1"));
		imageBotView = (ImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_imageBotView"));
		serverNicknameView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_tv_msg_server_nickname"));
      
		criticResultLayout = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id","garrimex_msg_critic_result"));
		criticResultView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_critic_result"));

		msgLayout = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_ll"));
		sendShowTextClick = (FrameLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_time_layout"));
		sendTimeStr = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_timestr"));

		xzspfwLayout = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_xzspfw"));
		xzspfwTitleView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_xzspfw_title"));
		xzspfwContentView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id","garrimex_xzspfw_content"));
		xzspfwParent = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id","garrimex_xzspfw_parent"));

		serverNicknameLayout = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_ll_msg_server_nickname"));
		contentView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_content"));
		urlView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_url"));
		url2View = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_left_url2"));
		actionArea = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_action_area"));
		imageView1 = (ImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_imageView1"));
		imageBotView = (ImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_imageBotView"));
		serverNicknameView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_tv_msg_server_nickname"));
      
		criticResultLayout = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_critic_result"));
		criticResultView = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_critic_result"));
		
		uploadImageView = (ProcessImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_upload_img"));
		uploadImageProgView = (ImageView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_upload_image_prog"));
		// Runs last because it replaces the background of msgLayout, which has to be assigned
		// first.
		setRtlBackground();
	}

	@Override
	public void bindView() {
		// Each step reads only the message and the views found in initView. setImage ends in
		// setContentLinks when the message carries no picture or video.
		setTimeView();
		setCriticButtons();
		setNickname();
		setImage();
		setXzspfw();
		setActions();
	}   

	@Override
	public void initView() {
		// findViews must come first: initCritic uses rootView to find the feedback buttons, and it
		// sets the windowManager that setImage needs.
		findViews();
		initCritic();
	}
	
	/**
	 * Builds the query-style body for the net-data request. As a side effect it reloads formItems
	 * and overwrites the uid, serverId and appId fields that FormClickListener reads afterwards.
	 * The signature is the MD5 of timestamp, uid, a fixed literal, serverId and appId joined
	 * without separators. The same timestamp value is sent in the timestamp parameter, so the two
	 * stay in step.
	 */
	public final String buildReqData(String tagName,int tagId){
		//get all the formItems
		formItems=new AuxContentFacade().findItems(message.getFaqId());
		//needs to get current userInfo for that user
		StringBuilder signBuilder=new StringBuilder();
		uid = SupportSdk.getInstance().getStorage().getUid();
		// With no stored user id, the device id from the event tracker stands in. The same
		// fallback is repeated in the xzspfw click handler.
		if(StringUtils.isEmpty(uid)){
			uid=SupportSdk.getInstance().getEventTracker().getDeviceId();
		}
		serverId = SupportSdk.getInstance().getStorage().getServerId();
		appId=SupportSdk.getInstance().getSettings().getAppId();
		Long timestamp=System.currentTimeMillis();
		signBuilder.append(timestamp).append(uid).append("YOUR_SIGN_SECRET").append(serverId).append(appId);
		
		StringBuilder reqBuilder=new StringBuilder();
		reqBuilder.append("uid=").append(uid).append("&");
		reqBuilder.append("serverId=").append(serverId).append("&");
		reqBuilder.append("sig=").append(StringUtils.md5(signBuilder.toString())).append("&");
		reqBuilder.append("appId=").append(appId).append("&");
		reqBuilder.append("timestamp=").append(timestamp).append("&");
		reqBuilder.append("faqId=").append(message.getFaqId()).append("&");
		reqBuilder.append("type=").append(message.getQuestionType());
		reqBuilder.append("&isNewForm=1");
		reqBuilder.append("&sdkVersion=").append(AppConstants.version);
		reqBuilder.append("&sdkVersionDetail=").append(AppConstants.buildVersion);

		reqBuilder.append("&isTicket=1");
		// Tag parameters are added only when the name is non-empty and the id is non-zero. For
		// example, tagName "vip" with tagId 0 adds nothing, and the body ends at "&isTicket=1".
		if (!StringUtils.isEmpty(tagName) && tagId!=0) {
			reqBuilder.append("&tagId=").append(tagId).append("&tagName=")
					.append(tagName);
		}
		 System.out.println("Elva LeftView setReqData result:" + reqBuilder.toString());
		return reqBuilder.toString();

	}
	
	/**
	 * Called by FormClickListener before the form opens. For each of the chat fragment and the
	 * chat activity that currently exists, it hides the conversation button and raises that
	 * class's static isShowReqForm flag.
	 */
	public final void openReqForm() {

		// 先隐藏本次对话按钮
		if (ActivityHolder.getChatMainFragment() != null) {
			ActivityHolder.getChatMainFragment().hideConversationShowButton(false);
			ChatMainFragment.isShowReqForm = true;
		}
		if (ActivityHolder.getChatMainActivity() != null) {
			ActivityHolder.getChatMainActivity().hideConversationShowButton(false);
			ChatMainActivity.isShowReqForm = true;
		}
	}
	
    /**
     * Media type "1" is loaded as a picture and "2" as a video. Any other value, including null,
     * falls through to setContentLinks and is shown as text.
     */
    public final void setImage(){
        
        if ("1".equals(message.getMediaType())// 图片
              || "2".equals(message.getMediaType())// 视频
        	) {
        	contentView.setVisibility(View.GONE);
            // setBackground needs API 16, so on older devices the bubble keeps its background
            // behind the media.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                
                msgLayout.setBackground(null);
            }
        }
        
        if ("1".equals(message.getMediaType())) {// 图片
        	uploadImageView.setVisibility(View.VISIBLE);
			// 加载图片转圈
			final AnimationDrawable animation = (AnimationDrawable) uploadImageProgView.getDrawable();
			// The spinner animation is started from a runnable posted 100 ms later on the view's
			// handler, not synchronously during binding.
			uploadImageProgView.postDelayed(new Runnable() {
				@Override
				public void run() {
					animation.start();
				}
			}, 100);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
            // The message content is the image URI, cached in memory and on disk. The listener
            // toggles the spinner and drives the upload progress.
            ImageLoader.getInstance().displayImage(message.getContent(), uploadImageView, options, new ImageLoadingListener(uploadImageProgView));
        }
		else if ("2".equals(message.getMediaType())) {// 视频
			// This is the display width in pixels, which ThumbnailLoader later divides by 3.3 to
			// size the thumbnail. It depends on windowManager having been set by initCritic.
			final float width = windowManager.getDefaultDisplay().getWidth();
			final String url = message.getContent();
			final String localPath = message.getLocalPath();

			// 加载图片转圈
			final AnimationDrawable animation = (AnimationDrawable) uploadImageProgView.getDrawable();
			uploadImageProgView.postDelayed(new Runnable() {
				@Override
				public void run() {
					animation.start();
				}
			}, 100);

			final String cachePath = CacheUtils.getCachePath(context, url,
					"2");
			// Looks for a remote URL recorded for this video, first under the message URL and,
			// failing that, under the local path.
			String uploadedUrl = FileUploader.getUploadedUrl(url);

			// fall back to the uploaded url of the local file
			if (TextUtils.isEmpty(uploadedUrl)) {
				if (!TextUtils.isEmpty(localPath)) {
					uploadedUrl = FileUploader.getUploadedUrl(localPath);
				}
			}

			if (((TextUtils.isEmpty(uploadedUrl)) && (url.startsWith("file://")))
					|| (url.equals(cachePath))
			) {
				uploadImageProgView.setVisibility(View.VISIBLE);
				if ((!TextUtils.isEmpty(localPath))
						&& (new File(localPath.substring("file://".length()))
								.exists())) {
					// Here the local path goes into ThumbnailLoader's url parameter, the source it
					// decodes, and the message URL goes into its localPath parameter, the cache
					// key.
					startThumbnailLoad(uploadImageView, uploadImageProgView, localPath, url, width, message,context);
				} else {

					startThumbnailLoad(uploadImageView, uploadImageProgView, url, url, width, message,context);
				}
			} else {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
				ImageLoader.getInstance().displayImage(message.getContent(), uploadImageView, options,new ImageLoadingListener(uploadImageProgView));
			}
		}
        else {
        	setContentLinks();
        }
    }    
   
    /**
     * Turns the message text into clickable spans using a regex for http and https URLs, then
     * hands the result to setContentText. Messages with null or empty content are not shown at
     * all.
     */
    public final void setContentLinks(){
        

         if (null != message && !StringUtils.isEmpty(message.getContent())) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                		message.getContent());
                Pattern pattern = Pattern
                .compile("(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.\\|,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+\\|#])?");
                Matcher matcher = pattern.matcher(ssb);
                
                if (message.getContent().indexOf("formUrlTitle=")
						> 0 && matcher.find()) {
                	 final String linkUrl=message.getContent().substring(message.getContent().indexOf("formUrlTitle=") + "formUrlTitle=".length());
 					
                	 ssb = new SpannableStringBuilder(linkUrl);
                	 ssb.setSpan(new ClickableSpan() {

 						@Override
 						public void onClick(View widget) {
 							setShowTitleTextClick();
 						}

 						@Override
 						public void updateDrawState(TextPaint ds) {

 							ds.setColor(Color.parseColor("#2960d9"));
 						}

 					},0 , linkUrl.length() , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
                else{
                // Otherwise each URL match gets its own span that opens exactly that URL. When
                // nothing matches, the text is shown without links.
                while (matcher.find()) {
                	int start = matcher.start();
         			int end = matcher.end();
         			final String linkUrl = matcher.group();
         			ssb.setSpan(new ClickableSpan() {

         				@Override
         				public void onClick(View widget) {
         					setShowTextClick(linkUrl);
         				}

         				@Override
         				public void updateDrawState(TextPaint ds) {
         					ds.setColor(Color.parseColor("#2960d9"));
         				}

         			},
         					start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
         		}
                }

         	                setContentText(ssb);

           
         }
    }
    
    /**
     * Registered only from initCritic, for critic type 3 with status 1. The FAQ id is parsed from
     * the message URL the same way as in setXzspfw, and the matching item's key is shown through
     * DialogManager. Nothing happens when either the id or the item is missing.
     */
    public final void setCriticClick() {
		criticResultLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == LocalizedResources.getResourceId(context, "id", "garrimex_msg_critic_result")) {

					if (message != null) {

						String[] urlParts = message.getUrl().split("\\?");
						String id = null;
						if (urlParts.length == 2) {
							String queryParts[] = urlParts[1].split("=");
							if (queryParts.length == 2
									&& StringUtils.safeEquals("id", queryParts[0])) {
								id = queryParts[1].trim();
							}
						}

							if (!StringUtils.isEmpty(id)) {
								ContentFacade faqFacade = new ContentFacade();
								ContentItem item = faqFacade.findItemById(id);
								if (item != null) {
									DialogManager.getInstance().show(context,
											item.getKey(), message);
								}
							}
						
					}
				}

			}
		});

	}

	/**
	 * Critic type 0 shows the text in contentView and hides xzspfwContentView; any other type does
	 * the reverse. The maximum width is the screen width minus dpToPx(220) on tablets or
	 * dpToPx(130) on phones. For example, a 1080-pixel screen where dpToPx(context, 130) returns
	 * 390 gives 690.
	 */
	public final void setContentText(SpannableStringBuilder ssb){
        
       
   
		if (message.getCriticType() == 0) {
			
			xzspfwContentView.setVisibility(View.GONE);
			// 长度的设置
			int widthPx = ResourceUtils.getScreenWidth(context);
			if(ResourceUtils.isTablet(context)){
				contentView.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 220));	
			}
			else{
				contentView.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 130));	
			}
			
			// An empty builder hides the view. This happens, for example, when the content ends
			// right after "formUrlTitle=", leaving nothing to show.
			if (StringUtils.isEmpty(String.valueOf(ssb))) {
				contentView.setVisibility(View.GONE);
			} else {

				contentView.setVisibility(View.VISIBLE);
				contentView.setText(ssb);
				// LinkMovementMethod is what routes taps to the ClickableSpans set in
				// setContentLinks; without it the links would only be coloured.
				contentView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		} else {
			contentView.setVisibility(View.GONE);
			
			// 长度的设置
			int widthPx = ResourceUtils.getScreenWidth(context);
			if(ResourceUtils.isTablet(context)){
				xzspfwContentView.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 220));	
			}
			else{
				xzspfwContentView.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 130));	
			}
			
			
			if (StringUtils.isEmpty(String.valueOf(ssb))) {
				xzspfwContentView.setVisibility(View.GONE);
			} else {

				xzspfwContentView.setVisibility(View.VISIBLE);
				xzspfwContentView.setText(ssb);
				xzspfwContentView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
    }
   
      
	/**
	 * Does nothing while MqttPushManager reports no connection. Otherwise it marks the source type
	 * as "7" and opens the tapped URL, once for each chat holder that is non-null.
	 */
	public final void setShowTextClick(final String textUrl) {
		if (!MqttPushManager.checkConnection(context)) {
			return;
		}
		NetworkDiagnostic.sourceType = "7";
		if(ActivityHolder.getChatMainActivity() != null){
			System.out.println("Elva setShowTextClick result:" + textUrl);
			GarriMexSdk.openUrl(textUrl,null,"","",0,1);
		}
		if(ActivityHolder.getChatMainFragment() != null){
			System.out.println("Elva setShowTextClick result:" + textUrl);
			GarriMexSdk.openUrl(textUrl,null,"","",0,1);
		}
	}
	
	/**
	 * Same flow as setShowTextClick, except that it opens the full message content rather than one
	 * matched URL.
	 */
	public final void setShowTitleTextClick() {
		if (!MqttPushManager.checkConnection(context)) {
			return;
		}
		NetworkDiagnostic.sourceType = "7";
		if(ActivityHolder.getChatMainActivity() != null){
			System.out.println("Elva setShowTitleTextClick result:" + message.getContent());
			GarriMexSdk.openUrl(message.getContent(),null,"","",0,1);
		}
		if(ActivityHolder.getChatMainFragment() != null){
			System.out.println("Elva setShowTitleTextClick result:" + message.getContent());
			GarriMexSdk.openUrl(message.getContent(),null,"","",0,1);
		}
	}

	// 如果要走代理更替host
	public final String proxyUrl(String host,String url) {

		String url_bak;
		if (url.indexOf("//") == -1) {
			url_bak = url;
		} else {
			String[] schemeParts = url.split("//");
			url_bak = schemeParts[0] + "//";
			url_bak = url_bak + host;
			if (schemeParts.length >= 1 && schemeParts[1].indexOf("/") != -1) {
				String[] pathParts = schemeParts[1].split("/");
				if (pathParts.length > 1) {
					for (int j = 1; j < pathParts.length; j++) {
						url_bak = url_bak + "/" + pathParts[j];
					}
				}
				System.out.println("url_bak:" + url_bak);

			} else {
				System.out.println("url_bak:" + url_bak);
			}
		}
		return url_bak;
	}
      
    /**
     * While the MQTT connection is up, the net-data URL is rewritten to the fixed proxy host
     * through proxyUrl; otherwise the message's own URL is opened. reqData is passed as the fourth
     * openUrl argument, with the same trailing flags in both branches.
     */
    public final void setUseNetDataClick(final String reqData) {
		NetworkDiagnostic.sourceType = "7";
		String message_url;

		if(MqttPushManager.isConnected()) {
			message_url = proxyUrl("proxy.garrimex.net",message.getNetDataUrl());
			if(ActivityHolder.getChatMainActivity() != null){
				System.out.println("Elva LeftView proxy useNetData result:" + message_url);
				GarriMexSdk.openUrl(message_url,null,"",reqData,1,1);
			}
			if(ActivityHolder.getChatMainFragment() != null){
				System.out.println("Elva LeftView proxy useNetData result:" + message_url);
				GarriMexSdk.openUrl(message_url,null,"",reqData,1,1);
			}
		}
		else {
			if(ActivityHolder.getChatMainActivity() != null){
				System.out.println("Elva LeftView useNetData result:" + message.getNetDataUrl());
				GarriMexSdk.openUrl(message.getNetDataUrl(),null,"",reqData,1,1);
			}
			if(ActivityHolder.getChatMainFragment() != null){
				System.out.println("Elva LeftView useNetData result:" + message.getNetDataUrl());
				GarriMexSdk.openUrl(message.getNetDataUrl(),null,"",reqData,1,1);
			}
		}
	}
      
    /**
     * Critic type 1 shows the feedback buttons with a nearly transparent background and binds one
     * listener per vote. Types 2 and 3 show the stored critic result instead.
     */
    public final void setCriticButtons(){
          
    	if (1 == message.getCriticType()) {


			criticMainLayout.setVisibility(View.VISIBLE);

			goodButton.getBackground().setAlpha(20);// 0~255透明度值
			badButton.getBackground().setAlpha(20);// 0~255透明度值

			goodButton.setOnClickListener(new CriticClickListener(true,message.getMsgId()));
			badButton.setOnClickListener(new CriticClickListener(false,message.getMsgId()));
    	} else if (2 == message.getCriticType() || 3 == message.getCriticType()) {
			// Type 2, or any result marked hidden, loses its background and gets grey text.
			if (2 == message.getCriticType() || message.isCriticHidden()) {
				criticResultLayout.setBackgroundResource(0);
				criticResultView.setTextColor(Color.GRAY);
			}
			// The result text appears only when the message status is 1; otherwise the layout
			// keeps its default visibility.
			if(1 == message.getStatus()){
			criticResultLayout.setVisibility(View.VISIBLE);
			criticResultView.setText(message.getCriticText());
			}
		}
      }
      
	/**
	 * windowManager is set for every critic type, while buttons and the result click are prepared
	 * only for the types that bindView uses them with.
	 */
	public final void initCritic() {
		windowManager = context.getWindowManager();

		if (message.getCriticType() == 1) {
			goodButton = (Button) rootView.findViewById(LocalizedResources.getResourceId(
					context, "id", "garrimex_critic_good"));
			badButton = (Button) rootView.findViewById(LocalizedResources.getResourceId(
					context, "id", "garrimex_critic_bad"));
		} else if (3 == message
				.getCriticType() && 1 == message.getStatus()) {
			setCriticClick();
		}
	}
	
    /**
     * The "Bot" comparison is exact and case-sensitive, and getNickname is dereferenced before the
     * check. INVISIBLE keeps the hidden avatar's space in the layout, whereas the nickname row
     * uses GONE.
     */
    public final void setNickname(){

        if (null != message) {
           
            if (message.getNickname().equals("Bot")) {
            	imageBotView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.INVISIBLE);
                serverNicknameLayout.setVisibility(View.GONE);
                
            } else {
            	String nickname = message.getNickname();
            	if (!StringUtils.isEmpty(nickname)) {
            		serverNicknameLayout.setVisibility(android.view.View.VISIBLE);
            		serverNicknameView.setText(nickname);
            	} else {
            		serverNicknameLayout.setVisibility(android.view.View.GONE);
            	}
            	
            	imageBotView.setVisibility(View.INVISIBLE);
            	imageView1.setVisibility(View.VISIBLE);
            }
        }
    }  
    
    /**
     * When the xzspfw flag is 1, the message URL is shown as a titled link: a plain urlView for
     * critic type 0, or the xzspfw block for other types. Otherwise both are hidden.
     */
    public final void setXzspfw() {
		if (1 == message.getXzspfwFlag()) {
			final String url = message.getUrl();

			// The id is taken only when the URL has exactly one "?" and the query is exactly one
			// "id=value" pair. "p?id=5" gives "5", but "p?id=5&x=1" splits into three parts on "="
			// and leaves id null.
			String[] urlParts = url.split("\\?");
			String id = null;
			if (urlParts.length == 2) {
				String queryParts[] = urlParts[1].split("=");
				if (queryParts.length == 2 && StringUtils.safeEquals("id", queryParts[0])) {
					id = queryParts[1].trim();
				}
			}

			if (message.getCriticType() == 0) {
				xzspfwLayout.setVisibility(View.GONE);
				
				// 长度的设置
				int widthPx = ResourceUtils.getScreenWidth(context);
				if(ResourceUtils.isTablet(context)){
					urlView.setMaxWidth(widthPx
							- ResourceUtils.dpToPx(context, 220));	
				}
				else{
					urlView.setMaxWidth(widthPx
							- ResourceUtils.dpToPx(context, 130));	
				}
				
				urlView.setVisibility(View.VISIBLE);

				// 标题
				urlView.setText(message.getXzspfwTitle());
				urlView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NetworkDiagnostic.sourceType = "7";
						StringBuilder networkBuilder = new StringBuilder(url);
						if(url.contains("?")) {
							networkBuilder.append("&sdkVersion=").append(AppConstants.version);
						}else {
							networkBuilder.append("?sdkVersion=").append(AppConstants.version);
						}
						networkBuilder.append("&sdkVersionDetail=").append(AppConstants.buildVersion);

						// uid and serverId are re-read when the link is clicked, and the shared
						// fields are overwritten as a result.
						uid = SupportSdk.getInstance().getStorage().getUid();
						if (StringUtils.isEmpty(uid)) {
							uid = SupportSdk.getInstance().getEventTracker().getDeviceId();
						}
						serverId = SupportSdk.getInstance().getStorage().getServerId();
						String linkUrl = networkBuilder.append("&userId=").append(uid)
								.append("&serverId=").append(serverId).toString();
						if(ActivityHolder.getChatMainActivity() != null){
							System.out.println("Elva setUrlFlag linkText result:" + linkUrl);
							GarriMexSdk.openUrl(linkUrl,null,"","",1,1);
						}
						if(ActivityHolder.getChatMainFragment() != null){
							System.out.println("Elva setUrlFlag linkText result:" + linkUrl);
							GarriMexSdk.openUrl(linkUrl,null,"","",1,1);
						}
					}
				});
			} else {

				xzspfwLayout.setVisibility(View.VISIBLE);
				urlView.setVisibility(View.GONE);

				int widthPx = ResourceUtils.getScreenWidth(context);
				if(ResourceUtils.isTablet(context)){
					xzspfwTitleView.setMaxWidth(widthPx
							- ResourceUtils.dpToPx(context, 220));	
				}
				else{
					xzspfwTitleView.setMaxWidth(widthPx
							- ResourceUtils.dpToPx(context, 130));	
				}
				
				xzspfwTitleView.setText(message.getXzspfwTitle());

				// The id may still be null here; it is passed to openUrl as-is, together with the
				// "FromBot" marker.
				final String linkId = id;
				xzspfwParent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NetworkDiagnostic.sourceType = "7";
						if(ActivityHolder.getChatMainActivity() != null){
							System.out.println("Elva setUrlFlag xzspfwParent result:" + url);
							GarriMexSdk.openUrl(url,null,linkId,"FromBot",0,1);
						}
						if(ActivityHolder.getChatMainFragment() != null){
							System.out.println("Elva setUrlFlag xzspfwParent result:" + url);
							GarriMexSdk.openUrl(url,null,linkId,"FromBot",0,1);
						}
					}
				});

				// The title gets the same handler as its parent, so a tap on either one opens the
				// URL.
				xzspfwTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NetworkDiagnostic.sourceType = "7";
						if(ActivityHolder.getChatMainActivity() != null){
							System.out.println("Elva setUrlFlag xzspfwTitle result:" + url);
							GarriMexSdk.openUrl(url,null,linkId,"FromBot",0,1);
						}
						if(ActivityHolder.getChatMainFragment() != null){
							System.out.println("Elva setUrlFlag xzspfwTitle result:" + url);
							GarriMexSdk.openUrl(url,null,linkId,"FromBot",0,1);
						}
					}
				});
			}
		} else {
			xzspfwLayout.setVisibility(View.GONE);
			urlView.setVisibility(View.GONE);
		}
      }
      
    /**
     * A non-empty url2 is shown as a form link handled by FormClickListener. The tags flag decides
     * whether the action area is filled or hidden.
     */
    public final void setActions(){
        if (1 == message.getUrl2Flag()) {
        	
        	int widthPx = ResourceUtils.getScreenWidth(context);
			if(ResourceUtils.isTablet(context)){
				url2View.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 220));	
			}
			else{
				url2View.setMaxWidth(widthPx
						- ResourceUtils.dpToPx(context, 130));	
			}
			
            String url2 = message.getUrl2();
            if (!StringUtils.isEmpty(url2)) {
            	url2View.setVisibility(View.VISIBLE);
            	url2View.setText(url2);
            	url2View.setOnClickListener(new FormClickListener());
            } else {
            	url2View.setVisibility(View.GONE);
            }
        } else {
        	url2View.setVisibility(View.GONE);
        }
        
        if(1 == message.getTagsFlag()){
            
            setTagList();
        }else{
            
            actionArea.setVisibility(View.GONE);
        }
          

     }
        
    public final void setTagList() {
		String tagstext = message.getTagTexts();
		String tagValues = message.getTagValues();
		if (tagstext != null && tagValues != null) {
			// Texts and values are both split on "|", and tags are built only when the counts
			// match. split drops trailing empty entries, so "A|B|" and "x|y" still pair up as two
			// tags.
			final String[] tagList = tagstext.split("\\|");
			final String[] tagValue = tagValues.split("\\|");
			if (tagList.length == tagValue.length) {
				for(int i = 0;i < tagList.length ; i ++){
					String text = tagList[i];
					TextView textView = new TextView(context);
					final String tagValueItem = tagValue[i];
					final int tagIndex = i;
					// 长度的设置
		            int widthPx = ResourceUtils.getScreenWidth(context);
					if(ResourceUtils.isTablet(context)){
						textView.setMaxWidth(widthPx
								- ResourceUtils.dpToPx(context, 220));	
					}
					else{
						textView.setMaxWidth(widthPx
								- ResourceUtils.dpToPx(context, 130));	
					}
					
					textView.setPadding(0, 4, 0, 8);
					textView.setTextColor(Color.parseColor("#2960d9"));
					textView.setClickable(true);
					textView.setText(Integer.toString(tagIndex+1)+".\u3000" + text);
					textView.setTextSize(14);
					actionArea.addView(textView);
					textView.setOnTouchListener(new View.OnTouchListener() { //设置触屏响应

						public boolean onTouch(View v, MotionEvent event) {
					        switch (event.getAction()) {
					        case MotionEvent.ACTION_DOWN:  
					            ((TextView) v).setTextColor(Color.rgb(154, 0, 220));
					            break;     
					        case MotionEvent.ACTION_UP:  
					        	((TextView) v).setTextColor(Color.BLUE);
					            break;     
					        case MotionEvent.ACTION_CANCEL:
					        	((TextView) v).setTextColor(Color.BLUE);
					        	break;  
					        } 
					        // Returning false leaves the event unconsumed, so the click listener
					        // below still fires after the colour change.
					        return false;
						}
					});
					//给TextView添加监听器，用于在点击时产生事件
					textView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							sendActionMessage(tagValueItem);
						}
					});
					
				}

			}
		}
	}
    
    /**
     * Sends the tag's value through each chat holder that exists. Before that, a similar-match
     * statistic is reported, but only when the message's source flag is "0" or "1".
     */
    public final void sendActionMessage(String msgStr) {
		if(!StringUtils.isEmpty(message.getSourceFlag()) && (message.getSourceFlag().equals("0") || message.getSourceFlag().equals("1"))) {
			StatsReporter.reportSimilarMatch(msgStr,message.getSourceId());
		}


		
		if(ActivityHolder.getChatMainActivity()!=null){
			// When AliceBotManager is initialized the value goes through replyActionMsg; otherwise
			// it is sent with sendActionMsg.
			if(AliceBotManager.initialized) {
				ActivityHolder.getChatMainActivity().replyActionMsg(msgStr);
			} else {
				ActivityHolder.getChatMainActivity().sendActionMsg(msgStr);
			}

			
		}
		if(ActivityHolder.getChatMainFragment()!=null){
			if(AliceBotManager.initialized) {
				ActivityHolder.getChatMainFragment().replyActionMsg(msgStr);
			} else {
				ActivityHolder.getChatMainFragment().sendActionMsg(msgStr);
			}

		}
	}
      
    /**
     * Context.getDrawable needs API 21, so older devices keep the default bubble. Only the
     * language code "ar" switches to the mirrored background.
     */
    public final void setRtlBackground() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if(Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar")) {
            
            msgLayout.setBackground(context.getDrawable(LocalizedResources.getResourceId(context, "drawable", "garrimex_chat_bot_msg_bg_left_ar")));
        }
    }
      
    public final void setTimeView(){

            // A show-time value of 1 reveals the timestamp in black; any other value hides the
            // whole row.
            if(1 == message.getShowTime()){
                
            	sendShowTextClick.setVisibility(View.VISIBLE);
            	sendTimeStr.setTextColor(Color.BLACK);
            	sendTimeStr.setText(message.getTimeStr());
            } else{
                
            	sendShowTextClick.setVisibility(View.GONE);
            }   
    }
    
    /**
     * Does nothing without a connection. Otherwise it hides the conversation button, rebuilds the
     * request data (which also reloads formItems and the user fields), and then opens the
     * questionnaire when form items exist or posts the data to the net-data URL when they don't.
     */
    public class FormClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!MqttPushManager.checkConnection(context)) {
				return;
			}
			openReqForm();
			String data= buildReqData(message.getTagName(), message.getTagId());

			if (formItems !=null && formItems.size() > 0) {
				buildQuestionnaireUrl(uid, serverId, appId, message.getTagName(), message.getTagId());
			} else {
				setUseNetDataClick(data);
			}
		}
	}
    
    /**
     * Requires at least one form item, because it reads the first one; the only caller checks this
     * first. The URL carries formId, appId, user, server, SDK versions and optional tags, and is
     * opened with openUrlOnly, without request data.
     */
    public final void buildQuestionnaireUrl(String uid, String serverId, String appId,String tagName,int tagId) {
		// questionnaire page of the first form item
		String formId = formItems.get(0).getId();

    	// The session token serves as the host. "garrimex.net" is used when it is empty.
    	String GarriMexClientURLBase = ChatMqttClient.getSessionToken();
		if (StringUtils.isEmpty(GarriMexClientURLBase)) {
			GarriMexClientURLBase = "garrimex.net";
		}
    	StringBuilder serverUrlStringBuilder = new StringBuilder();
    	serverUrlStringBuilder.append("https://").append(GarriMexClientURLBase)
    	.append("/questionnaire/#/?formId=")
    	.append(formId).append("&appId=")
    	.append(appId).append("&userId=")
    	.append(uid)
		.append("&serverId=")
		.append(serverId)
		.append("&sdkVersion=")
		.append(AppConstants.version)
		.append("&sdkVersionDetail=")
		.append(AppConstants.buildVersion)
		.append("&isTicket=1");
    	
		// Same tag rule as in buildReqData: a non-empty name and a non-zero id.
		if (!StringUtils.isEmpty(tagName) && tagId!=0) {
			serverUrlStringBuilder.append("&tagId=").append(tagId).append("&tagName=")
					.append(tagName);
		}
		NetworkDiagnostic.sourceType = "7";
		String result = serverUrlStringBuilder.toString();
		if(ActivityHolder.getChatMainActivity() != null){
			System.out.println("Elva LeftView userLocalData result:" + result);
			GarriMexSdk.openUrlOnly(result);
		}
		if(ActivityHolder.getChatMainFragment() != null){
			System.out.println("Elva LeftView userLocalData result:" + result);
			GarriMexSdk.openUrlOnly(result);
		}
    }
    
    /**
     * The imageView passed in is the spinner, not the image target; it stays visible while loading
     * and is hidden when loading completes.
     */
    public class ImageLoadingListener extends SimpleImageLoadingListener {

		public ImageView imageView;

		public ImageLoadingListener(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			imageView.setVisibility(View.GONE);
			
			// Clearing the flag means a later load of the same message sets progress directly
			// instead of starting another ProgressRunner.
			if (message.isNeedUpload()) {
				message.setNeedUpload(false);
			}
			uploadImageView.setOnClickListener(new MediaClickListener(
					message));
			// This is the same value onLoadingStarted sets when no upload is pending, and it also
			// switches the overlay to the message's media type.
			uploadImageView.setProgress(100 + 1, message.getMediaType());
			
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			imageView.setVisibility(View.VISIBLE);
			// A pending upload starts a ProgressRunner thread only when the network is available;
			// without a network the progress is left untouched.
			if (message.isNeedUpload()) {
				if (MqttPushManager
						.isNetworkAvailable(context)) {
					Thread thread = new Thread(new ProgressRunner(uploadImageView,
							message));

					thread.start();
				}
			} else {
				uploadImageView.setProgress(100 + 1, message.getMediaType());
			}
		}
	}

    /**
     * Sends a like or dislike for one message id. It stops without doing anything when the
     * connection check fails or the id is null or empty.
     */
    public class CriticClickListener implements View.OnClickListener {
		public boolean isGood;
		public String	msgId;
		 
		 public CriticClickListener(boolean isGood, String msgId) {
			this.isGood = isGood;
			this.msgId = msgId;
		}

		@Override
		public void onClick(View view) {

			if (!MqttPushManager.checkConnection(context)) {
				return;
			}
			
			if(msgId == null || msgId.equals(""))return;
			
			String action = "";
			if (isGood) {
				action = "1";
			} else {
				action = "2";
			}
        	// The action is "1" for the good button and "2" for the bad one, paired with the
        	// message id.
        	FaqLikeRequest request = new FaqLikeRequest(action,msgId);
        	TaskScheduler.getInstance().runTask(request);
         
			// The buttons are hidden as soon as the request has been handed to TaskScheduler,
			// whatever the request's outcome.
			criticMainLayout.setVisibility(View.GONE);
		}
	}
    
	/**
	 * Starts the decoding on a new thread. ThumbnailLoader takes its arguments in a different
	 * order: url, context, width, imageView, progressView, localPath, message.
	 */
	public final void startThumbnailLoad(final ProcessImageView progressView,final ImageView imageView,final String url,final String localPath,final float width ,final ChatMessage message,Activity context) {
		new Thread(new ThumbnailLoader(url,context,width,imageView,progressView,localPath,message)).start();
	}

}
