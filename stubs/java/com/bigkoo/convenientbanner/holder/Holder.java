// Stand-in for ConvenientBanner's page holder (not served by any registry): makes one page's view and
// fills it with the data item shown at a position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the (empty) view of one page. */
    View createView(Context context);

    /** Fills the view made by {@link #createView} with {@code data}, the item at {@code position}. */
    void UpdateUI(Context context, int position, T data);
}
