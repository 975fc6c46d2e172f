package com.talberia.shenshi.fragment;

/**
 * The albums page of MingHomeCateAdapter's pager: the home tab's album page.
 */
public class MingHomeFragment extends PhotoFragment {
}
