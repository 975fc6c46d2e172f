/*
 * Supplies one VideoListFragment page per video category and passes the category's cate_id in the
 * fragment arguments under "cate_id". As a FragmentStatePagerAdapter it saves the state of removed
 * pages and rebuilds them through getItem, so each call creates a new fragment.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.Bean.VideoCateEntity;
import com.talberia.shenshi.fragment.VideoListFragment;

import java.util.List;

public class VideoCate2Acapter extends FragmentStatePagerAdapter {

    private List<VideoCateEntity.VideoCateListBean> cateList;
    private Context mcontext;

    public VideoCate2Acapter(FragmentManager fm, List<VideoCateEntity.VideoCateListBean> dataBean) {
        super(fm);
        this.cateList = dataBean;
    }

    @Override
    public Fragment getItem(int position) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        // The fragment learns its category only from this argument; getItem is the single place it
        // is set.
        bundle.putString("cate_id", cateList.get(position).getCate_id());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the category list, so every position getItem receives has a
        // matching entry.
        return cateList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 从当前container中删除指定位置（position）的View;
        super.destroyItem(container, position, object);
    }
}
