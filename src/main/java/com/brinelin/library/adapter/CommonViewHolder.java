package com.brinelin.library.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ImageLoaderManager;

public class CommonViewHolder {

    private int position;

    private final SparseArray<View> views;

    private View convertView;

    /**
     * Constructor
     *
     * @param context    The context where the View associated with this CommonViewHolder
     *                   is running
     * @param parent     The parent that this CommonViewHolder's View is attached to
     * @param layoutId   The resource ID of the layout to inflate
     * @param position   The position in the list for which a View will be returned
     */
    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Attach the CommonViewHolder to the View
        convertView.setTag(this);
    }

    /**
     * Returns the ViewHolder object for the View
     * <p />
     * If there is no CommonViewHolder, creates a new one
     * and return it
     *
     *
     * @param context       The context where the View associated with this CommonViewHolder
     *                      is running
     * @param convertView   The view that may be reused
     * @param parent        The parent that this CommonViewHolder's View is attached to
     * @param layoutId      The resource ID of the layout to inflate
     * @param position      The position in the list for which a View will be returned
     * @return              A CommonViewHolder object for the View
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {

        final CommonViewHolder holder;
        if (convertView == null) {
            holder = new CommonViewHolder(context, parent, layoutId, position);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * Returns the Views attach to this CommonViewHolder
     * @return  The Views attach to this CommonViewHolder
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Retrieve a view from this CommonViewHolder's layout
     *
     *
     * @param viewId    Id of the View object to find
     * @param <T>       Template type of the View being found
     * @return          The View found or null if no such View exit
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Set the text of a TextView
     *
     *
     * @param textViewId    Id of the TextView for which to set the text
     * @param text          Text to display
     * @return              This CommonViewHolder for chaining purposes
     */
    public CommonViewHolder setText2(int textViewId, String text) {
        TextView view = findView(textViewId);
        view.setText(text);
        return this;
    }

    /**
     * Set the visibility state of the view
     *
     *
     * @param viewId    Id of the view for which set the visibility
     * @param visible   Set to true to show the view, otherwise set to false
     *                  to hide it
     * @return          This CommonViewHolder for chaining purposes
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Set the hint of the TextView
     *
     *
     * @param viewId    Id of the TextView for which set the hint
     * @param hint      The text of the hint to be displayed
     * @return          This CommonViewHolder for chaining purposes
     */
    public CommonViewHolder setHint2(int viewId, String hint) {
        TextView view = findView(viewId);
        view.setHint(hint);
        return this;
    }

    /**
     * Set load a picture
     *
     *
     * @param viewId    Id of the ImageView into which the picture is loaded
     * @param url       The URL of the picture to display
     * @return          This CommonViewHolder for chaining purposes
     */
    public CommonViewHolder setImage(int viewId, String url) {
        ImageView view = findView(viewId);
        ImageLoaderManager.getInstance().display(url, view);
        return this;
    }

}
