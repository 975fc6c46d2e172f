/*
 * Supplies the pages of a message view pager, creating a new fragment for each requested position.
 * The tab title at that position is handed to the fragment in its arguments under "name". The page
 * count is the length of the title array, so that array alone decides how many pages exist and
 * which titles they receive.
 */
package com.talberia.shenshi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;

import com.talberia.shenshi.fragment.MessageCommentFragment;
import com.talberia.shenshi.fragment.MessageInformFragment;
import com.talberia.shenshi.fragment.MessageNewFansFragment;
import com.talberia.shenshi.fragment.MessageNotificationFragment;

public class MessageAdapter extends FragmentStatePagerAdapter{
    private String[] tabTilte;

    public MessageAdapter(FragmentManager fm, String[] tabTilte){
        super(fm);
        this.tabTilte=tabTilte;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same argument key; only the fragment class depends on the position.
        Bundle bundle = new Bundle();
        bundle.putString("name",tabTilte[position]);
        if (position == 0){
            MessageNotificationFragment fra= new MessageNotificationFragment();
            fra.setArguments(bundle);
            return fra;
        }else if(position == 1){
            MessageInformFragment fra= new MessageInformFragment();
            fra.setArguments(bundle);
            return fra;
        }else if (position == 2){
            MessageCommentFragment fra= new MessageCommentFragment();
            fra.setArguments(bundle);
            return fra;
        }else {
            MessageNewFansFragment fra= new MessageNewFansFragment();
            fra.setArguments(bundle);
            return fra;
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
