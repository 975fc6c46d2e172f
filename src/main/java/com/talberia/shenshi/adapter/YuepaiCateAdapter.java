/*
 * Supplies a ViewPager with one MomentFragment per tab title and passes the title in the
 * fragment's arguments. The page count is the length of the title array.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.fragment.MomentFragment;

public class YuepaiCateAdapter  extends FragmentStatePagerAdapter {
    private Context mcontext;//上下文
    private String[] tabTilte;//传递过来的tab内容
    public YuepaiCateAdapter(FragmentManager fm,String[] tabTilte ) {
        super(fm);
        this.tabTilte =tabTilte;
    }
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, with the same title stored under both city and
        // name. A position outside the array throws ArrayIndexOutOfBoundsException.
        MomentFragment  fragment = new MomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city",tabTilte[position]);
        bundle.putString("name",tabTilte[position]);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getCount() {
        return tabTilte.length;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
