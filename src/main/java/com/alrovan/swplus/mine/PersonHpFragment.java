/*
 * A profile-tab fragment that requires its host activity to implement the UpdateInfo callback,
 * reads a string argument stored under fragment_index, and leaves its view to BaseFragment. Its
 * lazyLoad has the same once-only gate as PersonHpFg4's but only records the flag.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;

public class PersonHpFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    TextView tv_paiming;
    private View mFragmentView;
    String res123;
    private static final String FRAGMENT_INDEX = "fragment_index";
    Activity activity;

    private boolean isPrepared;
    /**
     * 标志位，标志已经加载过数据。
     */
    private boolean mHasLoadedOnce;


    /**
     * The host activity seen through UpdateInfo; assigned in onAttach.
     */
    private UpdateInfo listterner;
    public interface UpdateInfo{
        void update(String clickCount, String orgContent, String clazzTd,Integer type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Fails at attach time if the host does not implement UpdateInfo, so listterner is set for
        // every attached instance.
        if (!(activity instanceof UpdateInfo)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (UpdateInfo) activity;
    }

    public static PersonHpFragment newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        PersonHpFragment fragment = new PersonHpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
             // Holds the string passed to newInstance; it stays null when the fragment was created
             // without arguments.
             res123=getArguments().getString("fragment_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes from BaseFragment; this class inflates nothing itself.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once, and only when the fragment is prepared and visible; here passing the
        // gate only sets mHasLoadedOnce.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }
}
