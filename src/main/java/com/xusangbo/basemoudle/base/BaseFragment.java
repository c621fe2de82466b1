/*
 * Base fragment whose onCreateView reads the arguments, inflates and binds the layout, then runs
 * initPresenter and initView; onDestroyView releases the bindings.
 */
package com.xusangbo.basemoudle.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xusangbo.basemoudle.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件，再交给子类 initView()
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are handed over before the view exists, so getBundleExtras must not touch
        // views; it is skipped when there are no arguments.
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here rather than in onDestroy drops the view references, while the fragment
        // itself may be kept and get a new view later.
        unbinder.unbind();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void getBundleExtras(Bundle extras);

    public abstract void initPresenter();

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showShortToast(String text) {
        ToastUtils.showShortToast(getActivity(), text);
    }
}
