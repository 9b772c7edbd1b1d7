/*
 * Opens a WebActivity showing the article held by ConvenienceWindowActivity when any list item is
 * clicked; the clicked position is not used, so every item opens the same article.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.ui.WebActivity;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenienceWindowActivity activity;

    ArticleItemClickListener(ConvenienceWindowActivity convenienceActivity) {
        activity = convenienceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("webContent", activity.article.mContent);
        // The title is cut at its first space, so a padded title like those built in
        // ConvenienceItemClickListener keeps only the heading before the padding and bracketed
        // suffix.
        intent.putExtra("webTitle", activity.article.mTitle.substring(0,activity.article.mTitle.indexOf(" ")));
        activity.startActivity(intent);
    }
}
