/*
 * Supplies one PortraitFragment page per tab. It passes the tab title under "city" and the
 * category id at the same index under "cate". The page count comes from the title array, so
 * dataBean needs at least as many entries as there are titles, matched by index.
 */
package com.talberia.shenshi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.Bean.VideoCateEntity;
import com.talberia.shenshi.fragment.PortraitFragment;

import java.util.List;

public class VideoCateAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private List<VideoCateEntity.VideoCateListBean> dataBean;
    public VideoCateAdapter(FragmentManager fm, String[] tabTilte, List<VideoCateEntity.VideoCateListBean> dataBean) {
        super(fm);
        this.tabTilte = tabTilte;
        this.dataBean = dataBean;
    }

    @Override
    public Fragment getItem(int position) {
        PortraitFragment fragment = new PortraitFragment();
        Bundle bundle = new Bundle();
        // Title and category are paired by position: page 2 gets tabTilte[2] and dataBean.get(2).
        bundle.putString("city", tabTilte[position]);
        bundle.putString("cate", dataBean.get(position).getCate_id());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // Counts titles rather than categories, so a shorter dataBean list makes getItem throw
        // IndexOutOfBoundsException for the extra positions.
        return tabTilte.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 从当前container中删除指定位置（position）的View;
        super.destroyItem(container, position, object);
    }
}
