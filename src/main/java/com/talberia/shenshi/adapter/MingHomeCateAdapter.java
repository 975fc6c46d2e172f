/*
 * Feeds a view pager with two kinds of page. Position 0 becomes a home fragment that receives its
 * tab title under "city". Every other position becomes a video fragment with an empty argument
 * bundle. Pages are created on demand by the state pager base class, and can be destroyed and
 * rebuilt later from these arguments.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.fragment.MingHomeFragment;
import com.talberia.shenshi.fragment.MingVideoFragment;

public class MingHomeCateAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private Context mcontext;
    public MingHomeCateAdapter(FragmentManager fm, String[] tabTilte){
        super(fm);
        this.tabTilte=tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            MingHomeFragment fra = new MingHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("city", tabTilte[position]);
            fra.setArguments(bundle);
            return fra;
        } else {
            // Each non-zero position gets its own video fragment, so a three-title array gives two
            // video pages that carry the same empty arguments.
            MingVideoFragment fra = new MingVideoFragment();
            Bundle bundle = new Bundle();
            fra.setArguments(bundle);
            return fra;
        }
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //如果注释这行，那么不管怎么切换，page都不会被销毁
        super.destroyItem(container, position, object);
    }
}
