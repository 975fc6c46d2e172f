/*
 * Supplies a ViewPager with one PhotoListFragment per tab title, passing the title under both
 * "city" and "name". The page count equals the number of titles.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.fragment.PhotoListFragment;

public class PhotoCateAdapter extends FragmentStatePagerAdapter {
    private String[] tabTilte;
    private Context mcontext;


    public PhotoCateAdapter(FragmentManager fm, String[] tabTitles) {
        super(fm);
        this.tabTilte =tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle args = new Bundle();
        args.putString("city", tabTilte[position]);
        args.putString("name", tabTilte[position]);
        fragment.setArguments(args);
        return  fragment ;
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
