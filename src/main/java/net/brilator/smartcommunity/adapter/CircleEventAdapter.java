/*
 * Builds each row of the circle event list and routes its taps back to the adapter. Rows whose
 * typeCode is WYTZ are shown as notices, with an optional notice image and content text that
 * ContentExpandListener expands on tap. All other rows show the avatar and the report, collect and
 * praise controls. Their clicks go through one shared EventActionListener, which reads the
 * CircleEventInfo stored in each view's tag and calls onReport, onCollect, onPraise or
 * onNoticeClick.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CircleEventInfo;
import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;

/**
 * CircleEvent Data Adapter
 *
 */
public class CircleEventAdapter extends com.a.a.i<CircleEventInfo> {
	
	private ImageLoaderManager imageLoader;
	private Resources resources;
	/**
	 * One listener instance serves every row and tells taps apart only by view id and by the item
	 * stored as the view's tag, so a view whose tag is not set reaches no handler.
	 */
	private View.OnClickListener clickListener = new EventActionListener(this);
	
	/**
	 * 圈子事件
	 */
	public CircleEventAdapter(Context context, List<CircleEventInfo> objects) {
		super(context, R.layout.activity_circle_event_item, objects);
		// Resources are kept so each bind can load strings and the like and collect drawables
		// without holding the Context.
		resources = context.getResources();
	}

	@Override
	protected void a(com.a.a.b holder, CircleEventInfo item) {
//		通知事件信息设置
		holder.a(R.id.txt_name,item.issueName);
		holder.a(R.id.txt_date,item.createDate);
		holder.a(R.id.txt_eventType,item.typeAliasName);//社区事件类型
		holder.a(R.id.txt_eventName,item.noticeTitle);//社区事件名称
        
        TextView txtReport = holder.a(R.id.txt_report);
        TextView txtCollect = holder.a(R.id.txt_collect);
        TextView txtPraise = holder.a(R.id.txt_praise);
        ImageView imgUserUrl = holder.a(R.id.img_userUrl);
        ImageView imgNotice = holder.a(R.id.img_noticeUrl);
        View layFrame = holder.a(R.id.lay_frame);
        ImageView img = holder.a(R.id.img);
        
        //Circle Content Text
        TextView txtContent = holder.a(R.id.txt_eventContent);
        txtContent.setText(item.content);
        
        TextView txtExamine = holder.a(R.id.txt_examine_text);
        TextView txtEventName = holder.a(R.id.eventName);
//      event notice click setting
	    if(item.typeCode.equals("WYTZ")){
	    	txtEventName.setText(resources.getString(R.string.circle_event_notice));
	    	txtExamine.setVisibility(View.GONE);
	    	txtCollect.setVisibility(View.GONE);
	        txtReport.setVisibility(View.GONE);
	    	txtPraise.setVisibility(View.GONE);
	    	img.setVisibility(View.VISIBLE);
	    	layFrame.setVisibility(View.GONE);
	    	// A null or empty msgImage hides the notice image; otherwise the item is stored as its
	    	// tag so a tap on the image reaches onNoticeClick.
	    	if(item.msgImage==null||item.msgImage.equals("")){
	    		imgNotice.setVisibility(View.GONE);
	    	}else{
	    		imgNotice.setTag(item);
	    		imgNotice.setVisibility(View.VISIBLE);
		    	imgNotice.setOnClickListener(clickListener);
		    	imageLoader =  ImageLoaderManager.getInstance(R.drawable.default_img);
		    	// FadeInBitmapDisplayer with a zero duration gives the image no fade time.
		    	imageLoader.display(item.msgImage, imgNotice, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0));
	    	}
	        
	        txtContent.setClickable(true);
	        // A new ContentExpandListener is attached on each bind; it keeps its expanded or
	        // collapsed state in the content view's tag.
	        txtContent.setOnClickListener(new ContentExpandListener(this));
	    } else {
	    	// Ordinary events start collapsed to three lines and not clickable, so a recycled view
	    	// that was expanded as a notice is reset.
	    	txtContent.setMaxLines(3);
	    	txtContent.setClickable(false);
	    	txtEventName.setText(resources.getString(R.string.circle_event_name));
	    	
	    	//        Circle Avatar Image
        	imageLoader =  ImageLoaderManager.getInstance(R.drawable.circle_default_header);
        	imageLoader.display(item.userIcon, imgUserUrl, new ImageDisplayer(3000, 0));
        	imgNotice.setVisibility(View.GONE);
        	
	    	txtCollect.setVisibility(View.VISIBLE);
	        txtReport.setVisibility(View.VISIBLE);
	    	txtPraise.setVisibility(View.VISIBLE);
	    	txtExamine.setVisibility(View.VISIBLE);
	    	img.setVisibility(View.GONE);
	    	layFrame.setVisibility(View.VISIBLE);
	    	
	        // Each action view carries the item as its tag, which EventActionListener reads to
	        // know which event was tapped.
	        txtCollect.setTag(item);
	        txtReport.setTag(item);
	        txtPraise.setTag(item);
	        txtCollect.setOnClickListener(clickListener);
	        txtReport.setOnClickListener(clickListener);
	        txtPraise.setOnClickListener(clickListener);
	        // Any nonzero likeFlag shows the selected like icon; zero shows the plain one.
	        if(item.likeFlag != 0){
	        	Drawable d = resources.getDrawable(R.drawable.circle_like_selected);
        		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
        		// set to its minimum size first.
        		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
	        	txtPraise.setCompoundDrawables(d, null, null, null);
	        } else {
	        	Drawable d = resources.getDrawable(R.drawable.circle_like);
        		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
	        	txtPraise.setCompoundDrawables(d, null, null, null);
	        }
	        // collectionFlag follows the same rule: nonzero picks the selected collect icon, zero
	        // the plain one.
	        if(item.collectionFlag != 0){
	        	Drawable d = resources.getDrawable(R.drawable.circle_collect_sel);
        		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
	        	txtCollect.setCompoundDrawables(d, null, null, null);
	        } else {
	        	Drawable d = resources.getDrawable(R.drawable.circle_collect);
        		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
	        	txtCollect.setCompoundDrawables(d, null, null, null);
	        }
	    }
	}
	
	/**
	 * EventActionListener calls this with the tagged event when the report view is tapped.
	 */
	public void onReport(CircleEventInfo data) {
	}
	
	/**
	 * EventActionListener calls this with the tagged event when the collect view is tapped.
	 */
	public void onCollect(CircleEventInfo data) {
	}
	
	/**
	 * EventActionListener calls this with the tagged event when the praise view is tapped.
	 */
	public void onPraise(CircleEventInfo data) {
	}
	
	/**
	 * EventActionListener calls this with the tagged event when the notice image is tapped.
	 */
	public void onNoticeClick(CircleEventInfo data) {
		
	}

}
