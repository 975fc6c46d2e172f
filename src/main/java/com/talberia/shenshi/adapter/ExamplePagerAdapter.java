/*
 * Supplies a ViewPager with one page per string in the title list. Each page inflates the
 * fragment_home layout and writes its string into the layout's text view, and the same strings
 * serve as page titles. The inflated view is also the page's key object. getItemPosition looks a
 * page up by its text, so after the list changes and the pager is notified, pages whose text is
 * still listed move to their new index and the rest are removed.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberia.shenshi.Bean.HomeCateEntity;
import com.talberia.shenshi.R;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> mDataList;
    private List<HomeCateEntity.CateListBean> dataBean;
    private Context context;
    public ExamplePagerAdapter(Context context, List<String> dataList ,List<HomeCateEntity.CateListBean> cateList) {
        mDataList = dataList;
        dataBean = cateList;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }
    // 相当于getView()
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);
        TextView pagerText = view.findViewById(R.id.text);
        pagerText.setText(mDataList.get(position));
        // The page must be attached here because the pager expects instantiateItem to add its own
        // view to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key handed back by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        TextView textView = (TextView) object;// 正常情况，这里是获取ViewHolder的成员控件
        String text = textView.getText().toString();// 这里可以转 Integer，也可以是 view 的 id，还可以是存放在 view 的 hashtag 等
        // indexOf returns the first match, so with duplicate titles every such page maps to the
        // first index. Example: ["A","B"] changed to ["B"] gives the "B" page 0, so it is kept,
        // and the "A" page POSITION_NONE, so it is destroyed.
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

}
