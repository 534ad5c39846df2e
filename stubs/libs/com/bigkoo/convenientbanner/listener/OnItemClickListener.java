/*
 * Stand-in for ConvenientBanner's OnItemClickListener (not served by any registry): told the
 * position of the clicked page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
