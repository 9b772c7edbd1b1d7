/*
 * Shows one Article passed in the intent under "Article": its mTag becomes the breadcrumb and the
 * title, and a non-empty mTitle becomes the only row of a list handled by
 * ArticleItemClickListener. An empty title hides the list and shows the no-data view. With no
 * article, only the layout is shown.
 */
package net.brilator.smartcommunity.ui.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brinelin.library.widget.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Article;
import net.brilator.smartcommunity.ui.BaseActivity;

public class ConvenienceWindowActivity extends BaseActivity {
    @ViewInject(R.id.tv_window_title)
    TextView windowTitle;
    @ViewInject(R.id.lv_list)
    XListView listView;
    @ViewInject(R.id.tv_no_data)
    View emptyView;
    Article article;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_convenience_window);
        // Enabled before loading, so the list can use its empty view when there is no row.
        listView.setEmptyViewEnable(true);
        article = getIntent().getParcelableExtra("Article");
        if (article != null) {
            windowTitle.setText("您所在位置： >>服务大厅 >>" + article.mTag);
            titleView.setText(article.mTag);
            if (!TextUtils.isEmpty(article.mTitle)) {
                listView.setVisibility(View.VISIBLE);
                // Wraps the single title in a one-element array so the built-in simple list row
                // can display it.
                listView.setAdapter(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1,
                        new String[] { article.mTitle }));
                listView.setOnItemClickListener(new ArticleItemClickListener(
                        this));
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
