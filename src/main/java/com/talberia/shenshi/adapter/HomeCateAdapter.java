/*
 * Supplies the pages of a fragment pager, one per tab title. Position 0 is a PhotoFragment and
 * every later position is a VideoFragment. As a FragmentStatePagerAdapter, it creates pages
 * through getItem when the pager asks for them and can drop off-screen fragments while keeping
 * their saved state.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talberia.shenshi.fragment.PhotoFragment;
import com.talberia.shenshi.fragment.VideoFragment;

public class HomeCateAdapter extends FragmentStatePagerAdapter {

    private  String[] tabTilte;
    private Context mcontext;

    public HomeCateAdapter(FragmentManager fm, String[] tabTilte) {
        super(fm);
        this.tabTilte = tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 receives an argument: its tab title under the key "city". Later
        // positions get an empty Bundle, so with three titles, positions 1 and 2 both show a
        // VideoFragment.
        if(position == 0){
            PhotoFragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("city",tabTilte[position]); //向Fragment传值
            fragment.setArguments(bundle);
            return fragment;
        }else{
            VideoFragment fragment = new VideoFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so an empty array gives no pages.
        return tabTilte.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
