// Stand-in for ConvenientBanner's page-tap listener (not served by any registry): told the position,
// in the list given to setPages, of the page tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
