/*
 * Feeds a ViewPager with one fragment per tab title. Page index 3 is a TuijianFragment with no
 * arguments, and every other page is a MomentTwoFragment that gets its title as "name".
 */
package com.talberia.shenshi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;

import com.talberia.shenshi.fragment.MomentTwoFragment;
import com.talberia.shenshi.fragment.TuijianFragment;

public class PiazzaAdapter extends FragmentStatePagerAdapter {

    private String[] tabTilte;


    public PiazzaAdapter(FragmentManager fm, String[] tabTitles) {
        super(fm);
        this.tabTilte = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The index is fixed at 3, so the fourth title labels that tab but is never passed to the
        // page. With fewer than four titles this page never appears.
        if(position == 3){
            TuijianFragment fragment = new TuijianFragment();
            return fragment;
        }else {
            MomentTwoFragment fragment = new MomentTwoFragment();
            Bundle args = new Bundle();
            args.putString("name", tabTilte[position]);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return tabTilte.length;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
