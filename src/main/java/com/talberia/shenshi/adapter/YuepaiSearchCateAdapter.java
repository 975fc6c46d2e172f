/*
 * Pages one YuepaiMomentFragment per tab title and hands each fragment its title under the "city"
 * key, so the page count equals the number of titles.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.fragment.YuepaiMomentFragment;

public class YuepaiSearchCateAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private Context mcontext;

    public YuepaiSearchCateAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }


    @Override
    public int getCount() {
        return tabTilte.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter calls this only for a
        // position it holds no fragment instance for.
        YuepaiMomentFragment yuepaiMomentFragment = new YuepaiMomentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", tabTilte[position]);
        yuepaiMomentFragment.setArguments(bundle);
        return yuepaiMomentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
