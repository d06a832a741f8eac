/*
 * Wires a presenter, a content layout and ButterKnife into the fragment lifecycle; the subclass
 * supplies getPresenter, getContentLayout and bindView. onAttach stores the context. onCreate gets
 * the presenter and attaches the fragment as its view. onCreateView delegates to createView, which
 * inflates and binds, and onViewCreated then calls bindView. onDestroy detaches the presenter and
 * drops it.
 */
package com.selrevel.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.base.IBase;
import com.selrevel.framework.base.IBaseView;

/**
 * 基类 Fragment, the fragment counterpart of BaseActivity: the presenter is made in onCreate,
 * the content layout is inflated and bound in onCreateView, and bindView runs once the view
 * exists, so getView() works inside it.
 */
public abstract class BaseFragment extends Fragment implements IBase {
    protected BasePresenter mPresenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before subclass code runs, since subclasses use mPresenter right after super.onCreate.
        mPresenter = getPresenter();
        // Attaching needs the fragment to implement IBaseView. Otherwise the presenter is kept but
        // never attached, and onDestroy, which makes the same check, leaves it in place.
        if (mPresenter != null && this instanceof IBaseView) {
            mPresenter.attach((IBaseView) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater is rebuilt from getActivity(), which only works while the fragment is
        // attached.
        if (inflater == null)
            inflater = LayoutInflater.from(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        // Binding before returning means the bound view fields are set by the time onViewCreated
        // calls bindView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is set once onCreateView has returned.
        bindView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null && this instanceof IBaseView) {
            // Detaching before clearing the field lets the presenter drop its own reference to
            // this fragment.
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
