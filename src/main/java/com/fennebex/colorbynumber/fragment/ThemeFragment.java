/*
 * Lists the available themes in a vertical RecyclerView. A tap plays the click sound and asks the
 * hosting UnityPlayerActivity to show the football or travel theme screen. The layout is inflated
 * and set up once, reused on later onCreateView calls, and detached from its parent in
 * onDestroyView.
 */
package com.fennebex.colorbynumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.adapter.AdapterTheme;
import com.fennebex.colorbynumber.recyclerviewConfig.LibraryThemeDecoration;

public class ThemeFragment extends Fragment {
    private RecyclerView mThemeRecyclerView;
    private LibraryThemeDecoration mLibraryThemeDecoration;
    private AdapterTheme mAdapterTheme;
    private View contentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_theme, container, false);
            initView();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // The list, decoration and adapter are created only once, which keeps the decoration from
        // being added twice.
        if (mThemeRecyclerView == null) {
            mLibraryThemeDecoration = new LibraryThemeDecoration();
            mThemeRecyclerView = contentView.findViewById(R.id.theme_list_view);
            mThemeRecyclerView.addItemDecoration(mLibraryThemeDecoration);
            mAdapterTheme = new AdapterTheme();
            mThemeRecyclerView.setAdapter(mAdapterTheme);
            mThemeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }
        mThemeRecyclerView.setVisibility(View.VISIBLE);

        // The adapter reports a theme by its string resource id, and any id other than football or
        // travels only plays the sound. getActivity is cast to UnityPlayerActivity, so any other
        // host throws ClassCastException.
        mAdapterTheme.setThemeDisplayOnClick(resId -> {
            ((UnityPlayerActivity)getActivity()).playClickSound();
            if (resId == R.string.football) {
                ((UnityPlayerActivity)getActivity()).showSoccerThemeFragment();
            } else if (resId == R.string.travels) {
                ((UnityPlayerActivity)getActivity()).showTravelThemeFragment();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the cached view join a new container on the next onCreateView.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }
}
