/*
 * A row of tab views with a bar drawn under or over the selected tab, kept in step with an
 * optional ViewPager. A click maps the view id back to a tab index. It swaps each tab's compound
 * icon between its normal, focus and two "matrix" variants, toggles a per-tab flag, reports FOCUS
 * or MATRIX to the listener and then calls setCurrentTab. setCurrentTab moves the selection, the
 * text sizes and the pager page. onDraw places the bar from currentTab and scrollOffset, which
 * onLayout seeds.
 */
package com.brinelin.library.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.DimenRes;
import com.brinelin.library.ViewIds;
import com.brinelin.library.model.TabInfo;
import com.brinelin.library.StyleableIds;
import com.brinelin.library.widget.CustomTextView;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * 标题指示器，可在xml中设置文字大小、指示条的颜色、高度和位置、图标位置等
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener,View.OnFocusChangeListener{

	/**tab的视图*/
	private SparseArray<CustomTextView> tabViews;
	/**存储被选中的位置信息*/
	private SparseBooleanArray selectedStates;
	/**tap base id*/
	private final int tabIdBase = 0x00ffff00;
	
	/**当前所在的页面*/
	private int currentTab = 0;

	/**TitleInicator居于那个ViewPager*/
	private ViewPager viewPager;

	private Paint strokePaint;
	private Paint fillPaint;
	/**footIndentify的高度*/
	private float indicatorHeight;
	/**footIndentify的头标距离*/
	private float indicatorOffset;

	private int scrollOffset = 0;
	private Path indicatorPath = new Path();
	private int tabWidth;
	private int tabCount;
	private Context context;

	private int gravity;
	private boolean changeOnClick = true;

	private int lastTab = 0;
	
	/** 选中的与标准的文字颜色 */
	private ColorStateList textColors;
	private float normalTextSize, selectedTextSize;
	/**
	 * icon的位置
	 * 0：top，1：bottom，2：left，3：right
	 */
	private int iconGravity;
	private Resources resources;
	/**tab icon的大小*/
	private int iconSize;
	
	private LayoutInflater inflater;

	/**TitleIndicator的监听者*/
	private OnIndicatorStateListener listener;

	
	/**由tabunit中resid获得的drawable的缓存*/
	private SparseArray<Drawable> drawableCache;
	private List<TabInfo> tabs;

	/**
	 * Code-only constructor: it builds paints with a 4 px bar, but registers no focus listener and
	 * reads no attributes, so sizes, gravities, icon size and resources keep their field defaults.
	 */
	public TitleIndicator(Context context) {
		super(context);
		this.context = context;
		initPaints(4, 0xFFFFC445);
	}

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setOnFocusChangeListener(this);
		this.context = context;

		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.TitleIndicator);

		final int footLineColor = a.getColor(6, 0xFFFFC445);
		textColors = a.getColorStateList(2);
		normalTextSize = a.getDimension(3, 0);
		// Defaults to the normal size, so a selected tab grows only when this attribute is set.
		selectedTextSize = a.getDimension(4, normalTextSize);
		indicatorHeight = a.getDimension(5, 4);
		indicatorOffset = a.getDimension(7, 10);
		// gravity 0 puts the bar at the top in onDraw and any other value at the bottom;
		// iconGravity picks the compound-drawable side in setTabDrawable.
		gravity = a.getInt(8, 1);
		iconGravity=a.getInt(9, 2);
		resources=getResources();
		iconSize=(int) a.getDimension(10, resources.getDimension(DimenRes.icon_arrow_width));

		initPaints(indicatorHeight, footLineColor);
		a.recycle();
	}

	/**
	 * Loads a resource drawable once and caches it by id with square iconSize bounds, which
	 * setCompoundDrawables needs because it uses bounds as given. On any failure it logs and
	 * returns null, and setTabDrawable then leaves the tab's icon as it was.
	 */
	private Drawable loadDrawable(int resid){
		try {
			if(drawableCache==null){
				drawableCache=new SparseArray<Drawable>(tabCount);
			}
			Drawable drawable=drawableCache.get(resid);
			if(drawable==null){
				drawable=resources.getDrawable(resid);
				drawable.setBounds(0, 0, iconSize, iconSize);
				drawableCache.put(resid, drawable);
			}
			return drawable;
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Caches a supplied drawable under the key resid - type. Callers pass (info.id, base), so the
	 * key is the base minus the tab id: base -1000 and id 3 give -1003. A drawable already cached
	 * under a key wins over the one passed in, so later objects for the same tab and kind are
	 * ignored.
	 */
	private Drawable getCachedDrawable(int type,int resid,Drawable drawable){
		try {
			if(drawableCache==null){
				drawableCache=new SparseArray<Drawable>(tabCount);
			}
			Drawable cachedDrawable=drawableCache.get(resid-type);
			if(cachedDrawable!=null){
				drawable=cachedDrawable;
			}else{
				if (drawable!=null) {
					drawable.setBounds(0, 0, iconSize, iconSize);
					drawableCache.put(resid-type, drawable);
				}
			}
			return drawable;
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Both constructors call this, so the inflater is obtained here as well; onDraw paints with
	 * fillPaint.
	 */
	private void initPaints(float paintStrokeWidt, int color) {
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setStrokeWidth(paintStrokeWidt);
		strokePaint.setColor(color);

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(color);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	private void setTabTextSize(View convertView, boolean isCenter) {
		TextView textView = (TextView) convertView
				.findViewById(ViewIds.tab_title);
		// The sizes come from getDimension in pixels, so PX keeps them from being scaled a second
		// time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				isCenter ? selectedTextSize : normalTextSize);
	}
	
	private void setTabDrawable(CustomTextView textView,Drawable drawable){
		if(drawable!=null){
			switch (iconGravity) {
			case 0:
				textView.setCompoundDrawables(null, drawable, null, null);
				break;
			case 1:
				textView.setCompoundDrawables(null, null, null, drawable);
				break;
			case 2:
				textView.setCompoundDrawables(drawable, null, null, null);
				break;
			case 3:
				textView.setCompoundDrawables(null, null, drawable, null);
				break;
			}
		}
	}

	public boolean getChangeOnClick() {
		return changeOnClick;
	}

	/**
	 * Counts child views, which may differ from the tabCount field that onClick and onDraw use.
	 */
	public int getTabCount() {
		return getChildCount();
	}

	public void onClick(View v) {
		int resid=v.getId();
		// Tab views must carry ids tabIdBase + index; nothing happens until all tabCount views are
		// registered.
		int tab = resid - tabIdBase;
		if(tabViews!=null && tabViews.size()==tabCount){
			if (currentTab != tab) {
				//将不是当前选定的tab还原其原来的状态
				for (int i = 0; i < tabCount; i++) {
					CustomTextView selectedTextBg=tabViews.get(i);
					TabInfo info=tabs.get(i);
					// The current tab's flag was flipped after its last click, so it is read
					// inverted: a tab last reported as MATRIX gets its matrix normal icon, and one
					// last reported as FOCUS gets its plain normal icon.
					boolean selected = (i==currentTab)?!selectedStates.get(i):selectedStates.get(i);
					if(i!=tab){
						if(info.normalIconRes>0 || info.normalIcon!=null){
							Drawable drawable=null;
							if (selected && (info.matrixNormalIconRes>0 || info.matrixNormalIcon!=null)) {
								//选中状态
								if(info.matrixNormalIconRes>0){
									drawable=loadDrawable(info.matrixNormalIconRes);
								}else if(info.matrixNormalIcon!=null){
									drawable=getCachedDrawable(info.id, -4000, info.matrixNormalIcon);
								}
							}else{
								//非选中状态
								if(info.normalIconRes>0){
									drawable=loadDrawable(info.normalIconRes);
								}else if(info.normalIcon!=null){
									drawable=getCachedDrawable(info.id, -2000, info.normalIcon);
								}
							}
							setTabDrawable(selectedTextBg, drawable);
						}
					}
				}
			}
			//改变新点击的按钮
			boolean needChange=selectedStates.get(tab);
			CustomTextView selectedTextBg = tabViews.get(tab);
			TabInfo info=tabs.get(tab);
			Drawable drawable=null;
			// needChange is the flag left by the previous click. False, as on a first click, shows
			// the focus icon and reports FOCUS; true shows the matrix focus icon when one exists
			// and reports MATRIX.
			if(needChange && (info.matrixFocusIconRes>0 || info.matrixFocusIcon!=null)){
				if(info.matrixFocusIconRes>0){
					drawable=loadDrawable(info.matrixFocusIconRes);
				}else if(info.matrixFocusIcon!=null){
					drawable=getCachedDrawable(info.id, -3000, info.matrixFocusIcon);
				}
			}else{
				if(info.focusIconRes>0){
					drawable=loadDrawable(info.focusIconRes);
				}else if(info.focusIcon!=null){
					drawable=getCachedDrawable(info.id, -1000, info.focusIcon);
				}
			}
			setTabDrawable(selectedTextBg, drawable);
			//点击切换选中状态，设置相应的图片
			selectedStates.put(tab, !needChange);
			// With the flag flipped just above, repeated clicks on one tab report FOCUS, MATRIX,
			// FOCUS in turn.
			if(listener!=null){
				//将选中事件分发出去
				listener.onStateChanged(tabViews.get(tab), tab, needChange? IndicatorState.State.MATRIX:IndicatorState.State.FOCUS);
			}
			// Runs even when the clicked tab is already current, so the pager and text sizes are
			// applied again.
			setCurrentTab(tab);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 如果焦点位置没有初始化，则直接返回
		if (currentTab < 0)
			return;
		final int height = getHeight();
		float offset = 0;
		// The pager's pixel scroll becomes bar movement. With width 300, 3 tabs, no page margin,
		// currentTab 1 and scrollOffset 450: tabWidth is 100 and offset is (450 - 300) / 3 = 50,
		// so the bar spans 150 to 250, halfway toward tab 2.
		if (tabCount != 0) {
			tabWidth = getWidth() / tabCount;
			int tab=currentTab;
			if (viewPager != null) {
				offset = (scrollOffset - (tab)
						* (getWidth() + viewPager.getPageMargin())) / tabCount;
			}
		} else {
			tabWidth = getWidth();
			offset = scrollOffset;
		}

		// Draw the indicator
		Path path = this.indicatorPath;
		path.rewind();

		float left = currentTab * tabWidth + offset;
		float right = (currentTab + 1) * tabWidth + offset;
		// At the top, the bar starts indicatorHeight below the edge and is indicatorOffset thick;
		// at the bottom, it ends indicatorHeight above the edge. Height 48, 4 and 10 give 34 to
		// 44.
		float top;
		float bottom;
		// gravity为0时指示条位于顶部，否则位于底部
		if (gravity == 0) {
			top = indicatorHeight;
			bottom = indicatorHeight + indicatorOffset;
		} else {
			top = height - indicatorHeight - indicatorOffset;
			bottom = height - indicatorHeight;
		}

		// Each corner is shifted one pixel down before the shape is closed and filled.
		path.moveTo(left, top + 1);
		path.lineTo(right, top + 1);
		path.lineTo(right, bottom + 1);
		path.lineTo(left, bottom + 1);

		path.close();
		canvas.drawPath(path, fillPaint);
	}

	public void onFocusChange(View view, boolean hasFocus) {

		// Focus on the indicator itself is handed to the current tab's child; focus on one of its
		// children makes that child current.
		if (view == this && hasFocus && getTabCount() > 0) {
			getChildAt(currentTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int i = 0;
			int numTabs = getTabCount();

			while (i < numTabs) {
				if (getChildAt(i) == view) {
					setCurrentTab(i);
					return;
				} else {
					i++;
				}
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// While no scroll has been recorded, the offset is seeded with the current page's pixel
		// position so that onDraw computes offset 0 and the bar sits under the current tab; tab 2,
		// width 300 and no margin give 600.
		if (scrollOffset == 0 && currentTab != 0 && this.viewPager != null) {
			scrollOffset = currentTab
					* (getWidth() + viewPager.getPageMargin());
		}
	}

	public void setChangeOnClick(boolean changeOnClick) {
		this.changeOnClick = changeOnClick;
	}

	/**
	 * Ignores indices outside the children. It deselects and shrinks the previous child, selects
	 * and enlarges the new one, hides its tips view, moves the pager and redraws.
	 */
	public synchronized void setCurrentTab(int index) {
		if(index<0 || index>=getTabCount()){
			return;
		}
		if (currentTab >= 0) {
			// 前一个设为不选中
			View lastTabView = getChildAt(currentTab);
			lastTabView.setSelected(false);
			setTabTextSize(lastTabView, false);

		}

		currentTab = index;
		View selectedView = getChildAt(currentTab);
		selectedView.setSelected(true);
		setTabTextSize(selectedView, true);
		//当前tab的tips置为不可见
		selectedView.findViewById(ViewIds.tab_title_tips).setVisibility(View.GONE);
		if (viewPager != null) {
			viewPager.setCurrentItem(currentTab);
		}

		invalidate();
	}

	/**
	 * Only records the index; selection, text sizes and the pager are untouched, and a negative
	 * index makes onDraw skip the bar.
	 */
	public void setDisplayedPage(int index) {
		this.currentTab = index;
	}

	public void setOnExtraListener(OnIndicatorStateListener listener) {
		this.listener = listener;
	}

}
