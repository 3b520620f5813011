/*
 * Creates one RingChildFragment per entry of types, passing that entry to newInstance. Each
 * created page is stored in fragments under its index so the owner can reach it. ViewPager2 calls
 * createFragment again when it recreates a page, and that replaces the map entry.
 */
package com.music.qipao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.music.qipao.fragment.RingChildFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the ring tab, one RingChildFragment per song category; fragments maps page index to
 * its page.
 */
public class RingPageAdapter extends FragmentStateAdapter {
    /**
     * Entries are never removed when ViewPager2 drops a page, so a value may be a fragment that is
     * no longer attached.
     */
    public Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Its length is the page count, and position indexes it directly.
     */
    public final int[] types;

    public RingPageAdapter(Fragment fragment, int[] types) {
        super(fragment);
        this.types = types;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        RingChildFragment fragment = RingChildFragment.newInstance(types[position]);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return types.length;
    }
}
