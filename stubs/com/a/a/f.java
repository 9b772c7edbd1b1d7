// Stands in for the quick adapter family's expandable adapter (com.a.a.f): group titles, and each group's children under its title.
package com.a.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class f<G, C> extends BaseExpandableListAdapter {
	protected final Context context;
	private final int groupLayoutId, childLayoutId;
	private final List<G> groups = new ArrayList<G>();
	private final HashMap<G, List<C>> children = new HashMap<G, List<C>>();

	public f(Context context, int groupLayoutId, int childLayoutId, List<G> groups, HashMap<G, List<C>> children) {
		this.context = context;
		this.groupLayoutId = groupLayoutId;
		this.childLayoutId = childLayoutId;
		addAll(groups, children);
	}

	public void replaceAll(List<G> groups, HashMap<G, List<C>> children) {
		this.groups.clear();
		this.children.clear();
		addAll(groups, children);
	}

	public void addAll(List<G> groups, HashMap<G, List<C>> children) {
		if (groups != null)
			for (G group : groups) {
				if (!this.groups.contains(group)) {
					this.groups.add(group);
					this.children.put(group, new ArrayList<C>());
				}
				if (children != null && children.get(group) != null)
					this.children.get(group).addAll(children.get(group));
			}
		notifyDataSetChanged();
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		List<C> list = children.get(groups.get(groupPosition));
		return list == null ? 0 : list.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groups.get(groupPosition)).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		b helper = convertView == null ? new b(context, parent, groupLayoutId) : (b) convertView.getTag();
		helper.position = groupPosition;
		a(helper, getGroup(groupPosition), isExpanded, getChildrenCount(groupPosition) == 0);
		return helper.view;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		b helper = convertView == null ? new b(context, parent, childLayoutId) : (b) convertView.getTag();
		helper.position = childPosition;
		b(helper, getChild(groupPosition, childPosition), isLastChild);
		return helper.view;
	}

	protected abstract void a(b helper, Object group, boolean isExpanded, boolean isEmpty);

	protected abstract void b(b helper, Object child, boolean isLastChild);
}
