// Stand-in for ConvenientBanner's holder factory (not served by any registry): makes a new holder for
// each page the banner builds.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
