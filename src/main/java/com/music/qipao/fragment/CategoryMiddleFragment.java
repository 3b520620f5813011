/*
 * Hosts two CategoryFragment pages in a ViewPager2 with tab titles. The pages are created once in
 * onCreate, so the same instances survive view recreation. The pick button uses the current page
 * index as the media type, so page order must match the types. refresh() reloads both pages.
 */
package com.music.qipao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.music.qipao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload tab: uploaded videos and wallpapers (one CategoryFragment page each) and the upload
 * button, whose pick MainActivity.onActivityResult(1000) uploads.
 */
public class CategoryMiddleFragment extends Fragment {
    /**
     * These are the tab labels by position. The array length also sets the offscreen page limit.
     */
    public static final String[] TITLES = {"视频", "壁纸"};
    /**
     * The pick is started from the activity, so the result arrives in the activity's
     * onActivityResult with this code, not in this fragment.
     */
    public static final int REQUEST_PICK = 1000;

    public FragmentAdapter adapter;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FragmentAdapter(this);
        // Page index equals the CategoryFragment type: 0 at index 0 and 1 at index 1. pick()
        // relies on this.
        adapter.fragments.add(CategoryFragment.newInstance(0));
        adapter.fragments.add(CategoryFragment.newInstance(1));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_middle, container, false);
        viewPager = view.findViewById(R.id.vp_category);
        // A limit of 2 keeps both pages alive, so each loads its first page as soon as it is
        // created instead of on its first swipe.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(view.findViewById(R.id.tab_category), viewPager,
                (tab, position) -> tab.setText(TITLES[position])).attach();
        // On the second tab the current item is 1, so pick(1) opens the image picker.
        view.findViewById(R.id.tv_pickUpload).setOnClickListener(v -> pick(viewPager.getCurrentItem()));
        return view;
    }

    /** Picks a video (type 0) or a picture (type 1) from the device; the activity gets the result. */
    public void pick(int type) {
        // Any type other than 0 picks from images.
        Intent intent = new Intent(Intent.ACTION_PICK,
                type == 0 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        requireActivity().startActivityForResult(intent, REQUEST_PICK);
    }

    public void refresh() {
        // Every entry is cast, so fragments must hold only CategoryFragment instances.
        for (Fragment fragment : adapter.fragments) {
            ((CategoryFragment) fragment).refresh();
        }
    }

    /**
     * createFragment returns the instance stored at that position instead of building a new one.
     * getItemCount keeps positions inside the list.
     */
    public static class FragmentAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
